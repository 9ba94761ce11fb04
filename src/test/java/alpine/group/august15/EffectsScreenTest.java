/*
 * Tests PositionActivity as it opens after brigtness. open puts a 200 by 100 BASE-coloured bitmap
 * in brigtness.selectedBitmap, builds the activity and idles the main looper. px draws any view
 * into a fresh bitmap to sample what is on screen, and tile scrolls the effect strip so the wanted
 * holder exists. bg reads a tile's highlight colour, and touch feeds events to imgFrame so the
 * frame offers them to its topmost sticker first.
 */
package alpine.group.august15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import alpine.group.august15.activities.ImageShareActivity;
import editor.StickerView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The effects screen as brigtness's done opens it, with the drawing in brigtness.selectedBitmap. */
@RunWith(RobolectricTestRunner.class)
public class EffectsScreenTest {
    /**
     * Red, green and blue all differ, so an unfiltered pixel can never pass the equal-channel grey
     * check.
     */
    private static final int BASE = 0xFF806040;
    private PositionActivity a;

    @Before
    public void open() {
        Bitmap drawing = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        drawing.eraseColor(BASE);
        brigtness.selectedBitmap = drawing;
        a = Robolectric.buildActivity(PositionActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int px(View v, int x, int y) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(x, y);
    }

    private int photoPx() {
        return px(a.photoImageView, a.photoImageView.getWidth() / 2, a.photoImageView.getHeight() / 2);
    }

    private View tile(int i) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // strip scrolls there and idles first.
        a.buttonEffectStripRecyclerView.scrollToPosition(i);
        idle();
        return a.buttonEffectStripRecyclerView.findViewHolderForAdapterPosition(i).itemView;
    }

    private static int bg(View v) {
        return v.getBackground() instanceof ColorDrawable ? ((ColorDrawable) v.getBackground()).getColor() : 0;
    }

    private void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        a.imgFrame.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void effectStripHighlightsAndFiltersTappedTile() {
        assertEquals(18, a.buttonEffectStripRecyclerView.getAdapter().getItemCount());
        // Tile 0 starts highlighted. Tapping tile 1 moves the highlight and turns the photo's
        // centre grey, with its three channels equal.
        assertNotEquals(0, bg(tile(0)));
        tile(1).performClick();
        idle();
        assertEquals(0, bg(tile(0)));
        assertNotEquals(0, bg(tile(1)));
        int p = photoPx();
        assertTrue(Color.red(p) == Color.green(p) && Color.green(p) == Color.blue(p));
    }

    @Test
    public void tileIAppliesTheFilterItsLabelNames() throws Exception {
        for (int i = 0; i < 18; i++) {
            View tile = tile(i);
            String label = ((TextView) tile.findViewById(R.id.effect_item_label)).getText().toString();
            tile.performClick();
            int shown = photoPx();
            // Spaces are dropped from the label to form the method name after apply. Applying that
            // filter directly must draw the same pixel as the tap, which ties each tile's position
            // to its label.
            ColorFilters.class.getMethod("apply" + label.replace(" ", ""), ImageView.class)
                    .invoke(null, a.photoImageView);
            assertEquals(label, photoPx(), shown);
        }
        tile(0).performClick();
        assertEquals(BASE, photoPx());
    }

    @Test
    public void saturationBarRedrawsFromBaseOnRelease() {
        SeekBar bar = a.sbSaturation;
        float left = bar.getPaddingLeft();
        float width = bar.getWidth() - left - bar.getPaddingRight();
        int[] seen = new int[3];
        int[] progress = new int[3];
        float[] at = {0f, 0.5f, 1f};
        for (int k : new int[]{0, 1, 2}) {
            long t = SystemClock.uptimeMillis();
            float x = left + at[k] * width;
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5, 0));
            seen[k] = ((BitmapDrawable) a.photoImageView.getDrawable()).getBitmap().getPixel(10, 10);
            progress[k] = bar.getProgress();
        }
        // The three positions read back as 0, 128 and 256, so the right end of the bar is 256.
        assertEquals("0 128 256", progress[0] + " " + progress[1] + " " + progress[2]);
        // At 0 the pixel is grey, at 128 its red lies between that grey and BASE's, and at 256 it
        // is BASE unchanged, so each release recomputes from the base picture.
        assertEquals(Color.red(seen[0]), Color.blue(seen[0]));
        assertTrue(Color.red(seen[1]) > Color.red(seen[0]) && Color.red(seen[1]) < Color.red(BASE));
        assertEquals(BASE, seen[2]);
    }

    @Test
    public void adjustTogglesBrightnessBarThatShiftsBrightness() {
        View adjust = a.findViewById(R.id.adjust_option);
        adjust.performClick();
        assertEquals(View.VISIBLE, a.sbBrightness.getVisibility());
        adjust.performClick();
        assertEquals(View.GONE, a.sbBrightness.getVisibility());
        a.sbBrightness.setProgress(255);
        // 255 adds 100 to red and 55 subtracts 100, so the shift is the progress minus 155.
        assertEquals(Color.red(BASE) + 100, Color.red(photoPx()));
        a.sbBrightness.setProgress(55);
        assertEquals(Color.red(BASE) - 100, Color.red(photoPx()));
        assertEquals(View.VISIBLE, a.sbBrightness.getVisibility());
        a.findViewById(R.id.cancel).performClick();
        assertEquals(View.GONE, a.sbBrightness.getVisibility());
    }

    @Test
    public void stickersAreAddedMovedSelectedAndDeleted() {
        a.findViewById(R.id.color_picker).performClick();
        idle();
        ViewGroup row = (ViewGroup) a.hrzColorStrip.getChildAt(0);
        assertEquals(View.VISIBLE, a.hrzColorStrip.getVisibility());
        // The strip's first row holds 32 sticker entries. Tapping two of them adds two centred
        // stickers and leaves the second one active and on top.
        assertEquals(32, row.getChildCount());
        row.getChildAt(0).performClick();
        idle();
        StickerView s0 = (StickerView) a.activeStickerView;
        row.getChildAt(1).performClick();
        idle();
        StickerView s1 = (StickerView) a.activeStickerView;
        FrameLayout f = a.imgFrame;
        int cx = f.getWidth() / 2, cy = f.getHeight() / 2;
        // The offsets assume a 48 px square sticker centred in the frame, with its top-left corner
        // at (cx - 24, cy - 24). delX is 8 px left of that corner, inside the delete circle, which
        // is drawn only in edit mode.
        int delX = cx - 24 - 8, delY = cy - 24;
        // Only the active sticker shows the delete circle's fill colour, so s1 is in edit mode and
        // s0 is not.
        assertEquals(0xFFE53935, px(s1, delX, delY));
        assertEquals(0, px(s0, delX, delY));
        int colour1 = BitmapFactory.decodeResource(a.getResources(), a.colors.get(1)).getPixel(24, 24);
        touch(MotionEvent.ACTION_DOWN, cx, cy);
        touch(MotionEvent.ACTION_MOVE, cx + 80, cy);
        touch(MotionEvent.ACTION_UP, cx + 80, cy);
        // The drag moves only the top sticker, s1, and the frame now shows sticker 1's centre
        // colour 80 px to the right.
        assertEquals(colour1, px(f, cx + 80, cy));
        touch(MotionEvent.ACTION_DOWN, cx, cy);
        touch(MotionEvent.ACTION_UP, cx, cy);
        // A tap where only s0 remains selects it and brings it to the front, both in viewList and
        // among the frame's children.
        assertSame(s0, a.activeStickerView);
        assertSame(s0, a.viewList.get(1));
        assertSame(s0, f.getChildAt(f.getChildCount() - 1));
        a.photoImageView.performClick();
        assertEquals(0, px(s0, delX, delY));
        touch(MotionEvent.ACTION_DOWN, cx, cy);
        touch(MotionEvent.ACTION_UP, cx, cy);
        // With s0 selected again, ACTION_DOWN right on its top-left corner removes it from
        // viewList and from the frame.
        touch(MotionEvent.ACTION_DOWN, delX + 8, delY);
        assertEquals(1, a.viewList.size());
        assertSame(s1, a.viewList.get(0));
        assertEquals(-1, f.indexOfChild(s0));
    }

    @Test
    public void saveWritesCroppedJpegAndOpensShare() throws Exception {
        a.findViewById(R.id.save).performClick();
        idle();
        File saved = new File(AppConfig.savedImagePath);
        assertTrue(saved.getParent().endsWith("/" + AppConfig.folderName) && saved.getName().endsWith(".jpeg"));
        byte[] bytes = java.nio.file.Files.readAllBytes(saved.toPath());
        Bitmap jpeg = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(a.imgFrame.getWidth(), jpeg.getWidth());
        // The JPEG is cropped to the frame's width and half that height, matching the 2:1 shape of
        // the 200 by 100 drawing.
        assertEquals(a.imgFrame.getWidth() / 2, jpeg.getHeight());
        assertEquals(ImageShareActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesScreen() {
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void cropToContentKeepsContentBoxAndNullsEmpty() {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        assertNull(a.cropToContent(b));
        b.setPixel(10, 5, Color.RED);
        b.setPixel(20, 8, 0x01000000);
        Bitmap c = a.cropToContent(b);
        // Even alpha 1 counts as content. Pixels at (10, 5) and (20, 8) give columns 10 to 20
        // (width 11) and rows 5 to 8 (height 4), with the red pixel at the crop's top left.
        assertEquals(11, c.getWidth());
        assertEquals(4, c.getHeight());
        assertEquals(Color.RED, c.getPixel(0, 0));
    }
}
