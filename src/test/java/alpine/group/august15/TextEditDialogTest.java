/*
 * Tests the effects screen's text dialog by clicking its views as a user would and checking the
 * TextView txt that it styles. Each test starts from open, which seeds the static picture, builds
 * PositionActivity, clicks the frame that opens the dialog and captures the newest dialog, so no
 * state carries between tests. Clicks that post work are followed by idle. preview moves the
 * dialog from its input panel to its styling controls, and most tests call it first.
 */
package alpine.group.august15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The text dialog, opened from the effects screen's text button. */
@RunWith(RobolectricTestRunner.class)
public class TextEditDialogTest {
    private PositionActivity activity;
    private Dialog dialog;
    /**
     * The preview TextView that every styling step changes; it is looked up again for each test
     * because each test has its own dialog.
     */
    private TextView txt;

    @Before
    public void open() {
        // Set before the activity is built, so a 200×200 picture is in place during setup.
        brigtness.selectedBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        activity = Robolectric.buildActivity(PositionActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.fotocanvas_frame).performClick();
        idle();
        // Taken after idle, so the dialog the click showed is the latest one.
        dialog = ShadowDialog.getLatestDialog();
        txt = dialog.findViewById(R.id.txt_txt);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Types the text and presses preview: an empty string leaves the input panel up with an error
     * on the field, and any other text switches to the styling controls.
     */
    private void preview(String text) {
        ((EditText) dialog.findViewById(R.id.edit_text_input)).setText(text);
        dialog.findViewById(R.id.text_editor_preview).performClick();
        idle();
    }

    /**
     * The input panel and the styling controls take turns: with shown true the editor is visible
     * while edit_controls and the apply button are gone, and with false it is the reverse.
     */
    private void assertInputPanel(boolean shown) {
        assertEquals(shown ? View.VISIBLE : View.GONE, dialog.findViewById(R.id.text_editor).getVisibility());
        assertEquals(shown ? View.GONE : View.VISIBLE, dialog.findViewById(R.id.edit_controls).getVisibility());
        assertEquals(shown ? View.GONE : View.VISIBLE, dialog.findViewById(R.id.apply_text_button).getVisibility());
    }

    @Test
    public void previewNeedsTextThenShowsIt() {
        preview("");
        assertEquals("Please Enter Text", ((EditText) dialog.findViewById(R.id.edit_text_input)).getError().toString());
        assertInputPanel(true);
        preview("Hello");
        assertInputPanel(false);
        assertEquals("Hello", txt.getText().toString());
    }

    @Test
    public void fontSizeGradientAndEmbossStyleTheText() {
        preview("Hi");
        Spinner fonts = dialog.findViewById(R.id.font_spinner);
        fonts.setSelection(3);
        idle();
        // assertSame expects the activity's own Typeface object. The next check makes sure index 3
        // is not just the default at index 0.
        assertSame(activity.fonts.get(3), txt.getTypeface());
        assertNotEquals(activity.fonts.get(0), txt.getTypeface());

        SeekBar size = dialog.findViewById(R.id.size_seek);
        assertEquals(70, size.getMax());
        assertEquals(30, size.getProgress());
        // setProgress from code still fires the change listener, so no idle is needed. Converting
        // 50 sp with the activity's own display metrics keeps the check valid at any density.
        size.setProgress(50);
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 50, activity.getResources().getDisplayMetrics());
        assertEquals(px, txt.getTextSize(), 0.01f);

        dialog.findViewById(R.id.txt_button).performClick();
        Shader shader = txt.getPaint().getShader();
        // Any of the three gradient kinds passes, since the test does not fix which one is used.
        assertTrue(shader instanceof LinearGradient || shader instanceof RadialGradient || shader instanceof SweepGradient);

        // Buttons 1 and 2 both set an emboss filter and 3 removes it. Clicking 3 between them
        // shows that 2 sets the filter afresh rather than leaving 1's in place.
        dialog.findViewById(R.id.radioButton1).performClick();
        assertTrue(txt.getPaint().getMaskFilter() instanceof EmbossMaskFilter);
        dialog.findViewById(R.id.radioButton3).performClick();
        assertNull(txt.getPaint().getMaskFilter());
        dialog.findViewById(R.id.radioButton2).performClick();
        assertTrue(txt.getPaint().getMaskFilter() instanceof EmbossMaskFilter);
    }

    @Test
    public void doneNeedsTextThenOkColoursIt() {
        dialog.findViewById(R.id.text_done_button).performClick();
        assertEquals("Text Is Not Found, Please Insert Text First.", ShadowToast.getTextOfLatestToast());
        // The dialog is still the latest, so pressing done with no text opened nothing new.
        assertSame(dialog, ShadowDialog.getLatestDialog());

        preview("Hi");
        // A gradient is set first, so the final check shows that picking a solid colour clears the
        // shader.
        dialog.findViewById(R.id.txt_button).performClick();
        dialog.findViewById(R.id.text_done_button).performClick();
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup wheel = (ViewGroup) shadowOf(picker).getView();
        // The picker's view has 12 children. Clicking index 4 and pressing OK is expected to give
        // hue 120 at full saturation and value.
        assertEquals(12, wheel.getChildCount());
        wheel.getChildAt(4).performClick();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.HSVToColor(new float[]{120f, 1f, 1f}), txt.getCurrentTextColor());
        assertNull(txt.getPaint().getShader());
    }

    @Test
    public void cancelReturnsToInput() {
        preview("Hi");
        dialog.findViewById(R.id.text_cancel_button).performClick();
        assertInputPanel(true);
        // Cancel returns to input but keeps the typed text.
        assertEquals("Hi", txt.getText().toString());
    }

    @Test
    public void applyAddsTextAsActiveSticker() {
        preview("Hi");
        FrameLayout frame = activity.findViewById(R.id.image_frame);
        // Counted before applying, so the new view is known to be appended at index before.
        int before = frame.getChildCount();
        dialog.findViewById(R.id.apply_text_button).performClick();
        idle();
        assertEquals(before + 1, frame.getChildCount());
        assertSame(activity.activeStickerView, frame.getChildAt(before));
        Bitmap text = activity.bitmapImage;
        assertNotNull(text);
        // The sticker bitmap fits within the TextView's size, so it is no larger than the text
        // shown.
        assertTrue(text.getWidth() <= txt.getWidth() && text.getHeight() <= txt.getHeight());
        assertFalse(dialog.isShowing());
    }
}
