/*
 * Shows the image whose path AlbumActivity left in AppConfig.savedImagePath and prepares one
 * ACTION_SEND intent for it, with the store link as text and a FileProvider content URI as the
 * stream. That single intent is handed to all three share listeners, so each share target receives
 * the same text and image. A Facebook native banner is also requested into the adContainer layout.
 */
package alpine.group.august15.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import alpine.group.august15.AppConfig;
import alpine.group.august15.R;

import java.io.File;

public class ImageShareActivity extends android.support.v7.app.AppCompatActivity {
    ImageView backButton, homeButton, sharedImageView, shareButtonOne, shareButtonTwo,
            shareButtonThree, exitButton;
    Uri imageUri;
    LinearLayout bannerContainer, adContainer;
    NativeBannerAd bannerAd;
    NativeAdLayout adLayout;

    /**
     * With CLEAR_TOP, an existing AppHomeActivity is brought to the front and the activities above
     * it in the task are removed; then this one finishes.
     */
    final void goHome() {
        Intent intent = new Intent(this, AppHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        ImageShareActivity.this.finish();
    }

    public void loadNativeBannerAd(Context context, LinearLayout linearLayout) {
        bannerAd = new NativeBannerAd(this, AppConfig.facebookNativeId);
        bannerAd.setAdListener(new ImageShareNativeAdListener(this, context, linearLayout));
        bannerAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        ImageShareActivity.this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compose);
        shareButtonOne = findViewById(R.id.btn_share_one);
        shareButtonTwo = findViewById(R.id.btn_share_two);
        shareButtonThree = findViewById(R.id.btn_share_three);
        homeButton = findViewById(R.id.btn_home);
        backButton = findViewById(R.id.btn_back);
        exitButton = findViewById(R.id.btn_exit);
        backButton.setOnClickListener(new BackPressListener(this));
        sharedImageView = findViewById(R.id.share_photo_view);
        // AppConfig.savedImagePath has to be set before this activity starts; it is read here and
        // again for the FileProvider URI.
        sharedImageView.setImageURI(Uri.parse(AppConfig.savedImagePath));
        exitButton.setOnClickListener(new ShareButtonListener(this));
        // The authority is the package name plus .provider and has to match a FileProvider
        // declared in the manifest. getUriForFile throws IllegalArgumentException when the file
        // lies outside that provider's configured paths.
        imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(AppConfig.savedImagePath));
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, AppConfig.appName + " Download from there : "
                + AppConfig.playStoreUrl + getPackageName());
        sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        bannerContainer = findViewById(R.id.adContainer);
        loadNativeBannerAd(this,bannerContainer);
        shareButtonOne.setOnClickListener(new FacebookShareListener(this, sharingIntent));
        shareButtonTwo.setOnClickListener(new InstagramShareListener(this, sharingIntent));
        shareButtonThree.setOnClickListener(new WhatsAppShareListener(this, sharingIntent));
        // The home and exit buttons get the same listener type, each bound to this activity.
        homeButton.setOnClickListener(new ShareButtonListener(this));
    }

}
