/*
 * Click listener that finishes MainActivity whenever the view it is attached to is clicked.
 */
package alpine.group.august15;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final MainActivity activity;

    FinishOnClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
