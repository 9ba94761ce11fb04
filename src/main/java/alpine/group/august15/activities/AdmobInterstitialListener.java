package alpine.group.august15.activities;

import android.util.Log;

/**
 * Every callback here only logs or does nothing. None of them reloads or shows the ad, and a(int)
 * logs its code unchanged.
 */
class AdmobInterstitialListener extends com.google.android.gms.ads.b_2 {
    final AppHomeActivity activity;

    AdmobInterstitialListener(AppHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {}

    @Override
    public void a(int i) {
        Log.e("TAG Admob","The interstitial wasn't loaded yet :" + i);
    }

    @Override
    public void c() {}

    @Override
    public void d() {
        Log.e("TAG Admob","The interstitial loaded.");
    }

    @Override
    public void e() {}
}
