package alpine.group.august15;

import android.widget.SeekBar;

/**
 * Calls the activity's applyColorF once, when the user releases the SeekBar. Progress changes made
 * while dragging have no effect, so the work runs once per drag.
 */
class PositionSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PositionActivity activity;

    PositionSeekListener(PositionActivity activity) {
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
        this.activity.applyColorF();
    }
}
