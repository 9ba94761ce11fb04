package com.theartofdev.edmodo.cropper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.io.InputStream;

/**
 * Stand-in for the image cropper library's entry point: picks an image (request 200) and starts
 * CropImageActivity on it (request 203), whose result a(Intent) hands back.
 */
public final class e_2 {
    static final String EXTRA_SOURCE = "crop_source";
    static final String EXTRA_FIX_ASPECT = "crop_fix_aspect";
    static final String EXTRA_RESULT = "crop_result";

    private e_2() {
    }

    /** Starts picking an image with request code 200. */
    public static void a(Activity activity) {
        // Offers only content pickers, while the library's chooser also lists camera apps.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(Intent.createChooser(pick, "Select source"), 200);
    }

    /** The Uri that the picker returned. */
    public static Uri a(Context context, Intent data) {
        // Reads only the returned data Uri; the library's version also handles a camera capture.
        return data == null ? null : data.getData();
    }

    /** True when read permission is not held and the image cannot be read without it. */
    public static boolean a(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT < 23 || context.checkSelfPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null;
        } catch (Exception e) {
            return true;
        }
    }

    public static a_2 a(Uri uri) {
        return new a_2(uri);
    }

    /** The crop screen's result, or null when it returned none. */
    public static CropImageView.a_2 a(Intent data) {
        Uri uri = data == null ? null : (Uri) data.getParcelableExtra(EXTRA_RESULT);
        return uri == null ? null : new CropImageView.a_2(uri);
    }

    /** Options of one crop; a(Activity) starts the crop screen with request code 203. */
    public static final class a_2 {
        private final Uri source;
        private boolean fixAspectRatio;

        a_2(Uri source) {
            this.source = source;
        }

        /** Guidelines are drawn by the real cropper only; the stand-in has no overlay. */
        public a_2 a(CropImageView.c_2 guidelines) {
            return this;
        }

        /** With a fixed aspect ratio the crop window is square. */
        public a_2 a(boolean fixAspectRatio) {
            this.fixAspectRatio = fixAspectRatio;
            return this;
        }

        public void a(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(EXTRA_SOURCE, source);
            intent.putExtra(EXTRA_FIX_ASPECT, fixAspectRatio);
            activity.startActivityForResult(intent, 203);
        }
    }
}
