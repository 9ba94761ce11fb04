/*
 * Hides the activity's sticker strip and brightness bar together in one click.
 */
package alpine.group.august15;

import android.view.View;

/**
 * The cancel button: hides the sticker strip and the brightness bar.
 */
class CancelClickListener implements View.OnClickListener {
    final PositionActivity activity;

    CancelClickListener(PositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hrzColorStrip.setVisibility(View.GONE);
        this.activity.sbBrightness.setVisibility(View.GONE);
        // Clearing the shared flag means UndoClickListener's next tap shows the brightness bar
        // again instead of trying to hide it.
        this.activity.isVisible = false;
    }
}
