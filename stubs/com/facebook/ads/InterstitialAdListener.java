package com.facebook.ads;

/**
 * Stand-in for the Audience Network interstitial callbacks.
 */
public interface InterstitialAdListener {
    void onError(Ad ad, AdError adError);

    void a(Ad ad);

    void b(Ad ad);

    void c(Ad ad);

    void d(Ad ad);

    void e(Ad ad);
}
