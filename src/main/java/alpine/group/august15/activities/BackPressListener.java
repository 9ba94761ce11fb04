/*
 * Click listener that forwards every tap on its view to the held activity's onBackPressed
 * handling.
 */
package alpine.group.august15.activities;

import android.view.View;

class BackPressListener implements View.OnClickListener {
    final ImageShareActivity activity;

    BackPressListener(ImageShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
