/*
 * Handles the load result of the image share screen's native ad, using a smaller banner-style
 * layout. On success it inflates the layout into the given container and binds the title, social
 * context, sponsored text, icon, choices view and call-to-action button. On failure it loads a
 * standard-size banner from the other ad library into bannerContainer. The roles of the activity
 * fields are the reverse of the home listener: here adContainer holds the native ad and
 * bannerContainer holds the fallback.
 */
package alpine.group.august15.activities;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import alpine.group.august15.AppConfig;
import alpine.group.august15.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

class ImageShareNativeAdListener implements NativeAdListener {
    final ImageShareActivity activity;
    final Context context;
    final LinearLayout layout;

    ImageShareNativeAdListener(ImageShareActivity activity, Context context, LinearLayout layout) {
        this.activity = activity;
        this.context = context;
        this.layout = layout;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("Tag FB", "Native ad is loaded and ready to be displayed!");
        // Renders only when the callback is for the activity's current bannerAd; a null or
        // replaced ad is ignored.
        if (activity.bannerAd == null || activity.bannerAd != ad) {
            return;
        }
        // Render the Native Ad
        activity.bannerAd.unregisterView();
        activity.adLayout = new NativeAdLayout(context);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated without attaching; it is added to adLayout explicitly below.
        activity.adContainer =
                (LinearLayout)
                        inflater.inflate(R.layout.fb_small_banner, activity.adLayout, false);
        if (layout != null) {
            // Clears the target container so a previous ad is replaced rather than stacked.
            layout.removeAllViews();
        }
        layout.addView(activity.adLayout);
        activity.adLayout.addView(activity.adContainer);

        // Looked up inside the inflated ad view, unlike the home listener, which searches the
        // whole activity.
        RelativeLayout adChoicesContainer = activity.adContainer.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView =
                new AdOptionsView(activity, activity.bannerAd, activity.adLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = activity.adContainer.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext =
                activity.adContainer.findViewById(R.id.native_ad_social_context);
        // The view with the sponsored-label id is held as nativeAdBody and later receives the
        // sponsored translation, so no body text is shown in this layout.
        TextView nativeAdBody = activity.adContainer.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = activity.adContainer.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = activity.adContainer.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(activity.bannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space when there is no call to action.
        nativeAdCallToAction.setVisibility(
                activity.bannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(activity.bannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(activity.bannerAd.getAdSocialContext());
        nativeAdBody.setText(activity.bannerAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Uses the overload without a MediaView; only the icon and the two listed clickable views
        // are bound.
        activity.bannerAd.registerViewForInteraction(activity.adContainer, nativeAdIcon, clickableViews);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Builds a fixed BANNER size view with the configured unit id, starts a default request,
        // and replaces bannerContainer's contents with it once the load call is issued.
        Log.e("Tag FB", "Native ad failed to load: " + adError.getErrorMessage());
        AdView adView = new
                AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AppConfig.admobBannerId);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        if (activity.bannerContainer != null) {
            activity.bannerContainer.removeAllViews();
        }
        activity.bannerContainer.addView(adView);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("Tag FB", "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("Tag FB", "Native ad impression logged!");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Logged at error level although it reports that assets finished downloading.
        Log.e("Tag FB", "Native ad finished downloading all assets.");
    }
}
