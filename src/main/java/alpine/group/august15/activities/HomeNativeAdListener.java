/*
 * Handles the load result of the home activity's native ad. On success it inflates a native ad
 * layout, swaps it into the given container, and binds the ad's text, icon, media, choices and
 * click views. On failure it builds a smart-size banner from the other ad library and puts it into
 * the activity's adContainer. It reads and writes the activity's nativeAd, nativeAdLayout,
 * bannerContainer and adContainer fields directly, so nativeAd must be the same object this
 * listener was attached to. The remaining callbacks only log.
 */
package alpine.group.august15.activities;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import alpine.group.august15.AppConfig;
import alpine.group.august15.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

class HomeNativeAdListener implements NativeAdListener {
    final AppHomeActivity activity;
    final Context context;
    final LinearLayout layout;

    HomeNativeAdListener(AppHomeActivity activity, Context context, LinearLayout layout) {
        this.activity = activity;
        this.context = context;
        this.layout = layout;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("Tag FB native", "Native ad is loaded and ready to be displayed!");
        // Skips rendering when the activity has no current nativeAd, or when the callback is for a
        // different ad object, such as one replaced before it finished loading.
        if (activity.nativeAd == null || activity.nativeAd != ad) {
            return;
        }
        // Render the Native Ad
        activity.nativeAd.unregisterView();
        activity.nativeAdLayout = new NativeAdLayout(context);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The ad layout is passed only so layout params resolve; with attachToRoot false, the
        // inflated view is added by hand a few steps below.
        activity.bannerContainer =
                (LinearLayout)
                        inflater.inflate(R.layout.fb_native, activity.nativeAdLayout, false);
        if (layout != null) {
            // Removes whatever the container held before, such as an earlier ad, so only this ad
            // is shown.
            layout.removeAllViews();
        }
        layout.addView(activity.nativeAdLayout);
        activity.nativeAdLayout.addView(activity.bannerContainer);

        // Searched through the whole activity hierarchy rather than only bannerContainer, so it
        // picks up a view with this id from anywhere in the activity.
        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView =
                new AdOptionsView(activity, activity.nativeAd, activity.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        // Index 0 places the choices view first inside its container.
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = activity.bannerContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.bannerContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = activity.bannerContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext =
                activity.bannerContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = activity.bannerContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.bannerContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.bannerContainer.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(activity.nativeAd.getAdvertiserName());
        nativeAdBody.setText(activity.nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(activity.nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(activity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        activity.nativeAd.registerViewForInteraction(
                activity.bannerContainer, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Fallback path: a SMART_BANNER view with the configured unit id is built, a default
        // request with no targeting starts loading, and the view replaces whatever adContainer
        // held. The banner fills in when its own asynchronous load completes.
        Log.e("Tag FB native", "Native ad failed to load: " + adError.getErrorMessage());
        AdView adView = new
                AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AppConfig.admobBannerId);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        if (activity.adContainer != null) {
            activity.adContainer.removeAllViews();
        }
        activity.adContainer.addView(adView);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("Tag FB native", "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("Tag FB native", "Native ad impression logged!");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Uses error level even though this reports that assets downloaded.
        Log.e("Tag FB native", "Native ad finished downloading all assets.");
    }
}
