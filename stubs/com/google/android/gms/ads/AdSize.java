package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob banner sizes the app names: c (320x50) and e (a smart banner, full width).
 */
public class AdSize {
    public static final AdSize c = new AdSize(320, 50);
    public static final AdSize e = new AdSize(-1, -2);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
