/*
 * Logs AdMob interstitial events under the tag "TAG Admob": a successful load, and a failed load
 * together with its error code. The close, open and leave-application callbacks do nothing.
 */
package alpine.group.august15;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AdmobAdListener extends AdListener {
    final Activity activity;

    AdmobAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failure is only logged here, and no reload is started.
        Log.e("TAG Admob", "The interstitial wasn't loaded yet :" + errorCode);
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG Admob", "The interstitial loaded.");
    }

    @Override
    public void onAdOpened() {
    }
}
