/*
 * Sends a tap on the home screen's share button to AppHomeActivity.shareApp.
 */
package alpine.group.august15.activities;

import android.view.View;

class ShareAppClickListener implements View.OnClickListener {
    final AppHomeActivity activity;

    ShareAppClickListener(AppHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareApp();
    }
}
