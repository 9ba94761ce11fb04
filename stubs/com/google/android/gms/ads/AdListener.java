package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob ad callbacks: d() loaded, onAdFailedToLoad(code) failed; a(), c(), e() are
 * the closed, left-application and opened events, which the stand-in never sends.
 */
public abstract class AdListener {
    public void a() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
