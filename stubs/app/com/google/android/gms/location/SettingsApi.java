// Stand-in for com.google.android.gms.location.SettingsApi (play-services-location, off the class path):
// answers from whether the LocationManager providers the requests need are there and enabled.
package com.google.android.gms.location;

import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class SettingsApi {

    SettingsApi() {
    }

    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
                                                                      LocationSettingsRequest request) {
        // The always-show flag is never read, and the status comes only from the device's
        // LocationManager providers.
        LocationManager manager = DeviceLocation.manager(client.getContext());
        int code = LocationSettingsStatusCodes.SUCCESS;
        for (LocationRequest locationRequest : request.getLocationRequests()) {
            String provider = DeviceLocation.provider(manager, locationRequest.getPriority());
            if (provider == null) {
                code = LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE;
                break;
            }
            if (!manager.isProviderEnabled(provider)) {
                code = LocationSettingsStatusCodes.RESOLUTION_REQUIRED;
            }
        }
        return new PendingResult<>(new LocationSettingsResult(new Status(code)));
    }
}
