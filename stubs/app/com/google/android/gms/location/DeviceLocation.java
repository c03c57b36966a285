// Part of the stand-in for play-services-location (off the class path): the device's LocationManager, which the
// FusedLocationApi, SettingsApi and FusedLocationProviderClient stand-ins route through.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

final class DeviceLocation {
    private DeviceLocation() {
    }

    static LocationManager manager(Context context) {
        return context.getSystemService(LocationManager.class);
    }

    /** The newest last-known fix of any provider, or null. */
    static Location lastLocation(Context context) {
        LocationManager manager = manager(context);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /**
     * The provider a request is served from: for high accuracy GPS first, otherwise the fused or network
     * provider first; the first of these the device has, or null if it has none.
     */
    static String provider(LocationManager manager, int priority) {
        String[] order = priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? new String[] {LocationManager.GPS_PROVIDER, LocationManager.FUSED_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[] {LocationManager.FUSED_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
        List<String> all = manager.getAllProviders();
        for (String provider : order) {
            if (all.contains(provider)) return provider;
        }
        return null;
    }
}
