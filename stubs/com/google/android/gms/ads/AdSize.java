package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob banner sizes the app names: BANNER (320x50) and SMART_BANNER (full width).
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
