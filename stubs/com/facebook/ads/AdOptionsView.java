package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Audience Network ad choices icon: an empty view.
 */
public class AdOptionsView extends View {
    /**
     * The ad and layout are ignored here, while the SDK's view shows the ad's AdChoices icon.
     */
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
    }
}
