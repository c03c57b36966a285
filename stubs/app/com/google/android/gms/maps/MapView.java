// Stand-in for com.google.android.gms.maps.MapView (play-services-maps, off the class path): a View holding a
// GoogleMap stand-in, made in onCreate and handed to getMapAsync callbacks on the main thread.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private GoogleMap map;
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private boolean resumed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        MapsInitializer.initialize(getContext());
        map = new GoogleMap(getContext());
        for (OnMapReadyCallback callback : pending) {
            deliver(callback);
        }
        pending.clear();
    }

    public void onResume() {
        resumed = true;
    }

    public boolean isResumed() {
        return resumed;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    /** Callbacks given before onCreate wait for the map. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            pending.add(callback);
        } else {
            deliver(callback);
        }
    }

    private void deliver(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
