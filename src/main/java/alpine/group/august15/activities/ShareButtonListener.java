/*
 * Click listener that calls goHome on the held image share activity whenever its view is tapped.
 */
package alpine.group.august15.activities;

import android.view.View;

class ShareButtonListener implements View.OnClickListener {
    final ImageShareActivity activity;

    ShareButtonListener(ImageShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goHome();
    }
}
