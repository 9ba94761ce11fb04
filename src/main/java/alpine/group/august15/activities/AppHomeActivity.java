/*
 * Runs the home screen. On create it requests storage permissions, initializes the Facebook
 * audience network, loads a native ad and wires six buttons to sharing, rating, link and image
 * actions. The select button calls e_2.a; a result with code 200 may lead to a read-permission
 * request with code 0, then to startCrop, and a later result with code 203 opens MainActivity with
 * the result's URI string. Interstitials are reloaded on every resume. A Facebook load error
 * triggers an AdMob load, and showInterstitial shows whichever of the two is ready.
 */
package alpine.group.august15.activities;

import alpine.group.august15.AppConfig;
import alpine.group.august15.MainActivity;
import alpine.group.august15.R;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdRequest;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.e_2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppHomeActivity extends android.support.v7.app.AppCompatActivity {

    ImageView selectImageButton, rateButton, moreAppsButton, privacyButton, openAlbumButton, shareButton;
    private InterstitialAd interstitialAd;
    LinearLayout adContainer,bannerContainer;
    /**
     * Created only by loadAdmobInterstitial, so it stays null until a Facebook interstitial fails;
     * showAdmobInterstitial checks for that.
     */
    private com.google.android.gms.ads.InterstitialAd admobInterstitial;
    NativeAd nativeAd;
    NativeAdLayout nativeAdLayout;

    private void loadNativeAd(Context context, LinearLayout linearLayout) {
        nativeAd = new NativeAd(this, AppConfig.facebookBannerId);
        nativeAd.setAdListener(new HomeNativeAdListener(this, context, linearLayout));
        nativeAd.loadAd();
    }

    /**
     * Reached either directly from onActivityResult or from onRequestPermissionsResult case 0 once
     * read access is granted.
     */
    private void startCrop(Uri imageUri) {
        e_2.a_2 builder = e_2.a(imageUri);
        builder.a(CropImageView.c_2.ON);
        builder.a(true);
        builder.a(this);
    }

    /**
     * Returns true when the permission is already granted or the API level is below M. Otherwise
     * the permission is appended to permissionsList and the result is
     * shouldShowRequestPermissionRationale, which is false on a first request. For example, with
     * READ missing on first launch, READ is added and false is returned.
     */
    private boolean addPermissionIfMissing(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            return shouldShowRequestPermissionRationale(permission);
        }
        return true;
    }

    private void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsNeeded = new ArrayList<>();
            List<String> permissionsList = new ArrayList<>();
            if (!addPermissionIfMissing(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE))
                permissionsNeeded.add("Read Storage");
            if (!addPermissionIfMissing(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                permissionsNeeded.add("Write Storage");
            // Only missing permissions are requested, under code 111; when both are already
            // granted no dialog appears and no result callback follows.
            if (permissionsList.size() > 0) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                        111);
            }
        }
    }

    /**
     * Writes the bundled thumbnail drawable as a PNG into the external cache dir, named after the
     * app_name string, and shares it along with the store link. An I/O failure is rethrown
     * unchecked and is not caught in this class.
     */
    final void shareApp() {
        Bitmap bitmap;
        // An empty VM policy lets the file:// URI below be shared
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thumbnail);
        File file = new File(getExternalCacheDir() + "/" + getResources().getString(R.string.app_name)
                + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // The package name is appended to AppConfig.playStoreUrl with no separator added.
        share.putExtra(Intent.EXTRA_TEXT, AppConfig.appName + " Download from there : "
                + AppConfig.playStoreUrl + getPackageName());
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        startActivity(Intent.createChooser(share, "Share App"));
    }


    /**
     * Shared by the rate and more-apps buttons. If no installed app can handle the VIEW intent,
     * startActivity throws ActivityNotFoundException and a toast is shown instead.
     */
    public void openUrl(String url) {
        Uri marketUri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this,
                    "You don't have Google Play installed",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Holds the chosen image URI while read permission is pending; only onRequestPermissionsResult
     * case 0 reads it.
     */
    private Uri selectedImageUri;

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                Uri imageUri = e_2.a(this, data);
                if (e_2.a(this, imageUri)) {
                    // When this check is true, the URI is kept and read permission is requested
                    // first. onRequestPermissionsResult crops it with code 0 once it is granted.
                    selectedImageUri = imageUri;
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            0);
                } else {
                    startCrop(imageUri);
                }
            }
        }
        // Checked independently of the block above. The result is obtained before resultCode is
        // tested, and MainActivity opens only on RESULT_OK.
        if (requestCode == 203) {
            CropImageView.a_2 result = e_2.a(data);
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("imageUri", result.f().toString());
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermissions();
        }
        // Initialization comes before the first Facebook ad object is built in loadNativeAd.
        AudienceNetworkAds.initialize(this);
        adContainer = findViewById(R.id.adContainer);
        loadNativeAd(this, adContainer);
        selectImageButton = findViewById(R.id.imageView_select_image);
        openAlbumButton = findViewById(R.id.imageView_open_album);
        rateButton = findViewById(R.id.imageView_rate_app);
        moreAppsButton = findViewById(R.id.imageView_more_apps);
        privacyButton = findViewById(R.id.imageView_privacy);
        shareButton = findViewById(R.id.imageView_share);
        shareButton.setOnClickListener(new ShareAppClickListener(this));
        selectImageButton.setOnClickListener(new SelectImageClickListener(this));
        openAlbumButton.setOnClickListener(new OpenAlbumClickListener(this));
        rateButton.setOnClickListener(new RateAppClickListener(this));
        moreAppsButton.setOnClickListener(new MoreAppsClickListener(this));
        privacyButton.setOnClickListener(new PrivacyPolicyClickListener(this));
    }

    @Override
    protected void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }


    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 111: {
                // Both permissions default to granted, so a permission left out of the request
                // because it was already granted counts as granted. For example, if only WRITE was
                // requested and denied, WRITE maps to denied, and the activity shows a toast and
                // finishes. An empty permissions array, as when the request is interrupted, leaves
                // both granted.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(android.Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || perms.get(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Toast.makeText(getApplicationContext(), "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings",
                                Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
            }
            break;
            case 0:
                // grantResults can be empty when the dialog is interrupted; the length check keeps
                // that case from cropping.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCrop(selectedImageUri);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume replaces interstitialAd with a new instance, releasing the earlier one.
        // onDestroy releases the latest one.
        loadFacebookInterstitial();
    }

    /**
     * Called by SelectImageClickListener with the tapped view, which is ignored here.
     */
    public void onSelectImageClick(View view) {
        e_2.a(AppHomeActivity.this);
    }


    /**
     * Called from AppInterstitialAdListener.onError, so each Facebook load failure builds a new
     * AdMob interstitial and replaces the previous reference.
     */
    public void loadAdmobInterstitial() {
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(AppConfig.admobInterstitialId);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        admobInterstitial.loadAd(adRequest.build());
        admobInterstitial.setAdListener(new AdmobInterstitialListener(this));
    }


    /**
     * Destroying the old ad before replacing it keeps only one Facebook interstitial alive per
     * activity.
     */
    public void loadFacebookInterstitial(){
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, AppConfig.facebookInterstitialId);
        interstitialAd.setAdListener(new AppInterstitialAdListener(this));
        interstitialAd.loadAd();
    }

    /**
     * When the AdMob ad is missing or still loading, nothing is shown and only a log line is
     * written.
     */
    public void showAdmobInterstitial() {
        if (admobInterstitial != null && admobInterstitial.isLoaded())
            admobInterstitial.show();
        else
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
    }


    /**
     * Falls back to the AdMob interstitial when interstitialAd is null or isAdLoaded() is false.
     * That fallback exists only after a Facebook load failure.
     */
    public void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("Tag FB","Interstitial ad is not loaded or not ready to be displayed!");
            showAdmobInterstitial();
        }
    }


}
