// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (play-services-maps, off the class path).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
