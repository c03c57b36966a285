/*
 * Shows a technician's stops for the day on a map and draws a driving route through them, and lets
 * the user accept the whole route with an optional note. onCreate wires the views, asks for the
 * map asynchronously and starts a fused last-location lookup. Once onMapReady stores the map,
 * getMapLocation loads the stops into locationList and setMarkers draws numbered markers and
 * requests the full route. Route results come back through onTaskDone, which draws the polyline
 * and fills the distance and time labels. Tapping a marker requests a direct route from
 * lastLat/lastLong to that marker, and the Start Shift dialog posts the acceptance with the fused
 * coordinates.
 */
package com.melmenix.ltcniclphlebio.activity

import android.Manifest
import android.app.ActionBar
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapFragment
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.adapter.OnClecks
import com.melmenix.ltcniclphlebio.adapter.SampleRecyclarViewAdapter2
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.application.MyApplication
import com.melmenix.ltcniclphlebio.directionHelpers.FetchURL
import com.melmenix.ltcniclphlebio.directionHelpers.TaskLoadedCallback
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility
import com.melmenix.ltcniclphlebio.model.Clients
import com.melmenix.ltcniclphlebio.model.MapClients
import com.melmenix.ltcniclphlebio.service.NewLocationService
import com.melmenix.ltcniclphlebio.service.WebServiceHandler
import com.melmenix.ltcniclphlebio.service.WebServiceListener

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

/**
 * Route results arrive through onTaskDone from TaskLoadedCallback, and the map arrives through
 * onMapReady. Neither OnClecks method does any work here.
 */
class MapsActivity: DrawerBaseActivity(),  OnMapReadyCallback, TaskLoadedCallback,
    OnClecks {

    /**
     * Only touched when the dialog is cancelled; the safe call does nothing while it is null.
     */
    private var mAdapter: SampleRecyclarViewAdapter2?=null

    private var place1: MarkerOptions? = null
    private var place2: MarkerOptions? = null

    /**
     * The one route line on the map. onTaskDone removes it before adding the next, so only the
     * latest route is drawn.
     */
    private var currentPolyline: Polyline? = null
    /**
     * Assigned in onMapReady. setMarkers and onTaskDone read it, which is why getMapLocation is
     * started from onMapReady and not from onCreate.
     */
    private lateinit var map: GoogleMap

    /**
     * Stops in server order: index i is labelled stop i+1 and the last entry is the route
     * destination. getMapLocation appends without clearing, so a repeated load would add
     * duplicates.
     */
    var locationList: ArrayList<MapClients> = ArrayList()
    private lateinit var totalStop: TextView
    private lateinit var totalDistance: TextView
    private lateinit var stopPosition: TextView
    private lateinit var totalTime: TextView
    private lateinit var txtDistance: TextView
    private lateinit var layout_2: CardView
    private lateinit var txtTime: TextView
    private lateinit var txtAddress: TextView
    /**
     * Route origin for both the full route and marker-tap routes. 0.0 is treated as "no fix yet".
     */
    var lastLat: Double = 0.0
    var lastLong: Double = 0.0
    var startShift: Button? = null
    var distanct: Int = 0
    private lateinit var mapNumber: TextView
    var geocoder: Geocoder? = null
    var savedInstanceState:Bundle?=null
    /**
     * Written asynchronously by getLocation. They stay 0.0 if permission is missing or no last
     * location exists. They are sent with the route acceptance and used as the fallback origin.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    /**
     * Holds whichever route result arrives first, normally the full multi-stop route. Marker taps
     * restore the total labels from these values after a single-stop route replaces the other
     * labels.
     */
    private var totalDistanceString: String? = null
    private var totalTimeString: String? = null
    private lateinit var fusedLocationClient : FusedLocationProviderClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maps)

        // setContentView above must run first, or findViewById would find none of these views.
        txtDistance=findViewById(R.id.txtDistance)
        totalDistance=findViewById(R.id.totalDistance)
        totalTime=findViewById(R.id.totalTime)
        totalStop=findViewById(R.id.totalStop)
        stopPosition=findViewById(R.id.stopPosition)
        layout_2=findViewById(R.id.cardView)
        txtTime=findViewById(R.id.txtTime)
        txtAddress=findViewById(R.id.txtAddress)
        startShift = findViewById(R.id.btnStartShift)
        // The dialog is opened as type 2, which lets the explanation be empty; only types 1 and 3
        // insist on text.
        startShift!!.setOnClickListener {
            showDialog(2, "Accept Full Route", "You are selecting to Accepting your entrie route " +
                    "and all orders for today. Please enter your explanation " +
                    "below and tap submit.", "0")


        }

        // Reads the location last stored by NewLocationService. A latitude of exactly 0.0 counts
        // as no fix, so lastLat/lastLong keep 0.0 and setMarkers tries again later.
        val lat = NewLocationService.mCurrentLocation
        if(lat != null && lat.latitude != 0.0) {
            lastLat = lat.latitude
            lastLong = lat.longitude
        }

        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val add = inflater.inflate(R.layout.custom_marker_layout, null)


        // getMapAsync returns immediately and calls onMapReady once the map is usable, so nothing
        // here may touch map.
        val mapFragment = fragmentManager
            .findFragmentById(R.id.mapNearBy) as MapFragment
        mapFragment.getMapAsync(this)

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // The fused result arrives later, so latitude/longitude may still be 0.0 when setMarkers
        // runs.
        getLocation()
    }

    private fun getMapLocation() {
        // The only parameter is the stored user id, sent as an empty string when none is saved.
        val nVP = WebServiceHandler.createBuilder(
            arrayOf("tech_id"), arrayOf(SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, ""))
        )
        val wb = WebServiceHandler(this)
        wb.serviceListener = object : WebServiceListener{
            override fun onResponse(response: String) {
                Log.e("Nearby", response)
                // Parsing and all view updates are moved onto the UI thread, because the listener
                // may be called from elsewhere.
                this@MapsActivity.runOnUiThread{
                    try {
                        val jsonObject = JSONObject(response)
                        // Read before the status check, so a response lacking this key throws and
                        // skips the button update and all markers.
                        AppConstants.BACKGROUND_STATUS = jsonObject.getInt("tech_background_location_status")
                        if (AppConstants.BACKGROUND_STATUS == 0) {
                            startShift!!.visibility = View.VISIBLE
                        } else {
                            startShift!!.visibility = View.GONE
                        }
                        // Only an "OK" status loads stops. A missing field throws inside the loop,
                        // which leaves a partial list and skips setMarkers, so no markers are
                        // drawn.
                        if (jsonObject.getString("status") == "OK") {
                            val jsonArray = jsonObject.getJSONArray("Client_Details")
                            val size = jsonArray.length()
                            for (i in 0 until size){
                                val obj1: JSONObject = jsonArray.getJSONObject(i)
                                val obj = MapClients();
                                obj.clientName = obj1.getString("client_name");
                                obj.address = obj1.getString("address");
                                obj.client_latitude = obj1.getDouble("client_latitude")
                                obj.client_longitude = obj1.getDouble("client_longitude")
                                locationList.add(obj);
                            }
                            setMarkers();
                        }else{
                            val safe = jsonObject.getString("message")
                            // Any other status shows the server's own message in an alert.
                            MyApplication.errorAlert(this@MapsActivity, safe, "")
                        }

                    }catch (e: JSONException){
                        e.printStackTrace()
                    }
                }
            }
        }
        wb.post(AppConstants.URL_GET_MAP_ROUTES, nVP, true)
    }




    private fun setMarkers(){

        val count = locationList.size
        // For example, three stops give "3 Stops".
        totalStop.text = count.toString() + " Stops"
        val lat = NewLocationService.mCurrentLocation
        if(lat != null && lat.latitude != 0.0) {
            // The green marker uses the service location, not the fused one, and its info window
            // is opened at once.
            val mMarker: Marker?
            mMarker = map.addMarker(
                MarkerOptions().position(LatLng(lat.latitude, lat.longitude))
                    .title("You are here").icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
            )
            mMarker!!.showInfoWindow()
        }

        val size = locationList.size


            //Add rest of markers from address
            for (i in 0 until size) {
                // A fresh view is inflated for each stop, so every bitmap carries its own number;
                // reusing one view would stamp all markers alike. mapNumber ends up pointing at
                // the last view.
                val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val add = inflater.inflate(R.layout.custom_marker_layout, null)

                mapNumber = add.findViewById(R.id.num_txt)
                mapNumber.setText("" + (i+1))

                // Each marker's title is the client name, which the tap listener does not use. The
                // listener matches on position instead.
                map.addMarker(
                    MarkerOptions().position(LatLng(locationList[i].client_latitude!!,locationList[i].client_longitude!!)).title(locationList[i].clientName)
                        .icon(
                            BitmapDescriptorFactory.fromBitmap(
                                createDrawableFromView(this, add)
                            )
                        )
                )

                // Only the first stop moves the camera, animating to zoom 8 on it.
                if(i==0) {
                    val location: CameraUpdate? = CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            locationList[i].client_latitude!!,
                            locationList[i].client_longitude!!
                        ), 8f
                    )
                    map.animateCamera(location)
                }
            }

        // No stops means there is no route to request
        if (locationList.isEmpty()) return

        // The last stop in list order is the destination. For example, with three stops index 2 is
        // the destination and indexes 0 and 1 become waypoints.
        val locationlast = locationList.size
        val last_lat = locationList[locationlast-1].client_latitude
        val last_long = locationList[locationlast-1].client_longitude
        Log.d("first and last", ""+last_lat+" : "+last_long)

            val a = locationList[locationlast-1].client_latitude
            val b = locationList[locationlast-1].client_longitude
            // The origin is lastLat/lastLong, refreshed here from the current or fused location
            // when onCreate had no fix. The destination is the last stop in list order, and getUrl
            // adds the other stops as waypoints.
            if (lastLat == 0.0 && lastLong == 0.0) {
                if (lat != null && lat.latitude != 0.0) {
                    lastLat = lat.latitude
                    lastLong = lat.longitude
                } else if (latitude != 0.0) {
                    lastLat = latitude
                    lastLong = longitude
                }
            }
            // FetchURL receives the URL and the mode, and its result comes back in onTaskDone. If
            // no fix was found anywhere, the origin stays 0.0,0.0.
            FetchURL(this).execute(getUrl(LatLng(lastLat,lastLong), LatLng(a!!,b!!), "driving"),"driving")



    }
    /**
     * Joins origin, destination, mode and waypoints into a directions request in JSON form. With
     * one stop the loop runs zero times and "waypoints=" is sent empty. With three stops it yields
     * via:lat0,lng0|via:lat1,lng1| with a trailing bar. Null coordinates would print as the text
     * "null".
     */
    private fun getUrl(origin: LatLng?, dest: LatLng?, directionMode: String): String? {
        // Origin of route
        val str_origin = "origin=" + origin?.latitude + "," + origin?.longitude
        // Destination of route
        val str_dest = "destination=" + dest?.latitude + "," + dest?.longitude
        // Mode
        val mode = "mode=$directionMode"


        var waypoints ="waypoints="

        // Every stop except the last one is passed through as a "via:" waypoint
        for(i in 0 until locationList.size-1) {
            val lat =  locationList[i].client_latitude
            val lng =  locationList[i].client_longitude

            waypoints += "via:"+lat+"," + lng + "|"
        }

        // Building the parameters to the web service
        val parameters = "$str_origin&$str_dest&$mode&$waypoints"
        // Output format
        val output = "json"
        Log.d("link : ",AppConstants.URL_GOOGLE_APIS + "maps/api/directions/$output?$parameters&key=" + getString(R.string.google_maps_key))
        return AppConstants.URL_GOOGLE_APIS + "maps/api/directions/$output?$parameters&key=" + getString(R.string.google_maps_key)
    }



    /**
     * Same request without waypoints, used by marker taps for a direct route from the origin to
     * one stop.
     */
    private fun getUrl1(origin: LatLng?, dest: LatLng?, directionMode: String): String? {
        // Origin of route
        val str_origin = "origin=" + origin?.latitude + "," + origin?.longitude
        // Destination of route
        val str_dest = "destination=" + dest?.latitude + "," + dest?.longitude
        // Mode
        val mode = "mode=$directionMode"


        // Building the parameters to the web service
        val parameters = "$str_origin&$str_dest&$mode"
        // Output format
        val output = "json"
        return AppConstants.URL_GOOGLE_APIS + "maps/api/directions/$output?$parameters&key=" + getString(R.string.google_maps_key)
    }




    /**
     * Opens a borderless dialog 80 pixels narrower than the screen, so 1080 gives 1000, using the
     * title and text given. Submit posts the acceptance and Cancel only closes the dialog.
     */
    private fun showDialog(type: Int, title: String, description: String, clientId: String){
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val deviceWidth = size.x

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_reject)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = deviceWidth - 80
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp

        val txtTitle = dialog.findViewById<View>(R.id.txtTitle) as TextView
        txtTitle.text = title
        val txtDescription = dialog.findViewById<View>(R.id.txtDescription) as TextView
        txtDescription.text = description

        val etReason = dialog.findViewById<View>(R.id.etReason) as EditText
        val btnSubmit = dialog.findViewById<View>(R.id.btnSubmit)
        btnSubmit.setOnClickListener(View.OnClickListener {
            // Trimming drops every character up to space, so a note of only spaces or control
            // characters counts as empty.
            val reason = etReason.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(reason) && (type == 1 || type == 3)) {
                Toast.makeText(this, "Please write your explanation", Toast.LENGTH_SHORT)
                    .show()
                return@OnClickListener
            }
            // The dialog closes before the request starts, so the response alerts appear over the
            // map, not the dialog.
            dialog.dismiss()
            acceptFullRoute(reason)

        })

        val btnCancel = dialog.findViewById<View>(R.id.btnCancel)
        btnCancel.setOnClickListener {
            dialog.dismiss()
            // A safe call, so it has no effect while mAdapter is null.
            mAdapter?.notifyDataSetChanged()
        }

        dialog.show()
    }

    private fun acceptFullRoute(reason: String) {
        val date: String
        // Local time in month/day/year and 24-hour form, using the default locale and time zone.
        val dateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        val cal: Date = Date()
        date = dateFormat.format(cal)
        // Coordinates are sent as text, so a missing fix goes out as "0.0".
        val nVP = WebServiceHandler.createBuilder(
            arrayOf("tech_id", "statusnotes", "latitude", "longitude", "apptype", "current_date"),
            arrayOf(
                SharedPreferenceUtility.getInstance().get(
                    AppConstants.PREF_USER_ID,
                    ""
                ), reason, "" + latitude, "" + longitude, "android", date
            )
        )
        val wb = WebServiceHandler(this)
        wb.serviceListener = object : WebServiceListener{
            override fun onResponse(response: String) {
                Log.e("AcceptFullRoute", response)
                this@MapsActivity.runOnUiThread{
                    try {
                        val jsonObject = JSONObject(response)
                        if (jsonObject.getString("status") == "OK") {
                            val safe = jsonObject.getString("message")
                            // Leaving goes to NewMainActivity only on an OK status, once the alert
                            // is confirmed. On an error the screen stays open with the alert.
                            MyApplication.singleActionWarningAlert(this@MapsActivity, safe, "Orders", "Ok", R.drawable.ic_circle_success, R.color.fancyColorSuccess) {
                                val intent = Intent(this@MapsActivity, NewMainActivity::class.java)
                                startActivity(intent)
                                finish()
                            }
                        }else{
                            val safe = jsonObject.getString("message")
                            MyApplication.errorAlert(this@MapsActivity, safe, "Orders")
                        }
                    }catch (e: JSONException){
                        e.printStackTrace()
                        // A response that is not valid JSON, or lacks status or message, ends here
                        // with a generic alert instead of silence.
                        MyApplication.errorAlert(this@MapsActivity, "Could not read the server response.", "Orders")
                    }
                }
            }
        }
        wb.post(AppConstants.URL_ACCEPT_FULL_ROUTE, nVP, true)
    }

    /**
     * Expects values[0] as PolylineOptions and values[1] and values[2] as distance and duration
     * text. The casts throw if that order changes. The route labels always show the newest result,
     * while the totals are set only once.
     */
    override fun onTaskDone(vararg values: Any?) {
        txtDistance.setText("" + values[1])
        txtTime.setText("" + values[2])
        Log.d("values", values[1] as String)
        if(totalDistanceString == null) {
            totalDistanceString = values[1] as String?
            totalTimeString = values[2] as String?
            totalDistance.setText("" + values[1])
            totalTime.setText("" + values[2])
        }


        // Removing the old line first keeps a tap route from stacking on the full route.
        if (currentPolyline != null) currentPolyline!!.remove()

        currentPolyline = map.addPolyline(values[0] as PolylineOptions)
    }



    override fun onResume() {
        super.onResume()
    }

    /**
     * Lays the inflated marker view out at screen size and draws it into an ARGB_8888 bitmap of
     * its measured size. The context must be an Activity because of the cast.
     */
    fun createDrawableFromView(context: Context, view: View): Bitmap {
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        view.layoutParams = ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT)
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels)
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
        view.buildDrawingCache()
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Storing map before anything else matters, since getMapLocation leads to setMarkers, which
     * draws on it.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        getMapLocation()

        map.setOnMarkerClickListener(GoogleMap.OnMarkerClickListener { marker ->
            totalDistance.setText(totalDistanceString)
            totalTime.setText(totalTimeString)
            val addr = marker.position
            var address: String? = null
            // Asks for at most one address. An IOException or an empty result leaves address null,
            // and setText then shows nothing.
            geocoder = Geocoder(this, Locale.getDefault())
            val addresses = try {
                geocoder!!.getFromLocation(
                    marker.position.latitude,
                    marker.position.longitude,
                    1
                )
            } catch (e: IOException) {
                null
            }
            if (!addresses.isNullOrEmpty()) {
                address = addresses[0].getAddressLine(0)
            }

            txtAddress.setText(address)
            // Requests a direct route to the tapped marker. Its result replaces the polyline and
            // the route labels, while the totals keep the first result.
            FetchURL(this).execute(getUrl1(LatLng(
                lastLat,lastLong),
                LatLng(
                    addr.latitude,
                    addr.longitude
                ),"driving"),"driving")

            // The stop number is found by matching the marker's own position
            for (i in 0 until locationList.size) {
                // The stop whose coordinates equal the tapped marker's position sets the label.
                // Marker taps on the "You are here" marker go through the same matching.
                if (locationList[i].client_latitude == addr.latitude && locationList[i].client_longitude == addr.longitude) {
                    // If two stops share coordinates, the later index wins. A marker matching no
                    // stop leaves the previous label in place.
                    stopPosition.text = "Stop " + (i+1)
                }
            }
            // Returning false keeps the map's default tap behaviour, which opens the info window
            // and centres the camera on the marker.
            false
        })
    }

    override fun onclicks(abc: String?, position: Int, a: Int) {

    }

    override fun onGetList(type: Boolean, position: Int, clientsArrayList: ArrayList<Clients>?) {
        TODO("Not yet implemented")
    }

    /**
     * Returns silently when neither fine nor coarse permission is granted, and no permission is
     * requested here. A null last location also leaves latitude/longitude unchanged.
     */
    fun getLocation() {

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED && ActivityCompat
                .checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        val task: Task<Location> = fusedLocationClient.lastLocation
        task.addOnSuccessListener(object : OnSuccessListener<Location?> {
            override fun onSuccess(location: Location?) {
                if (location == null) return
                latitude = location.latitude
                longitude=location.longitude
            }
        })
    }
}
