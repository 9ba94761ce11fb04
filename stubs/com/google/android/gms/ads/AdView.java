package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the AdMob banner view: an empty frame of the banner's size that never shows an ad.
 */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (Math.max(adSize.height, 50) * density));
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Loads nothing; the SDK fetches and shows a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
