package alpine.group.august15;

import android.widget.SeekBar;

/**
 * Reapplies the magic tool after the user releases the threshold SeekBar, rather than on every
 * progress step.
 */
class MagicThresholdSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MainActivity activity;

    MagicThresholdSeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The threshold is always stored first. The selection or erase is redone only if the view
        // is in one of those two modes; in any other mode the value just waits for later use.
        this.activity.paintView.setMagicThreshold(seekBar.getProgress());
        if (this.activity.paintView.getMode() == this.activity.paintView.MODE_MAGIC_SELECT) {
            this.activity.paintView.applyMagicSelect();
        } else if (this.activity.paintView.getMode() == this.activity.paintView.MODE_MAGIC_ERASE) {
            this.activity.paintView.applyMagicErase();
        }
        // The view is redrawn in every mode, including when neither magic mode ran.
        this.activity.paintView.invalidateView();
    }
}
