/*
 * Holds app-wide constants plus two pieces of shared mutable state, and checks connectivity. The
 * static initializer fills the names, store and site links and ad placement ids once, when the
 * class is first used. sharedBitmap and savedImagePath are written by PositionActivity.shareImage
 * before it starts the share screen, so they hold whatever the latest share left there.
 * isNetworkAvailable reports whether an active network exists and is connected.
 */
package alpine.group.august15;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppConfig {
    public static String admobBannerId;
    public static String admobInterstitialId;
    public static String appName;
    public static String developerUrl;
    public static String facebookBannerId;
    public static String facebookInterstitialId;
    public static String facebookNativeId;
    /**
     * Name of the subfolder under external storage that saveImageInCache creates and writes its
     * JPEGs into.
     */
    public static String folderName;
    public static String playStoreUrl;
    public static Bitmap sharedBitmap;
    public static String savedImagePath;
    public static String websiteUrl;

    static {
        folderName = "15 August Photo Editor";
        appName = "15 August Photo Editor";
        // Ends in "id=", so a package name has to be appended before the link is usable.
        playStoreUrl = "https://play.google.com/store/apps/details?id=";
        developerUrl = "https://play.google.com/store/apps/developer?id=Example+Studio";
        websiteUrl = "https://example-studio.example/home";
        admobBannerId = "YOUR_ADMOB_BANNER_ID";
        admobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_ID";
        facebookBannerId = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
        facebookNativeId = "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID";
        facebookInterstitialId = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
    }

    /**
     * Gives false when there is no active network at all, as well as when one exists but is not
     * connected; the result is a boxed Boolean.
     */
    public static Boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
