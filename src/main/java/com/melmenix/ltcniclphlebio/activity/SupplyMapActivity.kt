/*
 * Drawer screen that shows supply hubs on an embedded MapView. onCreate passes the saved state to
 * the MapView and loads the map asynchronously. Once it is ready, the UI settings are applied and
 * the hub list is requested from the server. The response fills hubList, and setMarkers then draws
 * a green marker for the device location from NewLocationService, a red marker per hub, and
 * centres on the first hub. Each lifecycle callback is forwarded to the MapView, which needs them
 * to render and release resources.
 */
package com.melmenix.ltcniclphlebio.activity

import android.os.Bundle
import android.util.Log
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.application.MyApplication
import com.melmenix.ltcniclphlebio.databinding.ActivitySupplyMapBinding
import com.melmenix.ltcniclphlebio.model.SupplyHub
import com.melmenix.ltcniclphlebio.service.NewLocationService
import com.melmenix.ltcniclphlebio.service.WebServiceHandler
import com.melmenix.ltcniclphlebio.service.WebServiceListener
import org.json.JSONException
import org.json.JSONObject

class SupplyMapActivity : DrawerBaseActivity() {
    lateinit var binding: ActivitySupplyMapBinding
    var savedInstanceState: Bundle? = null
    /**
     * Assigned in onMapReady. setMarkers is reached only through getNearbyHubs, which is called
     * from there, so the map is initialised whenever markers are drawn.
     */
    lateinit var map: GoogleMap
    /**
     * Hubs are appended for each successful response and never removed.
     */
    var hubList = ArrayList<SupplyHub>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySupplyMapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        this.savedInstanceState = savedInstanceState ?: null
        initAndLoadMap(savedInstanceState)
    }

    private fun initAndLoadMap(savedInstanceState: Bundle?) {
        // MapView must receive onCreate with the saved bundle before getMapAsync.
        binding.mapView.onCreate(savedInstanceState)
        // Resumed here so the map starts rendering at once; onResume below calls it again when the
        // activity resumes.
        binding.mapView.onResume()

        // Initialises the Maps SDK so BitmapDescriptorFactory can be used in setMarkers.
        MapsInitializer.initialize(this);

        binding.mapView.getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(googleMap: GoogleMap) {
                map = googleMap

                if (map != null) {
                    map.uiSettings.isMapToolbarEnabled = false
                    map.uiSettings.isZoomControlsEnabled = true
                    map.uiSettings.isMyLocationButtonEnabled = false
                    map.uiSettings.isZoomGesturesEnabled = true
                    map.uiSettings.isCompassEnabled = false
                    // The Maps SDK needs location permission granted at runtime for this setting
                    // and throws SecurityException without it.
                    map.isMyLocationEnabled = true
                    getNearbyHubs()
                }
            }
        })
    }

    private fun getNearbyHubs() {
        val builder = WebServiceHandler.createBuilder(
            arrayOf("user"),
            arrayOf("user")
        )
        val webServiceHandler = WebServiceHandler(this)
        webServiceHandler.serviceListener = object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Nearby", response)
                // Markers and alerts touch the map and views, so the parsing runs on the UI
                // thread.
                runOnUiThread {
                    var jsonObject: JSONObject
                    try {
                        jsonObject = JSONObject(response)
                        val status = jsonObject.getString("status")
                        if (status == "OK") {

                            // Every element must contain servicehubname, address, latitude and
                            // longitude. A missing key throws, stops the loop, and skips
                            // setMarkers, so hubs already added get no markers.
                            val servicehubdetails = jsonObject.getJSONArray("servicehubdetails")
                            var i = 0
                            while (i < servicehubdetails.length()) {
                                val objects = servicehubdetails.getJSONObject(i)
                                val s = objects.getString("servicehubname")
                                val address = objects.getString("address")
                                val latitude = objects.getDouble("latitude")
                                val longitude = objects.getDouble("longitude")

                                var st = SupplyHub()
                                st.servicehubname = s
                                st.address = address
                                st.latitude = latitude
                                st.longitude = longitude
                                hubList.add(st)
                                i++
                            }
                            // Called once, after the whole array is parsed.
                            setMarkers()

                        } else {
                            MyApplication.errorAlert(
                                this@SupplyMapActivity,
                                "Couldn't get nearby hubs",
                                "Nearby Hubs"
                            )
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        webServiceHandler.post(AppConstants.URL_GET_SUPPLY_HUBS, builder, true)
    }

    private fun setMarkers() {
        // A latitude of exactly 0.0 is treated as no fix, so a location of (0.0, 10.0) gets no
        // marker.
        if (NewLocationService.mCurrentLocation != null && NewLocationService.mCurrentLocation!!.latitude != 0.0) {
            map.addMarker(
                MarkerOptions()
                    .position(
                        LatLng(
                            NewLocationService.mCurrentLocation!!.latitude,
                            NewLocationService.mCurrentLocation!!.longitude
                        )
                    )
                    .title("You are here")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
            )!!.showInfoWindow()
        }


        for (i in hubList.indices) {
            map.addMarker(
                MarkerOptions()
                    .position(LatLng(hubList[i].latitude, hubList[i].longitude))
                    .title(hubList[i].servicehubname)
                    .icon(
                        BitmapDescriptorFactory.defaultMarker(
                            BitmapDescriptorFactory.HUE_RED
                        )
                    )
            )
            // Only the first hub moves the camera, to zoom level 8. With an empty list the camera
            // stays where it is.
            if (i == 0) {
                val center =
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            hubList[i].latitude,
                            hubList[i].longitude
                        ), 8f
                    )
                map.animateCamera(center)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // txtTitle and navigationView come from DrawerBaseActivity. The hubs item is checked so
        // the drawer marks this screen.
        txtTitle.text = "Supply Hubs Nearby"
        val mi = navigationView.menu.findItem(R.id.action_hubs)
        mi.isChecked = true
        binding.mapView.onResume()
    }

    override fun onPause() {
        // The MapView is paused before super, the reverse of the order used in onResume.
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }
}
