/*
 * Splash activity that starts loading an interstitial ad, then reaches the home screen after a
 * 2000 ms delay once storage access is settled. On API 23 and up it requests read and write
 * storage only if either is missing. If both are granted already, or the result grants both, it
 * posts openHome after the delay; a denial shows a toast and finishes. Below API 23 it goes
 * straight to the delayed openHome. openHome starts the home activity, shows the interstitial if
 * it has loaded by then, and closes the splash.
 */
package alpine.group.august15.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import alpine.group.august15.AppConfig;
import alpine.group.august15.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class splsh extends AppCompatActivity {
    /**
     * Adds the permission to the list when it is not granted and returns its rationale flag. It
     * returns true when the permission is granted or below API 23. So false means missing with no
     * rationale due, which is the case on a first request or after the user chose not to be asked
     * again.
     */
    private boolean addPermissionIfMissing(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);

            return shouldShowRequestPermissionRationale(permission);
        }
        return true;
    }

    /**
     * Run from the delayed runnables. The home activity is started first, then the ad is shown
     * only if ready, and finish removes the splash so back does not return to it.
     */
    final void openHome() {
        Intent intent = new Intent(splsh.this, AppHomeActivity.class);
        startActivity(intent);
        showInterstitialAd();
        finish();
    }

    private void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        List<String> storage = new ArrayList<>();
        List<String> permissionsNeeded = new ArrayList<>();
        if (!addPermissionIfMissing(permissionsNeeded, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            storage.add("Read Storage");
        }
        if (!addPermissionIfMissing(permissionsNeeded, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            storage.add("Write Storage");
        }

        // Request code 111 is matched in onRequestPermissionsResult. With nothing missing, home
        // opens after the same 2 second delay instead.
        if (permissionsNeeded.size() > 0) {
            requestPermissions(
                    permissionsNeeded.toArray(new String[permissionsNeeded.size()]), 111);
        } else {
            new Handler().postDelayed(new PermissionDelayRunnable(this), 2000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // Loading starts before the permission flow, so the ad has at least the 2 second delay to
        // arrive before openHome tries to show it.
        loadInterstitialAd();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermissions();
        } else {
            new Handler().postDelayed(new DelayedHomeRunnable(this), 2000);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        switch (requestCode) {
            case 111:
                // Both permissions default to granted, so one missing from the result arrays
                // counts as granted, and results overwrite the defaults. Example: permissions
                // [WRITE] with grants [DENIED] leaves READ granted and WRITE denied, so the denial
                // path runs. Empty arrays from a cancelled request leave both granted.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                // Both keys are always present because of the defaults, so get never returns null
                // before the Integer is unboxed for the comparison.
                if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    new Handler().postDelayed(new PermissionGrantedRunnable(this), 2000);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Toast.makeText(
                            getApplicationContext(),
                            "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings",
                            Toast.LENGTH_LONG)
                            .show();
                    // Finishing here closes the splash without ever opening home.
                    finish();
                }
                // Returning stops control from falling through into the default branch.
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Created and loaded in onCreate via loadInterstitialAd, and read by showInterstitialAd from
     * openHome.
     */
    private InterstitialAd interstitialAd;

    public void loadInterstitialAd() {
        // A new ad object replaces any earlier one each time this runs.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppConfig.admobInterstitialId);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new InterstitialAdListener2(this));
    }

    public void showInterstitialAd() {
        // Shows only when the field is set and isLoaded() returns true. Otherwise it just logs.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
        }
    }
}
