/*
 * Drives the brigtness screen under Robolectric. open seeds MainActivity.sharedBitmap with a 200
 * by 200 red picture, builds the activity through setup and idles the main looper. Pixels are
 * checked by drawing a view into a bitmap and sampling two spots: the centre, where the picture
 * shows, and a point 3 px in from the left edge at mid-height, where the frame's colour shows.
 */
package alpine.group.august15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrigtnessTest {
    /**
     * Edge colours the frame tiles produce: tiles 0 and 1 give SAFFRON, and tile 3 gives NAVY.
     */
    private static final int SAFFRON = 0xFFFF9933, NAVY = 0xFF000080;

    /** Opens the screen the way MainActivity's save does: sharedBitmap set, then started. */
    private brigtness open() {
        MainActivity.sharedBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        MainActivity.sharedBitmap.eraseColor(Color.RED);
        brigtness a = Robolectric.buildActivity(brigtness.class).setup().get();
        // Idling runs the main-thread work queued during setup before any pixel is read.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static int[] centreAndEdge(Bitmap b) {
        return new int[] {b.getPixel(b.getWidth() / 2, b.getHeight() / 2), b.getPixel(3, b.getHeight() / 2)};
    }

    private static int[] drawn(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return centreAndEdge(b);
    }

    @Test
    public void pictureShowsInsideTheFrameArea() {
        assertEquals(Color.RED, drawn(open().frame)[0]);
    }

    @Test
    public void tappingTilesSwapsTheFrame() {
        brigtness a = open();
        RecyclerView tiles = a.findViewById(R.id.frame_list);
        tiles.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(NAVY, drawn(a.frame)[1]);
        // Going from tile 3 back to tile 0 shows that a later tap replaces the frame colour at the
        // edge.
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(SAFFRON, drawn(a.frame)[1]);
    }

    @Test
    public void doneHandsTheFramedPictureToTheEffectsScreen() {
        brigtness a = open();
        ((RecyclerView) a.findViewById(R.id.frame_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        a.findViewById(R.id.btn_done).performClick();
        // Done leaves the framed result in brigtness.selectedBitmap, with the red picture in the
        // middle and the tile 1 frame at the edge.
        int[] px = centreAndEdge(brigtness.selectedBitmap);
        assertEquals(Color.RED, px[0]);
        assertEquals(SAFFRON, px[1]);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PositionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backClosesTheScreen() {
        brigtness a = open();
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }
}
