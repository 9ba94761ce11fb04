/*
 * Renders a loaded Facebook native banner into the container passed in, or fills the activity's ad
 * slot with an AdMob banner when the load fails. onAdLoaded reads and writes AlbumActivity's
 * bannerAd, adLayout and adView fields, so it depends on loadBannerAd having stored the ad it is
 * reporting. The other callbacks only log.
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

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import alpine.group.august15.AppConfig;
import alpine.group.august15.R;

import java.util.ArrayList;
import java.util.List;

class AlbumNativeAdListener implements NativeAdListener {

    final AlbumActivity activity;
    final Context context;
    final LinearLayout container;

    AlbumNativeAdListener(AlbumActivity activity, Context context, LinearLayout container) {
        this.activity = activity;
        this.context = context;
        this.container = container;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("Tag FB", "Native ad is loaded and ready to be displayed!");
        // Drops callbacks for any ad other than the one currently held, such as an earlier request
        // replaced by a later loadBannerAd.
        if (activity.bannerAd == null || activity.bannerAd != ad) {
            return;
        }
        // Clears any earlier registration before the views are rebuilt and registered again at the
        // end.
        activity.bannerAd.unregisterView();
        activity.adLayout = new NativeAdLayout(context);
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // Inflated with attachToRoot false and added to adLayout by hand below, after adLayout
        // itself is placed in the container.
        activity.adView = (LinearLayout) layoutInflater.inflate(R.layout.ad_unit, activity.adLayout, false);
        if (container != null) {
            // Emptying the container first keeps a single ad view in it when this runs more than
            // once.
            container.removeAllViews();
        }
        container.addView(activity.adLayout);
        activity.adLayout.addView(activity.adView);
        RelativeLayout adChoicesContainer = activity.adView.findViewById(R.id.ad_choices_container_banner);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.bannerAd, activity.adLayout);
        adChoicesContainer.removeAllViews();
        // Index 0 puts the ad choices view first in its container.
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = activity.adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = activity.adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = activity.adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = activity.adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(activity.bannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                activity.bannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(activity.bannerAd.getAdvertiserName());
        nativeAdBody.setText(activity.bannerAd.getAdSocialContext());
        sponsoredLabel.setText(activity.bannerAd.getSponsoredTranslation());
        // Only the title and the call-to-action button respond to clicks; the icon is passed
        // separately as the ad's icon view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        activity.bannerAd.registerViewForInteraction(activity.adView, nativeAdIcon, clickableViews);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("Tag FB", "Native ad failed to load: " + adError.getErrorMessage());
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AppConfig.admobBannerId);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Uses activity.adContainer, not the container given to the constructor; AlbumActivity
        // passes that same view, so both point to one slot.
        if (activity.adContainer != null) {
            activity.adContainer.removeAllViews();
        }
        activity.adContainer.addView(adView);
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
        Log.e("Tag FB", "Native ad finished downloading all assets.");
    }
}
