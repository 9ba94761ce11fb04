/*
 * Click listener that points the given share Intent at one hard-coded package and starts it. If
 * starting throws, for example because no activity in that package accepts the Intent, it shows a
 * long toast instead.
 */
package alpine.group.august15.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class FacebookShareListener implements View.OnClickListener {
    final ImageShareActivity activity;
    final Intent intent;

    FacebookShareListener(ImageShareActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        try {
            intent.setPackage("com.facebook.katana");
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
        }
    }
}
