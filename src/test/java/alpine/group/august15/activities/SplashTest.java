/*
 * Robolectric tests of the splsh activity's start-up. When the storage read and write permissions
 * are already held, or are granted in answer to its request code 111, it starts AppHomeActivity
 * about two seconds later and finishes. When any of them is denied, it shows a toast, finishes and
 * starts nothing. Time passes by idling the main looper, so nothing waits for real.
 */
package alpine.group.august15.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Brackets the delay. After 1900 ms of looper time nothing may have started; after 2100 ms the
     * home activity must have started. Robolectric's getNextStartedActivity removes the intent it
     * returns, so a caller must first take out any earlier intent, such as the permission request.
     */
    private void assertHomeOnlyAfterTwoSeconds(splsh splash) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(AppHomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void opensHomeAfterTwoSecondsWhenPermissionsAreHeldOrGranted() {
        // These are granted before setup, so the activity finds them held; a permission request
        // would show up as the first started intent and fail the helper's null check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ, WRITE);
        assertHomeOnlyAfterTwoSeconds(Robolectric.buildActivity(splsh.class).setup().get());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ, WRITE);
        splsh asked = Robolectric.buildActivity(splsh.class).setup().get();
        assertEquals(111, shadowOf(asked).getLastRequestedPermission().requestCode);
        shadowOf(asked).getNextStartedActivity(); // the permission request
        asked.onRequestPermissionsResult(111, new String[]{READ, WRITE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertHomeOnlyAfterTwoSeconds(asked);
    }

    @Test
    public void deniedPermissionToastsAndClosesTheSplash() {
        splsh splash = Robolectric.buildActivity(splsh.class).setup().get();
        shadowOf(splash).getNextStartedActivity(); // the permission request
        // One denial among the results is enough to fail, even though the other permission is
        // granted.
        splash.onRequestPermissionsResult(111, new String[]{READ, WRITE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run without Storage Permissions"));
        assertTrue(splash.isFinishing());
        // Three seconds is past the two-second delay, so a home start that had been scheduled
        // would have shown up by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
