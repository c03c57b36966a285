// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps, off the class path):
// a marker image, either the default marker in a hue or a bitmap.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    public final float hue;
    public final Bitmap bitmap;

    BitmapDescriptor(float hue, Bitmap bitmap) {
        this.hue = hue;
        this.bitmap = bitmap;
    }
}
