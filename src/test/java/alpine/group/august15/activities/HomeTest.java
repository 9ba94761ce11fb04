/*
 * Tests each button on the home screen by clicking it and reading the intent it starts, the toast
 * it shows or the result flow it drives. Every test starts with both storage permissions granted.
 * Single tests then deny a permission, turn activity checks on or drop the network to reach
 * failure branches. Image selection is followed through the picker and the cropper by returning
 * each started-for-result intent with receiveResult, in the order the system would.
 */
package alpine.group.august15.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import alpine.group.august15.AppConfig;
import alpine.group.august15.MainActivity;
import alpine.group.august15.R;

import com.google.android.gms.ads.AdView;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Built fresh before each test, after both storage permissions are granted.
     */
    private AppHomeActivity home;

    @Before
    public void startHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ, WRITE);
        home = Robolectric.buildActivity(AppHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent clickAndGetStarted(int id) {
        home.findViewById(id).performClick();
        // Returns null when the click started nothing, which the failure checks rely on.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void selectImagePicksCropsAndOpensTheEditorWithTheCroppedImage() throws Exception {
        home.findViewById(R.id.imageView_select_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // The picker and the crop are told apart by their request codes, 200 and 203 here.
        assertEquals(200, pick.requestCode);
        File picked = new File(home.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A 60×40 PNG written to the cache dir is returned as the picked file's Uri.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // The cropper finishes during setup with RESULT_OK, so its result intent is ready without
        // any clicks.
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        shadowOf(home).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());

        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        // The editor gets the crop as a Uri string in the imageUri extra. Decoding its path shows
        // the 60×40 pick came back 40×40, a square at the shorter side.
        Bitmap cropped = BitmapFactory.decodeFile(Uri.parse(editor.getStringExtra("imageUri")).getPath());
        assertEquals(40, cropped.getWidth());
        assertEquals(40, cropped.getHeight());
    }

    @Test
    public void pickedImageNeedingReadPermissionIsCroppedOnceItIsGranted() {
        // Denied after setup, so only the handling of the pick sees the missing permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ);
        home.findViewById(R.id.imageView_select_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals(READ, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        ShadowActivity.IntentForResult next = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(0, next.requestCode);
        // Nothing more is started, so the crop waits for the permission answer.
        assertNull(shadowOf(home).getNextStartedActivityForResult());

        // Granting request 0 resumes the held pick and starts the crop.
        home.onRequestPermissionsResult(0, new String[]{READ}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
    }

    @Test
    public void openAlbumStartsTheAlbumWithoutAnAd() {
        assertEquals(AlbumActivity.class.getName(),
                clickAndGetStarted(R.id.imageView_open_album).getComponent().getClassName());
    }

    @Test
    public void rateOpensTheStorePageOrToastsWhenNothingHandlesIt() {
        Intent rate = clickAndGetStarted(R.id.imageView_rate_app);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=alpine.group.august15", rate.getDataString());

        // With activity checks on, a view intent that nothing resolves throws, so the screen shows
        // its store toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(clickAndGetStarted(R.id.imageView_rate_app));
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsAndPrivacyOpenTheirUrlsOnlineAndToastOffline() {
        assertEquals(AppConfig.developerUrl, clickAndGetStarted(R.id.imageView_more_apps).getDataString());
        assertEquals(AppConfig.websiteUrl, clickAndGetStarted(R.id.imageView_privacy).getDataString());

        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen act offline: each button then shows its own toast
        // and starts nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(clickAndGetStarted(R.id.imageView_more_apps));
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        assertNull(clickAndGetStarted(R.id.imageView_privacy));
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAppSendsTheThumbnailAndTheStoreLink() {
        Intent chooser = clickAndGetStarted(R.id.imageView_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(AppConfig.playStoreUrl + "alpine.group.august15"));
        // The share attaches a PNG written to the external cache under the app's display name and
        // sends it as a file Uri. Decoding the file shows it holds a real image.
        File png = new File(home.getExternalCacheDir(), "15 August Photo Editor.png");
        assertEquals(Uri.fromFile(png), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(BitmapFactory.decodeFile(png.getPath()).getWidth() > 0);
    }

    @Test
    public void failedNativeAdLeavesTheBannerAndDeniedStorageCloses() {
        // The native ad fails here, so the container keeps the AdView banner.
        assertTrue(home.adContainer.getChildAt(0) instanceof AdView);
        assertFalse(home.isFinishing());
        // Denying write storage for request 111 shows the permission toast and finishes the home
        // screen.
        home.onRequestPermissionsResult(111, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run without Storage Permissions"));
        assertTrue(home.isFinishing());
    }
}
