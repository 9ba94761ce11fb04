/*
 * Toggles the brightness bar, using the activity's shared isVisible flag rather than the bar's own
 * visibility to decide.
 */
package alpine.group.august15;

import android.view.View;

/**
 * The adjust button: shows the brightness bar, or hides it when it is showing (kept in isVisible).
 */
class UndoClickListener implements View.OnClickListener {
    final PositionActivity activity;

    UndoClickListener(PositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Reads the shared flag, which CancelClickListener also sets to false when it hides the
        // bar.
        if (this.activity.isVisible) {
            this.activity.sbBrightness.setVisibility(View.GONE);
            this.activity.isVisible = false;
        } else {
            this.activity.sbBrightness.setVisibility(View.VISIBLE);
            this.activity.isVisible = true;
        }
    }
}
