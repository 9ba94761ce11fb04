package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Audience Network native ad. A load reports failure to the listener later on the
 * main thread, unless a test has called setTestFill(true): then it delivers a plain text ad.
 */
public abstract class NativeAdBase implements Ad {
    private static boolean testFill;
    private NativeAdListener listener;
    private boolean loaded;

    NativeAdBase(Context context, String placementId) {
    }

    /**
     * The SDK has no such switch. A filled ad's getters here return fixed text, and they return
     * null before any load fills one.
     */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean fill = testFill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                loaded = fill;
                if (fill) {
                    listener.onAdLoaded(NativeAdBase.this);
                } else {
                    listener.onError(NativeAdBase.this, new AdError("No fill"));
                }
            }
        });
    }

    public void unregisterView() {
    }

    public String getAdCallToAction() {
        return loaded ? "Install" : null;
    }

    public String getAdBodyText() {
        return loaded ? "Test ad body" : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Test ad context" : null;
    }

    public String getAdvertiserName() {
        return loaded ? "Test ad title" : null;
    }

    public String getSponsoredTranslation() {
        return loaded ? "Sponsored" : null;
    }

    public boolean hasCallToAction() {
        return loaded;
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
