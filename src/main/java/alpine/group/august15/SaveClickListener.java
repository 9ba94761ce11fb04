/*
 * Calls shareImage and then showInterstitialAd on the activity, so the share call always runs
 * before the ad call.
 */
package alpine.group.august15;

import android.view.View;

/**
 * The save button: saves and shares the picture, then shows an interstitial ad.
 */
class SaveClickListener implements View.OnClickListener {
    final PositionActivity activity;

    SaveClickListener(PositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.shareImage();
        this.activity.showInterstitialAd();
    }
}
