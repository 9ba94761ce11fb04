package com.theartofdev.edmodo.cropper;

import android.net.Uri;

/**
 * Stand-in for the image cropper library's view class, holding only the two types the app uses:
 * the guidelines option c_2 and the crop result a_2, whose f() is the cropped image's Uri.
 */
public class CropImageView {
    public enum c_2 {
        ON
    }

    public static class a_2 {
        private final Uri uri;

        a_2(Uri uri) {
            this.uri = uri;
        }

        public Uri f() {
            return uri;
        }
    }
}
