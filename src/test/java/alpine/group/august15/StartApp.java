/*
 * Drives the real launch sequence under Robolectric and saves a picture of the first screen a user
 * sees. Storage permissions are granted before the splash is built. The main looper is then
 * advanced two seconds so the splash's delayed start fires. The intent that start produced is used
 * to build the home activity, so home gets exactly the extras the splash sent.
 */
package alpine.group.august15;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import alpine.group.august15.activities.AppHomeActivity;
import alpine.group.august15.activities.splsh;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric: the launcher splash with storage permissions granted,
 * its 2-second delay, then the home screen, written as target/home-screen.png.
 * Run: mvn -q -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Granted on the application before any activity exists, so checks made during setup
        // already see them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = Robolectric.buildActivity(splsh.class).setup().get();
        // idleFor moves the looper clock forward and runs the tasks that fall due; a plain idle
        // would leave the delayed start pending and next would be null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppHomeActivity.class.getName(), next.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(AppHomeActivity.class, next).setup().get();
        // Drains work posted during setup, such as layout, before the view is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = home.getWindow().getDecorView();
        // Setup has already laid out the decor view, so its width and height are nonzero and the
        // bitmap matches them pixel for pixel.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File png = new File("target/home-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen written to " + png.getAbsolutePath());
    }
}
