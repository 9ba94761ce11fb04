package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network start-up call; there is no service to start.
 */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
