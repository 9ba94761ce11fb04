package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob ad callbacks: onAdLoaded, onAdFailedToLoad(code); onAdClosed,
 * onAdLeftApplication and onAdOpened, which the stand-in never sends.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
