package alpine.group.august15;

import android.content.DialogInterface;

/**
 * Dialog click listener whose onClick ignores both the dialog and the button index it is given.
 */
class NoOpDialogListener implements DialogInterface.OnClickListener {
    final PositionActivity activity;

    NoOpDialogListener(PositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
