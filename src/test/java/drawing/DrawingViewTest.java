/*
 * Robolectric tests of DrawingView's editing rules on a picture whose top 80 rows are BLUE and
 * whose bottom 20 are NAVY. They cover offset pencil erase, secondary-mode restore, inside and
 * outside shape cuts, undo and redo order, and colour-matching magic modes. Touches are in view
 * coordinates, and view (x, y) lands on picture (x, y - 50); pixel() reads picture coordinates.
 */
package drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DrawingView's rules on a 100x100 picture, centred 50 px down in a 100x200 view. */
@RunWith(RobolectricTestRunner.class)
public class DrawingViewTest {
    /**
     * The two colours differ by exactly 30 in the blue channel, so a threshold of 30 matches
     * across them and one of 29 does not.
     */
    static final int BLUE = Color.rgb(0, 0, 200), NAVY = Color.rgb(0, 0, 170);
    DrawingView view;

    @Before
    public void make() {
        Bitmap src = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        src.eraseColor(BLUE);
        for (int x = 0; x < 100; x++) for (int y = 80; y < 100; y++) src.setPixel(x, y, NAVY);
        view = new DrawingView(RuntimeEnvironment.getApplication(), src, 100, 100, 100, 200);
    }

    /** Down at the first point, moves through the rest, up at the last (view coordinates). */
    void drag(float... xy) {
        // The loop runs once more than there are points: at k == length, i falls back to the last
        // pair, so the up event repeats the last point. For example, drag(50, 100) sends a down
        // and an up at one spot, which is a tap.
        for (int k = 0; k <= xy.length; k += 2) {
            int i = Math.min(k, xy.length - 2);
            int a = k == 0 ? MotionEvent.ACTION_DOWN : k == xy.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, xy[i], xy[i + 1], 0));
        }
    }

    int pixel(int x, int y) {
        return view.getBitmap().getPixel(x, y);
    }

    @Test
    public void pencilErasesOffsetAboveTheFingerAndSecondaryRestores() {
        view.setEraseOffset(40);
        // View (50, 130) is picture (50, 80). An offset of 40 erases at picture (50, 40), and row
        // 79, just above the finger, stays BLUE.
        drag(50, 130, 50, 130);
        assertEquals(0, Color.alpha(pixel(50, 40)));
        assertEquals(BLUE, pixel(50, 80 - 1));
        view.setMode(DrawingView.MODE_SECONDARY);
        drag(50, 130, 50, 130);
        assertEquals(BLUE, pixel(50, 40));
    }

    @Test
    public void shapesCutInsideOrOutsideAndATapCutsNothing() {
        view.setMode(DrawingView.MODE_SHAPE_1);
        drag(50, 100);
        assertFalse(view.canUndo());
        // This square spans picture (20, 20) to (80, 80). Shape 1 keeps the inside and clears the
        // outside.
        drag(20, 70, 80, 70, 80, 130, 20, 130);
        assertEquals(BLUE, pixel(50, 50));
        assertEquals(0, Color.alpha(pixel(10, 50)));
        view.setMode(DrawingView.MODE_SHAPE_2);
        // Shape 2 clears inside picture (40, 40) to (60, 60) and leaves the rest of the first
        // square.
        drag(40, 90, 60, 90, 60, 110, 40, 110);
        assertEquals(0, Color.alpha(pixel(50, 50)));
        assertEquals(BLUE, pixel(25, 50));
    }

    @Test
    public void undoAndRedoGoInOrderAndANewChangeDropsRedo() {
        drag(10, 60, 10, 60);
        drag(50, 100, 50, 100);
        drag(90, 140, 90, 140);
        view.undo();
        view.undo();
        assertEquals(0, Color.alpha(pixel(10, 10)));
        assertEquals(BLUE, pixel(50, 50));
        // Two undos took back the taps at (90, 90) and (50, 50). Redo returns only the most
        // recently undone one, (50, 50), so (90, 90) keeps its NAVY.
        view.redo();
        assertEquals(0, Color.alpha(pixel(50, 50)));
        assertEquals(NAVY, pixel(90, 90));
        // A new change empties the redo stack, so the undone (90, 90) erase is lost and three
        // undos reach the start.
        view.applyBlur();
        assertFalse(view.canRedo());
        view.undo();
        view.undo();
        view.undo();
        assertEquals(BLUE, pixel(10, 10));
        assertFalse(view.canUndo());
    }

    @Test
    public void magicModesMatchThePickedColourWithinTheThreshold() {
        view.setMode(DrawingView.MODE_MAGIC_ERASE);
        drag(50, 60);
        assertEquals(0, Color.alpha(pixel(50, 10)));
        assertEquals(NAVY, pixel(50, 90));
        view.setMagicThreshold(30);
        view.applyMagicErase();
        assertEquals(0, Color.alpha(pixel(50, 90)));
        // One undo brings back the BLUE that the tap at picture (50, 10) had cleared.
        view.undo();
        assertEquals(BLUE, pixel(50, 10));
        view.setMode(DrawingView.MODE_MAGIC_SELECT);
        view.setMagicThreshold(29);
        // View (50, 140) picks NAVY at picture (50, 90). With threshold 29, BLUE no longer matches
        // and is cleared.
        drag(50, 140);
        assertEquals(NAVY, pixel(50, 90));
        assertEquals(0, Color.alpha(pixel(50, 10)));
    }
}
