// Stand-in for com.google.android.gms.maps.MapsInitializer (play-services-maps, off the class path).
// There is no renderer to load: initialising marks Maps ready for BitmapDescriptorFactory.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {
    private static boolean initialized;

    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        initialized = true;
        return ConnectionResult.SUCCESS;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
