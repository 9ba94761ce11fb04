/*
 * Starts AlbumActivity and then calls showInterstitial, which shows the Facebook ad, else a loaded
 * AdMob ad, else only logs.
 */
package alpine.group.august15.activities;

import android.content.Intent;
import android.view.View;

class OpenAlbumClickListener implements View.OnClickListener {
    final AppHomeActivity activity;

    OpenAlbumClickListener(AppHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, AlbumActivity.class));
        activity.showInterstitial();
    }
}
