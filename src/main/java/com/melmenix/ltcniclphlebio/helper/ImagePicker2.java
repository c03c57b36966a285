package com.melmenix.ltcniclphlebio.helper;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * ImagePicker for a list row: the row's views and position, set in the static fields before the
 * start, are handed back with the photo. The gallery is offered only when galleryaccessinapp is 1.
 */
public class ImagePicker2 extends ImagePicker {

    public interface Picker {
        void onImagePicked(Bitmap bitmap, String imagePath, RelativeLayout relativeLayout,
                           TextView textView, ImageView imageView, int poss);
    }

    public static Picker picker;
    public static RelativeLayout relativeLayout;
    public static TextView textView;
    public static ImageView imageView;
    public static int poss;
    public static int galleryaccessinapp;

    @Override
    protected boolean allowGallery() {
        return galleryaccessinapp == 1;
    }

    @Override
    protected void onPicked(Bitmap bitmap, String imagePath) {
        picker.onImagePicked(bitmap, imagePath, relativeLayout, textView, imageView, poss);
    }
}
