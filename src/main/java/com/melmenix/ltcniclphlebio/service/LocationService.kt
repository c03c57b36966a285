/*
 * Runs as a foreground service that connects to Google Play services. It checks the device
 * location settings and, once they pass, receives high-accuracy fused location fixes. onCreate
 * posts the ongoing notification. onStartCommand rebuilds and connects the client, builds the
 * request and settings request, then asks for a settings check. onResult starts updates, and each
 * fix reaches onLocationChanged, which posts coordinates to the server through WebServiceHandler.
 * State is shared through the companion fields and MainActivity's static fields, and the stopped
 * flag tells the teardown callbacks whether updates need removing.
 */
package com.melmenix.ltcniclphlebio.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.core.app.NotificationCompat

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.activity.MainActivity
import com.melmenix.ltcniclphlebio.activity.SplashActivity
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility

import okhttp3.FormBody

import org.json.JSONException

/**
 * The service is itself the connection, failure, location and settings-result callback, so it
 * passes `this` to the client, the settings check and the location registration.
 */
class LocationService : Service(), GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, LocationListener,
    ResultCallback<LocationSettingsResult> {
    protected val TAG = "MainActivity"

    private val MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 1

    protected val REQUEST_CHECK_SETTINGS = 1

    /**
     * 60000 ms, so a fix is requested about once a minute.
     */
    val UPDATE_INTERVAL_IN_MILLISECONDS: Long = 60000

    /**
     * 120000 ms, so fixes are accepted at most once every two minutes.
     */
    val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS: Long = 120000

    // Bundle keys
    protected val KEY_REQUESTING_LOCATION_UPDATES = "requesting-location-updates"
    protected val KEY_LOCATION = "location"
    protected val KEY_LAST_UPDATED_TIME_STRING = "last-updated-time-string"

    /**
     * Starts true, goes false on each start command, and goes back to true in stopLocationUpdates;
     * teardown paths call stopLocationUpdates only while it is false.
     */
    var stopped = true
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Every start resets the update state, drops any previous client and builds a fresh one.
     * START_NOT_STICKY means the system will not recreate the service after killing it unless a
     * new start arrives.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Toast.makeText(this, "Service started by user.", Toast.LENGTH_LONG).show()
        stopped = false
        mRequestingLocationUpdates = false
        mLastUpdateTime = ""

        Log.e("Fetching", "Location")
        updateValuesFromBundle()
        // Reading a lateinit property before assignment throws, and on the first start no client
        // exists yet.
        if (::mGoogleApiClient.isInitialized)
            mGoogleApiClient.disconnect()
        buildGoogleApiClient()
        mGoogleApiClient.connect()
        // Must run before buildLocationSettingsRequest, which reads mLocationRequest.
        createLocationRequest()
        buildLocationSettingsRequest()
        checkLocationSettings()
        return Service.START_NOT_STICKY
    }

    private fun updateValuesFromBundle() {
    }

    lateinit var mGoogleApiClient: GoogleApiClient
    lateinit var mLocationRequest: LocationRequest
    lateinit var mLocationSettingsRequest: LocationSettingsRequest
    protected var mLastUpdateTime: String? = null

    protected var mRequestingLocationUpdates: Boolean? = null


    /**
     * Only SUCCESS starts updates. RESOLUTION_REQUIRED just shows a toast, so no updates begin,
     * and any other status code is ignored.
     */
    public override fun onResult(locationSettingsResult: LocationSettingsResult) {
        val status = locationSettingsResult.status
        when (status.statusCode) {
            LocationSettingsStatusCodes.SUCCESS -> {
                Log.e(TAG, "All location settings are satisfied.")
                startLocationUpdates()
            }
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                Toast.makeText(this, "Need to enable location", Toast.LENGTH_SHORT).show()
            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                Log.e(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog not created.")
            }
        }
    }

    /**
     * Registers this service as the LocationListener. The flag becomes true when the PendingResult
     * reports back, whatever status it carries.
     */
    private fun locate() {
        val pendingResult = LocationServices.FusedLocationApi.requestLocationUpdates(
            mGoogleApiClient, mLocationRequest, this
        )

        pendingResult.setResultCallback(object : ResultCallback<Status> {
            override fun onResult(status: Status) {

                mRequestingLocationUpdates = true
            }

        })

    }
    /**
     * Seeds mCurrentLocation with the last known fix only when none is held yet; getLastLocation
     * can leave it null.
     */
    override fun onConnected(connectionHint: Bundle?) {
        Log.e(TAG, "Connected to GoogleApiClient")
        if (mCurrentLocation == null) {
            mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient)
            Log.e("location", "" + mCurrentLocation)

        }
    }

    /**
     * Suspension stops the service the same way a failed connection does.
     */
    override fun onConnectionSuspended(cause: Int) {
        Log.e(TAG, "Connection suspended")
        Toast.makeText(this, "Couldn't get location", Toast.LENGTH_SHORT).show()
        stopSelf()
        stopForeground(true)
        if (!stopped)
            stopLocationUpdates()
    }

    override fun onConnectionFailed(result: ConnectionResult) {
        Log.e(TAG, "Connection failed: ConnectionResult.getErrorCode() = " + result.errorCode)
        Toast.makeText(this, "Couldn't get location", Toast.LENGTH_SHORT).show()
        stopSelf()
        stopForeground(true)
        if (!stopped)
            stopLocationUpdates()
    }

    /**
     * Updates are removed before the disconnect, because stopLocationUpdates returns without
     * removing anything once the client is no longer connected.
     */
    override fun onDestroy() {
        super.onDestroy()
        Toast.makeText(this, "Service destroyed by user.", Toast.LENGTH_LONG).show()
        stopSelf()
        stopForeground(true)
        if (!stopped)
            stopLocationUpdates()
        if (::mGoogleApiClient.isInitialized)
            mGoogleApiClient.disconnect()
    }

    /**
     * A stored user id is the session check: an empty id logs the user out instead of sending
     * anything.
     */
    override fun onLocationChanged(location: Location?) {
        Log.e("CHECKINGLOC", "" + location!!.latitude + "")
        mCurrentLocation = location
        Log.e("LocationChanged", location.latitude.toString())
        val uId = SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, "")

        // Both checks require a non-empty id.
        if (!TextUtils.isEmpty(uId) && uId.length > 0) {
            // Only send the location to the server when the latitude has changed
            if (location.latitude == MainActivity.lastLat)
            {
                // Example: lastLat 12.5 and a new fix at 12.5/77.7 only refreshes the stored pair,
                // so a longitude-only move is never posted.
                MainActivity.lastLat = location.latitude
                MainActivity.lastLong = location.longitude
            }
            else{
                MainActivity.lastLat = location.latitude
                MainActivity.lastLong = location.longitude
                updateLocation(location, location.latitude.toString() + "", location.longitude.toString()+"")
            }

        }
        else {
            Toast.makeText(this, "Your session expired, please loign again", Toast.LENGTH_LONG).show()
            logout()
        }
    }
    /**
     * Clears all preferences, stops the service through MainActivity.serviceIntent and releases
     * the wake lock if it is held. It then restarts SplashActivity in a fresh task.
     */
    private fun logout(){
        SharedPreferenceUtility.getInstance().clearSharedPreferences()
        if (MainActivity.serviceIntent != null)
            stopService(MainActivity.serviceIntent)
        MainActivity.locationWakeLock?.let { if (it.isHeld) it.release() }
        MainActivity.locationWakeLock = null
        val intent = Intent(this, SplashActivity::class.java)
        // NEW_TASK is needed to start an activity from a service context, and CLEAR_TASK removes
        // the old activity stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }
    /**
     * Posts tech_id, latitude and longitude as form fields; the strings are the same coordinates
     * as the location argument.
     */
    private fun updateLocation(
        location: Location,
        latitude: String,
        longitude: String
    ) {
        val builder: FormBody.Builder = WebServiceHandler.createBuilder(
            arrayOf("tech_id", "latitude", "longitude"),
            arrayOf<String>(
                SharedPreferenceUtility.getInstance().get(
                    AppConstants.PREF_USER_ID, ""
                ), latitude, longitude
            )
        )
        val webServiceHandler = WebServiceHandler(this)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("UpdateLocation", response)
                // A post that failed updated nothing.
                if (response == WebServiceHandler.FAILURE_REPLY) return
                // Posts onto the main looper so the toast and the listener run on the main thread.
                Handler(Looper.getMainLooper()).post {
                    try {
                        Toast.makeText(this@LocationService, "Location Updated", Toast.LENGTH_SHORT).show()

                        // This class only reads locationFound. It is called after every reply that
                        // is not the failure reply, not just the first one; when it is null the
                        // call is skipped.
                        if (locationFound != null)
                            locationFound!!.onFirstLocationFound(location)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        })
        webServiceHandler.post(AppConstants.URL_UPDATE_LOCATION, builder, false)
    }

    /**
     * startForeground runs as soon as the service is created, with notification id 101.
     */
    override fun onCreate() {
        super.onCreate()
        val NOTIFICATION_CHANNEL_ID = "my_service"
        val channelName = "My Background Service"
        var channelId = ""
        // Notification channels exist only from Android O; below that channelId stays empty and
        // NotificationCompat does not use it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            channelId = createNotificationChannel(NOTIFICATION_CHANNEL_ID, channelName)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
        val notification = notificationBuilder.setOngoing(true)
            .setSmallIcon(R.drawable.ic_alarm_white_24dp)
            .setContentTitle("LabTrack")
            .setContentText("Foreground Service Running..")
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(Notification.CATEGORY_SERVICE)
            .build()
        startForeground(101, notification)
    }

    /**
     * Creates an IMPORTANCE_NONE channel and returns the id it was given, so onCreate can pass it
     * straight to the builder.
     */
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        val chan = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_NONE
        )
        chan.lightColor = Color.BLUE
        chan.lockscreenVisibility =
            Notification.VISIBILITY_PRIVATE
        val manager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(chan)
        return channelId
    }
    /**
     * When the app's task is removed, the service stops itself and removes updates if they were
     * started.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        stopSelf()
        stopForeground(true)
        if (!stopped)
            stopLocationUpdates()
    }
    /**
     * Must be called before buildLocationSettingsRequest and before locate, which both read
     * mLocationRequest.
     */
    protected fun createLocationRequest() {
        mLocationRequest = LocationRequest()
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS)
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS)
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
    }

    /**
     * Creates a [LocationSettingsRequest] object for use in a location settings request.
     */
    protected fun buildLocationSettingsRequest() {
        val builder = LocationSettingsRequest.Builder()
        // setAlwaysShow only affects the resolution dialog, which this service never shows.
        builder.addLocationRequest(mLocationRequest).setAlwaysShow(true)
        mLocationSettingsRequest = builder.build()
    }

    /**
     * Check if the device's location settings are adequate for the app's needs using the
     * [com.google.android.gms.location.SettingsApi.checkLocationSettings] method, with the results
     * provided through a `PendingResult`.
     */

    protected fun checkLocationSettings() {
        val result = LocationServices.SettingsApi.checkLocationSettings(
            mGoogleApiClient, mLocationSettingsRequest
        )
        // The result is delivered to this class's onResult(LocationSettingsResult).
        result.setResultCallback(this)
    }

    /**
     * Builds a GoogleApiClient. Uses the `#addApi` method to request the LocationServices API.
     */

    @Synchronized
    protected fun buildGoogleApiClient() {
        Log.e(TAG, "Building GoogleApiClient")
        mGoogleApiClient = GoogleApiClient.Builder(this)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .build()
    }


    /**
     * If the client is not connected, nothing can be removed, so the method only marks the service
     * stopped. Otherwise stopped becomes true at once, while mRequestingLocationUpdates clears
     * only when the removal result arrives.
     */
    protected fun stopLocationUpdates() {
        if (!mGoogleApiClient.isConnected) {
            stopped = true
            return
        }
        val pendingResult = LocationServices.FusedLocationApi.removeLocationUpdates(
            mGoogleApiClient, this
        )

        pendingResult.setResultCallback(object : ResultCallback<Status> {
            override fun onResult(status: Status) {
                mRequestingLocationUpdates = false

            }
        })
        stopped = true
    }

    protected fun startLocationUpdates() {
        locate()
    }

    /**
     * Companion fields outlive any single service instance, so a restart keeps the previous fix
     * and listener.
     */
    companion object {

        /**
         * onConnected fills this only when it is null, and onLocationChanged overwrites it with
         * every fix.
         */
        var mCurrentLocation: Location? = null

        var locationFound:OnFirstLocationFoundListener? = null
    }
}
