/*
 * Callbacks for the splash screen's interstitial ad. Load success is logged, and load failure is
 * logged with its integer error code. Closing the ad, leaving the app and opening the ad do
 * nothing.
 */
package alpine.group.august15.activities;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener2 extends AdListener {
    final splsh splash;

    InterstitialAdListener2(splsh splash) {
        this.splash = splash;
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG Admob", "The interstitial loaded.");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("TAG Admob", "The interstitial wasn't loaded yet :" + errorCode);
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }
}
