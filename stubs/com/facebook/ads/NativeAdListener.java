package com.facebook.ads;

/**
 * Stand-in for the Audience Network native ad callbacks.
 */
public interface NativeAdListener {
    void a(Ad ad);

    void onError(Ad ad, AdError adError);

    void b(Ad ad);

    void c(Ad ad);

    void f(Ad ad);
}
