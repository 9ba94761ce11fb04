package alpine.group.august15;

import android.view.View;
import android.widget.SeekBar;

/**
 * Brightens or darkens photoImageView live as the brightness SeekBar moves, and keeps the bar
 * visible.
 */
class TextSizeSeekListener2 implements SeekBar.OnSeekBarChangeListener {
    final PositionActivity activity;

    TextSizeSeekListener2(PositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This runs on every change, including changes set in code, since fromUser is ignored. The
        // progress is shifted by 100 before it is passed on, so 0 sends 100 and 50 sends 150.
        this.activity.applyBright(this.activity.photoImageView, progress + 100);
        // The bar is shown on every change and isVisible kept in step.
        this.activity.sbBrightness.setVisibility(View.VISIBLE);
        this.activity.isVisible = true;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
