/*
 * Opens MainActivity under Robolectric with a real picture. open writes a 200 by 100 PNG to the
 * cache directory and passes its file Uri as the imageUri extra, and the DecodingMedia shadow
 * turns that Uri back into pixels. The activity's paintView then holds the fitted bitmap, and drag
 * sends touch sequences to it in bitmap coordinates by adding the offset top. Each test reads
 * results as the alpha or colour of single pixels in that bitmap, and checks button states through
 * the activity's fields.
 */
package alpine.group.august15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import drawing.DrawingView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The editor screen's jobs, opened as home opens it, on a 200x100 picture: red left, pink right. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorTest.DecodingMedia.class)
public class EditorTest {
    /** Decodes the picked file as the platform does; the host's own stand-in returns a blank bitmap. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri uri) throws IOException {
            // A file that doesn't exist makes openInputStream throw FileNotFoundException, an
            // IOException, which is the failure closesWithAMessageWhenThePickCannotBeRead relies
            // on.
            try (InputStream in = cr.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /**
     * The two halves differ only in blue, so a single pixel read tells which half of the source it
     * came from.
     */
    static final int LEFT = Color.rgb(200, 0, 0), RIGHT = Color.rgb(200, 0, 60);
    MainActivity act;
    DrawingView view;
    int top;

    @Before
    public void open() throws Exception {
        Bitmap src = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        src.eraseColor(LEFT);
        for (int x = 100; x < 200; x++) for (int y = 0; y < 100; y++) src.setPixel(x, y, RIGHT);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            src.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("imageUri", Uri.fromFile(f).toString());
        act = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        view = act.paintView;
        // The gap above the bitmap inside the canvas, because the bitmap is centred: a canvas 800
        // high with a bitmap 400 high gives 200.
        top = (act.canvasHeight - act.bitmapHeight) / 2;
    }

    /** Touches down at the first point, moves through the rest and lifts at the last (bitmap coordinates). */
    void drag(float... xy) {
        // k runs over every pair and one step past the end: drag(40, 80, 100, 80) sends DOWN at
        // (40, 80), MOVE at (100, 80), then UP at (100, 80), because k = 4 is clamped back to the
        // last pair.
        for (int k = 0; k <= xy.length; k += 2) {
            int i = Math.min(k, xy.length - 2);
            int a = k == 0 ? MotionEvent.ACTION_DOWN : k == xy.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, xy[i], xy[i + 1] + top, 0));
        }
    }

    int alpha(int x, int y) {
        return Color.alpha(view.getBitmap().getPixel(x, y));
    }

    @Test
    public void opensTheImageFittedWithItsAspect() {
        // The width fills the screen and the height is half of it, keeping the 2:1 aspect of the
        // 200 by 100 source.
        assertEquals(act.screenWidth, view.getBitmap().getWidth());
        assertEquals(act.screenWidth / 2, view.getBitmap().getHeight());
        assertEquals(RIGHT, view.getBitmap().getPixel(act.screenWidth - 10, 10));
    }

    @Test
    public void closesWithAMessageWhenThePickCannotBeRead() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("imageUri", Uri.fromFile(new File(act.getCacheDir(), "gone.png")).toString());
        MainActivity gone = Robolectric.buildActivity(MainActivity.class, intent).create().get();
        assertTrue(gone.isFinishing());
        assertEquals("The picked image could not be opened", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pencilMode1ErasesAndMode2Restores() {
        act.pencilButton.performClick();
        assertEquals(View.VISIBLE, act.optionsPanel.getVisibility());
        // In the default pencil mode the stroke clears alpha along y = 80, and mode 2 puts the
        // original LEFT pixel back over the same stroke.
        drag(40, 80, 100, 80);
        assertEquals(0, alpha(70, 80));
        act.modeButton2.performClick();
        drag(40, 80, 100, 80);
        assertEquals(LEFT, view.getBitmap().getPixel(70, 80));
    }

    @Test
    public void embossTogglesThePanelAndShapesCut() {
        act.embossButton.performClick();
        assertEquals(View.VISIBLE, act.secondaryPanel.getVisibility());
        assertEquals(DrawingView.MODE_SHAPE_1, view.getMode());
        // Tracing a closed rectangle in shape mode 1 keeps its inside opaque and clears everything
        // outside. Shape 2 over an inner rectangle then clears that inner area, while the ring
        // between the two rectangles stays.
        drag(100, 20, 200, 20, 200, 120, 100, 120);
        assertEquals(255, alpha(150, 70));
        assertEquals(0, alpha(20, 70));
        act.shapeButton2.performClick();
        drag(120, 40, 180, 40, 180, 100, 120, 100);
        assertEquals(0, alpha(150, 70));
        assertEquals(255, alpha(105, 25));
        act.embossButton.performClick();
        assertEquals(View.GONE, act.secondaryPanel.getVisibility());
    }

    @Test
    public void sprayErasesScatteredDots() {
        act.sprayButton.performClick();
        drag(80, 80, 81, 80);
        int clear = 0;
        // The 40 by 40 box holds 1600 pixels. The count must be above 0 and under 800, so the
        // spray clears some pixels but fewer than half.
        for (int x = 60; x < 100; x++) for (int y = 60; y < 100; y++) if (alpha(x, y) < 255) clear++;
        assertTrue(clear > 0 && clear < 800);
    }

    @Test
    public void blurSoftensTheCutsEdges() {
        act.pencilButton.performClick();
        drag(50, 80, 100, 80);
        // A point 23 px below the stroke is fully opaque before blur and partly transparent after
        // it, while the stroke's own line stays clear.
        assertEquals(255, alpha(75, 103));
        act.blurButton.performClick();
        assertTrue(alpha(75, 103) > 0 && alpha(75, 103) < 255);
        assertEquals(0, alpha(75, 80));
    }

    @Test
    public void eraseSizesSetTheOffsetAndTheSliderActsOnRelease() {
        act.eraseSize60Button.performClick();
        act.eraseSize100Button.performClick();
        assertTrue(act.eraseSize100Button.isSelected());
        assertFalse(act.eraseSize60Button.isSelected());
        // With size 100 selected, a stroke along y = 140 clears y = 40 and leaves the finger's own
        // row, so the size sets a 100 px offset above the finger.
        drag(80, 140, 81, 140);
        assertEquals(0, alpha(80, 40));
        assertEquals(255, alpha(80, 140));

        view.setMode(DrawingView.MODE_MAGIC_ERASE);
        drag(20, 20, 20, 20);
        assertEquals(0, alpha(20, 150));
        assertEquals(255, alpha(300, 150));
        // setProgress alone changes nothing; the pixel at (300, 150) is cleared only after the
        // release callback.
        act.brushSizeSlider.setProgress(60);
        assertEquals(255, alpha(300, 150));
        // setProgress doesn't call the start or stop tracking callbacks, so the release is
        // delivered by calling the listener directly.
        shadowOf(act.brushSizeSlider).getOnSeekBarChangeListener().onStopTrackingTouch(act.brushSizeSlider);
        assertEquals(0, alpha(300, 150));
    }

    @Test
    public void undoAndRedoWithButtonsMatching() {
        // Disabled undo and redo buttons show at alpha 0.3 and enabled ones at 1, so both the
        // state and the look are checked at each step.
        assertFalse(act.undoButton.isEnabled());
        assertEquals(0.3f, act.undoButton.getAlpha(), 0.01);
        assertFalse(act.redoButton.isEnabled());
        assertEquals(0.3f, act.redoButton.getAlpha(), 0.01);
        act.pencilButton.performClick();
        drag(50, 80, 60, 80);
        assertTrue(act.undoButton.isEnabled());
        assertEquals(1f, act.undoButton.getAlpha(), 0.01);
        assertFalse(act.redoButton.isEnabled());
        act.undoButton.performClick();
        assertEquals(255, alpha(55, 80));
        assertEquals(0.3f, act.undoButton.getAlpha(), 0.01);
        assertTrue(act.redoButton.isEnabled());
        act.redoButton.performClick();
        assertEquals(0, alpha(55, 80));
        assertFalse(act.redoButton.isEnabled());
        assertEquals(0.3f, act.redoButton.getAlpha(), 0.01);
        assertTrue(act.undoButton.isEnabled());
        act.undoButton.performClick();
        drag(50, 120, 60, 120);
        assertFalse(act.redoButton.isEnabled());
        assertEquals(0.3f, act.redoButton.getAlpha(), 0.01);
    }

    @Test
    public void backgroundToggleCyclesPlainWhiteBlack() {
        int[] toggles = {R.drawable.bg_toggle_white, R.drawable.bg_toggle_black, R.drawable.bg_toggle_plain};
        // Each click moves one step through white, black and plain: the toggle shows the next
        // state's drawable, and the container gets a ColorDrawable for white and black.
        for (int i = 0; i < 3; i++) {
            act.backgroundToggleButton.performClick();
            assertEquals(toggles[i], shadowOf(act.backgroundToggleButton.getBackground()).getCreatedFromResId());
            if (i < 2) {
                assertEquals(i == 0 ? Color.WHITE : Color.BLACK,
                        ((ColorDrawable) act.canvasContainer.getBackground()).getColor());
            }
        }
        assertEquals(R.drawable.canvas_background, shadowOf(act.canvasContainer.getBackground()).getCreatedFromResId());
    }

    @Test
    public void saveOpensBrigtnessWithTheBitmap() {
        act.saveButton.performClick();
        // assertSame shows the editor hands over its own bitmap object.
        assertSame(view.getBitmap(), MainActivity.sharedBitmap);
        assertEquals(brigtness.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // Under test no interstitial has loaded, and the log line together with the started
        // activity shows save goes on to the next screen without one.
        assertTrue(ShadowLog.getLogsForTag("TAG Admob").stream()
                .anyMatch(l -> l.msg.equals("The interstitial wasn't loaded yet.")));
    }

    @Test
    public void helpClosesTheScreen() {
        act.helpButton.performClick();
        assertTrue(act.isFinishing());
    }
}
