// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (play-services-maps, off the class path).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

import com.google.android.gms.maps.MapsInitializer;

public final class BitmapDescriptorFactory {
    public static final float HUE_RED = 0.0f;
    public static final float HUE_GREEN = 120.0f;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        checkInitialized();
        return new BitmapDescriptor(hue, null);
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        checkInitialized();
        return new BitmapDescriptor(HUE_RED, image);
    }

    // As with the real factory, Maps must have been initialised (MapsInitializer or a map view) first.
    private static void checkInitialized() {
        if (!MapsInitializer.isInitialized()) {
            throw new NullPointerException("IBitmapDescriptorFactory is not initialized");
        }
    }
}
