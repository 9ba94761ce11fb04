/*
 * Walks one picture through every screen in the order a user meets them, building each activity
 * from the intent the previous one started. Activities started for a result have their results
 * handed back with receiveResult, as the system would do. The helper open checks each intent's
 * target before building it, so a wrong step fails at the screen where it happened. The final
 * checks read the saved file and the album, not any screen's state.
 */
package alpine.group.august15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import alpine.group.august15.activities.AlbumActivity;
import alpine.group.august15.activities.AppHomeActivity;
import alpine.group.august15.activities.ImageShareActivity;
import alpine.group.august15.activities.splsh;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** A user's way through the app from its start: pick, crop, edit, frame, effects, save, share, album. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorTest.DecodingMedia.class)
public class UserFlowTest {
    /**
     * The target class is asserted first, so a flow that branches elsewhere fails here with both
     * class names rather than later with a cast or null error.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Drains tasks posted during setup, so the next click sees a finished screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aPickedPictureGoesFromHomeThroughEveryScreenIntoTheAlbum() throws Exception {
        // FileProvider keeps its path roots in a static cache that outlives a test, while
        // Robolectric gives each test a new storage directory. Clearing the cache lets this test's
        // roots be found afresh.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        splsh splash = Robolectric.buildActivity(splsh.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppHomeActivity home = open(AppHomeActivity.class, shadowOf(splash).getNextStartedActivity());

        home.findViewById(R.id.imageView_select_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        File picked = new File(home.getCacheDir(), "blue.png");
        Bitmap blue = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        // A solid blue source makes the colour check on the saved file meaningful after all the
        // edits.
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked file goes back to home as a file Uri in the result data, as a picker returns
        // its choice.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        CropImageActivity cropper = open(CropImageActivity.class, crop.intent);
        // The cropper finishes during its own setup with its result already set, and that result
        // intent is passed back to home unchanged.
        shadowOf(home).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        MainActivity editor = open(MainActivity.class, shadowOf(home).getNextStartedActivity());
        editor.findViewById(R.id.save_button).performClick();
        brigtness frames = open(brigtness.class, shadowOf(editor).getNextStartedActivity());
        frames.findViewById(R.id.btn_done).performClick();
        PositionActivity effects = open(PositionActivity.class, shadowOf(frames).getNextStartedActivity());
        effects.findViewById(R.id.save).performClick();
        ImageShareActivity share = open(ImageShareActivity.class, shadowOf(effects).getNextStartedActivity());

        // The save step records the file's path in AppConfig.savedImagePath, so the file is read
        // from there.
        byte[] jpeg = Files.readAllBytes(new File(AppConfig.savedImagePath).toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // JPEG is lossy, so the centre pixel is checked against thresholds (blue above 200, red
        // below 50) rather than for exact equality.
        int centre = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        assertTrue(Color.blue(centre) > 200 && Color.red(centre) < 50);
        assertNotNull(((ImageView) share.findViewById(R.id.share_photo_view)).getDrawable());

        home.findViewById(R.id.imageView_open_album).performClick();
        AlbumActivity album = open(AlbumActivity.class, shadowOf(home).getNextStartedActivity());
        // Test storage starts empty, so one saved picture gives exactly one album cell.
        assertEquals(1, ((RecyclerView) album.findViewById(R.id.image_grid)).getAdapter().getItemCount());
    }
}
