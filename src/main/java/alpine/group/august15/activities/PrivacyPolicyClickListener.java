/*
 * Opens AppConfig.websiteUrl with an ACTION_VIEW intent when the network is available and the URL
 * is non-null. If either check fails, the same connection toast is shown, built on the application
 * context.
 */
package alpine.group.august15.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import alpine.group.august15.AppConfig;

class PrivacyPolicyClickListener implements View.OnClickListener {
    final AppHomeActivity activity;

    PrivacyPolicyClickListener(AppHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppConfig.isNetworkAvailable(activity) && AppConfig.websiteUrl != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.websiteUrl));
            activity.startActivity(intent);
        } else
            Toast.makeText(activity.getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
    }
}
