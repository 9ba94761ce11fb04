/*
 * Receives interstitial ad callbacks for the activity it was built with. Every event is only
 * logged, except a load error, which asks that activity to load an AdMob interstitial instead. The
 * activity must be a PositionActivity or a MainActivity, since onError casts to one of the two.
 */
package alpine.group.august15;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Logs interstitial events; a load error is the only one that triggers further work.
 */
class FacebookAdListener implements InterstitialAdListener {
    /**
     * Used only in onError, to reach the fallback load on the right activity type.
     */
    final Activity activity;

    FacebookAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e("Tag FB", "Interstitial ad dismissed.");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("Tag FB", "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The error's message is logged before the fallback load is started.
        Log.e("Tag FB", "Interstitial ad failed to load: " + adError.getErrorMessage());
        // On load failure, fall back to requesting the AdMob interstitial so an ad can still be
        // shown.
        if (activity instanceof PositionActivity) ((PositionActivity) activity).loadAdmobInterstitial();
        else ((MainActivity) activity).loadAdmobInterstitial();
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("Tag FB", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("Tag FB", "Interstitial ad impression logged!");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("Tag FB", "Interstitial ad displayed.");
    }
}
