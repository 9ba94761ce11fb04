/*
 * Click handler that finishes the brigtness activity it was constructed with.
 */
package alpine.group.august15;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final brigtness activity;

    FinishClickListener(brigtness activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
