/*
 * Holds the PositionActivity it was built with and, on any click, calls that activity's
 * onBackPressed, whichever view was clicked.
 */
package alpine.group.august15;

import android.view.View;

/**
 * Back button of the effects screen: leaves it as the system back key does.
 */
class BackClickListener implements View.OnClickListener {
    final PositionActivity activity;

    BackClickListener(PositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
