// Stand-in for com.google.android.gms.location.FusedLocationProviderApi (play-services-location, off the class
// path): fixes come from the device's LocationManager and are handed on to the gms LocationListener.
package com.google.android.gms.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public final class FusedLocationProviderApi {

    private final Map<LocationListener, android.location.LocationListener> registered = new HashMap<>();

    FusedLocationProviderApi() {
    }

    public Location getLastLocation(GoogleApiClient client) {
        return DeviceLocation.lastLocation(client.getContext());
    }

    /** Registers with the LocationManager's provider for the request's priority; fixes arrive on the main thread. */
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                                       LocationListener listener) {
        // Neither method checks that the client is connected, unlike the real API, which throws.
        // The request's fastest interval is ignored.
        LocationManager manager = DeviceLocation.manager(client.getContext());
        String provider = DeviceLocation.provider(manager, request.getPriority());
        if (provider == null) {
            return new PendingResult<>(new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE));
        }
        android.location.LocationListener forward = registered.remove(listener);
        if (forward != null) {
            manager.removeUpdates(forward);
        }
        forward = listener::onLocationChanged;
        registered.put(listener, forward);
        manager.requestLocationUpdates(provider, request.getInterval(), 0f, forward, Looper.getMainLooper());
        return new PendingResult<>(Status.RESULT_SUCCESS);
    }

    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener forward = registered.remove(listener);
        if (forward != null) {
            DeviceLocation.manager(client.getContext()).removeUpdates(forward);
        }
        return new PendingResult<>(Status.RESULT_SUCCESS);
    }
}
