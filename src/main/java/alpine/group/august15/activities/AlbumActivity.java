/*
 * Builds a two-column grid of the image files found in an app-named folder at the root of external
 * storage. A tapped image is handed to ImageShareActivity through the static
 * AppConfig.savedImagePath rather than an intent extra. onCreate scans the folder once into
 * imagePaths before the adapter is created, so the grid and the empty message both reflect that
 * single scan. A Facebook native banner is then requested for adContainer, and
 * AlbumNativeAdListener either fills it or falls back to an AdMob banner.
 */
package alpine.group.august15.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import alpine.group.august15.AppConfig;
import alpine.group.august15.R;
import adapter.AlbumAdapter;

import java.io.File;
import java.util.ArrayList;

public class AlbumActivity extends android.support.v7.app.AppCompatActivity implements AlbumAdapter.AlbumItemListener {
    /**
     * Filled only by loadImages, and onItemClick indexes it with the adapter position, so its
     * order is the grid's order.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    RecyclerView imageGrid;
    TextView emptyMessage;
    ImageView backButton;
    LinearLayout adContainer;
    NativeBannerAd bannerAd;
    LinearLayout adView;
    /**
     * adView and adLayout are created and assigned by AlbumNativeAdListener.onAdLoaded, not in
     * this class.
     */
    NativeAdLayout adLayout;

    /**
     * Walks the listing from its last entry to its first, so the grid shows the reverse of
     * listFiles order. A null listing, when the folder is missing or unreadable, adds nothing and
     * leaves the empty message visible.
     */
    private void loadImages(File imagesFolder) {
        File[] files = imagesFolder.listFiles();
        if (files != null) {
            for (int i = files.length - 1; i >= 0; i--) {
                String filePath = files[i].toString();
                File imgFile = new File(filePath);
                Log.d(imgFile.length() + "", imgFile.length() + "");
                // Files of 1 KB or less are treated as broken images
                if (imgFile.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else if (imgFile.toString().contains(".jpg") || imgFile.toString().contains(".png") || imgFile.toString().contains(".jpeg")) {
                    imagePaths.add(filePath);
                }
                System.out.println(filePath);
            }
        } else {
            System.out.println("Empty Folder");
        }
    }

    public void loadBannerAd(Context context, LinearLayout linearLayout) {
        bannerAd = new NativeBannerAd(this, AppConfig.facebookNativeId);
        bannerAd.setAdListener(new AlbumNativeAdListener(this, context, linearLayout));
        bannerAd.loadAd();
    }

    @Override
    public void onItemClick(int position) {
        // Set before the activity starts because ImageShareActivity reads it in its onCreate.
        AppConfig.savedImagePath = imagePaths.get(position);
        startActivity(new Intent(AlbumActivity.this, ImageShareActivity.class));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_album);
        backButton = findViewById(R.id.btn_back);
        emptyMessage = findViewById(R.id.empty_message);
        backButton.setOnClickListener(new AlbumBackClickListener(this));
        File imagesRoot = new File(Environment.getExternalStorageDirectory().getPath()
                + "/" + AppConfig.appName + "/");
                loadImages(imagesRoot);
        imageGrid = findViewById(R.id.image_grid);
        imageGrid.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        imageGrid.setAdapter(new AlbumAdapter(this, this, imagePaths));
        if (imagePaths.size() > 0) {
            emptyMessage.setVisibility(View.GONE);
        } else {
            emptyMessage.setVisibility(View.VISIBLE);
        }
        adContainer = findViewById(R.id.adContainer);
        loadBannerAd(this,adContainer);
    }

}
