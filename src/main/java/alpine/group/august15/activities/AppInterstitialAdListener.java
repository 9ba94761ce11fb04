/*
 * Reports the home screen's Facebook interstitial events. Only onError acts: it logs the message
 * and calls loadAdmobInterstitial, so showInterstitial has an AdMob ad to fall back on. Every
 * other callback just logs, and none reloads the Facebook ad; that happens on the next onResume.
 */
package alpine.group.august15.activities;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class AppInterstitialAdListener implements InterstitialAdListener {
    final AppHomeActivity activity;

    AppInterstitialAdListener(AppHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("Tag FB","Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("Tag FB","Interstitial ad failed to load: " + adError.getErrorMessage());
        activity.loadAdmobInterstitial();
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("Tag FB","Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("Tag FB","Interstitial ad impression logged!");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("Tag FB","Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e("Tag FB","Interstitial ad dismissed.");
    }
}
