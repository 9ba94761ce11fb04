/*
 * Tests the album and share screens against image files written into the folder the album reads,
 * and checks the ad containers on the album, share and home screens. save writes generated images
 * there. tint reduces a shown bitmap to one letter by its centre pixel, and cell reads the view at
 * a grid position, so display order can be compared as a string of letters. Each test gets new
 * external storage, so the before step drops FileProvider's cached roots. The after step turns
 * native-ad test fill off, so the next test sees the default failing ad.
 */
package alpine.group.august15.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import alpine.group.august15.AppConfig;
import alpine.group.august15.R;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlbumAndShareTest {
    /** The folder AlbumActivity reads; Robolectric gives each test its own external storage. */
    private static File folder() {
        // Created on demand, since fresh test storage has no app folder yet.
        File f = new File(Environment.getExternalStorageDirectory(), AppConfig.appName);
        f.mkdirs();
        return f;
    }

    /** FileProvider keeps the roots it found first, but each test has its own external storage. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void noFill() {
        NativeAdBase.setTestFill(false);
    }

    private static <T extends Activity> T open(Class<T> screen) {
        T a = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Noise in the low bits keeps the picture files over 1 KB. */
    private static String save(String name, int colour, int size) throws Exception {
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // Seeded with 1, so every run writes the same pixels and the same file sizes.
        Random noise = new Random(1);
        // Multiplying by 0x10101 copies a value from 0 to 7 into the low bits of red, green and
        // blue alike. For red 0xFFFF0000 and a draw of 5, the pixel becomes 0xFFFA0505, keeping
        // its tint but varying enough to resist compression. Pixels are filled row by row: at size
        // 40, i=41 is x=1, y=1.
        for (int i = 0; i < size * size; i++) b.setPixel(i % size, i / size, colour ^ noise.nextInt(8) * 0x10101);
        File f = new File(folder(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The extension picks the format, so the album is given both PNG and JPEG files.
            b.compress(name.endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        return f.getPath();
    }

    private static char tint(ImageView v) {
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        // Red is tested first, then green, and anything else counts as blue, so a dark centre also
        // reads as 'b'.
        return Color.red(p) > 128 ? 'r' : Color.green(p) > 128 ? 'g' : 'b';
    }

    private static ImageView cell(AlbumActivity album, int i) {
        // Reads the bound view holder, so the grid must already be laid out, which open's idle
        // provides.
        return (ImageView) album.imageGrid.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void albumListsSavedImagesInReverseListingOrderOrShowsTheEmptyMessage() throws Exception {
        // With no files in the folder, the album shows the empty message.
        assertEquals(View.VISIBLE, open(AlbumActivity.class).findViewById(R.id.empty_message).getVisibility());
        save("red.png", Color.RED, 40);
        save("green.jpg", Color.GREEN, 40);
        save("blue.jpeg", Color.BLUE, 40);
        // A 4-pixel PNG and a 4 KB text file are written as well, and the album is expected to
        // leave both out.
        save("tiny.png", Color.RED, 4);
        Files.write(new File(folder(), "notes.txt").toPath(), new byte[4096]);
        String expected = "", shown = "";
        // Prepending each kept file's first letter reverses the listing order. If listFiles gives
        // red, green, blue, the expected string is "bgr".
        for (File f : folder().listFiles()) {
            // Names starting with t or n belong to the two files that must not be shown.
            if (!f.getName().matches("[tn].*")) expected = f.getName().charAt(0) + expected;
        }
        AlbumActivity album = open(AlbumActivity.class);
        assertEquals(View.GONE, album.findViewById(R.id.empty_message).getVisibility());
        assertEquals(3, album.imageGrid.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) shown += tint(cell(album, i));
        assertEquals(expected, shown);
    }

    @Test
    public void tappingAnImageOpensItAndBackClosesTheAlbum() throws Exception {
        String path = save("red.png", Color.RED, 40);
        AlbumActivity album = open(AlbumActivity.class);
        cell(album, 0).performClick();
        // Tapping a cell stores its path in AppConfig.savedImagePath before starting the share
        // screen.
        assertEquals(path, AppConfig.savedImagePath);
        assertEquals(ImageShareActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
        album.findViewById(R.id.btn_back).performClick();
        assertTrue(album.isFinishing());
    }

    private static ImageShareActivity share() throws Exception {
        // The share screen takes its picture from AppConfig.savedImagePath, so the path is set
        // before the screen is built.
        AppConfig.savedImagePath = save("green.png", Color.GREEN, 40);
        return open(ImageShareActivity.class);
    }

    @Test
    public void shareScreenShowsTheImageAndSendsItToEachAppOrToasts() throws Exception {
        ImageShareActivity screen = share();
        assertEquals('g', tint(screen.sharedImageView));
        // With activity checks on, starting an intent that nothing resolves throws. The first
        // click in each round therefore starts nothing, and the screen toasts instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        int[] buttons = {R.id.btn_share_one, R.id.btn_share_two, R.id.btn_share_three};
        String[] apps = {"com.facebook.katana", "com.instagram.android", "com.whatsapp"};
        String[] names = {"Facebook", "Instagram", "WhatsApp"};
        for (int i = 0; i < 3; i++) {
            // Reset, so the toast checked belongs to this round's click.
            ShadowToast.reset();
            screen.findViewById(buttons[i]).performClick();
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertEquals(names[i] + " doesn't installed", ShadowToast.getTextOfLatestToast());

            // Registers a handler for a send intent aimed at that package, after which the same
            // click does start it.
            Intent send = new Intent(Intent.ACTION_SEND).setType("image/*").setPackage(apps[i]);
            shadowOf(screen.getPackageManager()).addResolveInfoForIntent(send,
                    ShadowResolveInfo.newResolveInfo(apps[i], apps[i], apps[i] + ".Share"));
            screen.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(screen).getNextStartedActivity();
            assertEquals(apps[i], sent.getPackage());
            // The stream is a content Uri from the app's provider under the external_files root.
            // The app folder name is encoded as one path segment.
            assertEquals(Uri.parse("content://alpine.group.august15.provider/external_files/" + Uri.encode(AppConfig.appName) + "/green.png"),
                    sent.getParcelableExtra(Intent.EXTRA_STREAM));
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(AppConfig.playStoreUrl + "alpine.group.august15"));
        }
    }

    @Test
    public void homeAndExitGoHomeWithClearTopAndBackCloses() throws Exception {
        // A fresh share screen is built each round, since every button finishes the screen it is
        // on.
        for (int id : new int[] {R.id.btn_home, R.id.btn_exit, R.id.btn_back}) {
            ImageShareActivity screen = share();
            screen.findViewById(id).performClick();
            assertTrue(screen.isFinishing());
            Intent home = shadowOf(screen).getNextStartedActivity();
            if (id == R.id.btn_back) {
                // Back only finishes. Home and exit also start the home screen with clear top.
                assertNull(home);
            } else {
                assertEquals(AppHomeActivity.class.getName(), home.getComponent().getClassName());
                assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            }
        }
    }

    @Test
    public void failedNativeBannersLeaveTheAdmobBanner() throws Exception {
        // With test fill off, the native ads fail and both containers keep their AdView banner.
        assertTrue(open(AlbumActivity.class).adContainer.getChildAt(0) instanceof AdView);
        assertTrue(share().bannerContainer.getChildAt(0) instanceof AdView);
    }

    private static void assertRendered(ViewGroup container, int choicesId) {
        // A delivered ad puts a NativeAdLayout first in the container, with the test title and an
        // AdOptionsView inside the given choices container.
        assertTrue(container.getChildAt(0) instanceof NativeAdLayout);
        assertEquals("Test ad title", ((TextView) container.findViewById(R.id.native_ad_title)).getText().toString());
        assertTrue(((ViewGroup) container.findViewById(choicesId)).getChildAt(0) instanceof AdOptionsView);
    }

    @Test
    public void deliveredNativeAdsAreRenderedIntoTheContainer() throws Exception {
        NativeAdBase.setTestFill(true);
        assertRendered(open(AlbumActivity.class).adContainer, R.id.ad_choices_container_banner);
        assertRendered(share().bannerContainer, R.id.ad_choices_container);
        // Granted before the home screen is built, as HomeTest also does before every home test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertRendered(open(AppHomeActivity.class).adContainer, R.id.ad_choices_container);
    }
}
