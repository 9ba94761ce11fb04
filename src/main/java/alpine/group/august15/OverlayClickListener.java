/*
 * Opens a fresh text dialog on every click, keeping the newest one in the activity's dialog field.
 */
package alpine.group.august15;

import android.view.View;

/**
 * The text button: opens a new text dialog.
 */
class OverlayClickListener implements View.OnClickListener {
    final PositionActivity activity;

    OverlayClickListener(PositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The inner-class creation needs the enclosing activity; the new dialog replaces the
        // reference to any earlier one.
        this.activity.dialog = this.activity.new TextEditDialog(this.activity);
        this.activity.dialog.show();
    }
}
