package com.melmenix.ltcniclphlebio.helper;

import android.graphics.Bitmap;

/**
 * ImagePicker without the gallery: the photo comes from the camera only. Screens use it when the
 * server's galleryaccessinapp flag is not 1.
 */
public class ImagePicker3 extends ImagePicker {

    public interface Picker {
        void onImagePicked(Bitmap bitmap, String imagePath);
    }

    public static Picker picker;

    @Override
    protected boolean allowGallery() {
        return false;
    }

    @Override
    protected void onPicked(Bitmap bitmap, String imagePath) {
        picker.onImagePicked(bitmap, imagePath);
    }
}
