// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps, off the class path):
// a marker on a GoogleMap stand-in, keeping the options it was added with.
package com.google.android.gms.maps.model;

public final class Marker {
    public final MarkerOptions options;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
