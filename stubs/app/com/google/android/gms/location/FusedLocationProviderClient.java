// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (play-services-location, off the
// class path): the last location comes from the device's LocationManager, as a real play-services Task.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /** Completes on the main thread with the newest last-known fix, or null; fails if it is not allowed. */
    public Task<Location> getLastLocation() {
        return Tasks.call(() -> DeviceLocation.lastLocation(context));
    }
}
