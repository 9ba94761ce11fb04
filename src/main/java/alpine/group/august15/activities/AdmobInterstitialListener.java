package alpine.group.august15.activities;

import android.util.Log;

/**
 * Every callback here only logs or does nothing. None of them reloads or shows the ad, and
 * onAdFailedToLoad logs its code unchanged.
 */
class AdmobInterstitialListener extends com.google.android.gms.ads.AdListener {
    final AppHomeActivity activity;

    AdmobInterstitialListener(AppHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {}

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("TAG Admob","The interstitial wasn't loaded yet :" + errorCode);
    }

    @Override
    public void onAdLeftApplication() {}

    @Override
    public void onAdLoaded() {
        Log.e("TAG Admob","The interstitial loaded.");
    }

    @Override
    public void onAdOpened() {}
}
