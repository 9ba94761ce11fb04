/*
 * Opens AppConfig.developerUrl through openUrl only when the network is available and the URL is
 * set. Otherwise, including when the URL is null, it shows the no-connection toast.
 */
package alpine.group.august15.activities;

import android.view.View;
import android.widget.Toast;

import alpine.group.august15.AppConfig;

class MoreAppsClickListener implements View.OnClickListener {
    final AppHomeActivity activity;

    MoreAppsClickListener(AppHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppConfig.isNetworkAvailable(activity) && AppConfig.developerUrl != null) {
            activity.openUrl(AppConfig.developerUrl);
        } else
            Toast.makeText(activity, "No Internet Connection..", Toast.LENGTH_SHORT).show();
    }
}
