package alpine.group.august15.activities;

import android.view.View;

/**
 * Opens this app's store page through the market scheme. If no app handles it, openUrl shows a
 * toast.
 */
class RateAppClickListener implements View.OnClickListener {
    final AppHomeActivity activity;

    RateAppClickListener(AppHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openUrl("market://details?id=" + activity.getPackageName());
    }
}
