/*
 * Runs a foreground service that keeps receiving fused location updates through a GoogleApiClient
 * and posts each fix, with the stored user id, to a web endpoint. onCreate puts the service in the
 * foreground, and onStartCommand rebuilds the client, builds the location request from a stored
 * interval and checks location settings; only a SUCCESS result from that check starts updates.
 * Each fix in onLocationChanged is sent to the server, saved to preferences and to
 * NewMainActivity's static fields, or triggers a logout when no user id is stored. The companion
 * object shares the running flag, latest location and a listener with other classes, and the
 * stopped flag makes every stop path remove updates at most once.
 */
package com.melmenix.ltcniclphlebio.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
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

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.activity.NewMainActivity
import com.melmenix.ltcniclphlebio.activity.SplashActivity
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility

import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONException

class NewLocationService : Service(), ConnectionCallbacks,
    OnConnectionFailedListener, LocationListener, ResultCallback<LocationSettingsResult> {
    /**
     * Returning null means the service can only be started, not bound, so other classes reach its
     * state through the companion object.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    
    /**
     * Rebuilt on every onStartCommand; checkLocationSettings, locate and stopLocationUpdates all
     * read it, and stopLocationUpdates is only reached while stopped is false, which happens only
     * after onStartCommand has built it.
     */
    lateinit var mGoogleApiClient: GoogleApiClient

    lateinit var mLocationRequest: LocationRequest
    protected var mLastUpdateTime: String? = null
    /**
     * Reset to false on each start, set true when the update request returns a status and false
     * again when removal returns one.
     */
    protected var mRequestingLocationUpdates: Boolean? = null

    protected val TAG = "MainActivity"
    private val MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 1
    protected val REQUEST_CHECK_SETTINGS = 0x1
    /**
     * Defaults to 120000 ms (2 minutes), but createLocationRequest overwrites it from preferences
     * before any request is built.
     */
    var UPDATE_INTERVAL_IN_MILLISECONDS: Long = 2 * 60 * 1000
    /**
     * Computed once from the default at construction, giving 600000 ms; later changes to the
     * interval above do not reach it.
     */
    val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS * 5
    protected val KEY_REQUESTING_LOCATION_UPDATES = "requesting-location-updates"
    protected val KEY_LOCATION = "location"
    protected val KEY_LAST_UPDATED_TIME_STRING = "last-updated-time-string"

    
    lateinit var mLocationSettingsRequest: LocationSettingsRequest

    /**
     * Starts true so that a stop path running before any start skips stopLocationUpdates.
     */
    var stopped = true

    /**
     * Order matters: the request must exist before the settings request that wraps it, and both
     * must exist before the settings check. START_NOT_STICKY means the system does not restart the
     * service on its own after killing it.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {

        Toast.makeText(this, "Service started by user.", Toast.LENGTH_LONG).show()
        isRunning = true
        stopped = false
        mRequestingLocationUpdates = false
        mLastUpdateTime = ""
        Log.e("Fetching", "Location")

        updateValuesFromBundle()

        // A repeated start first disconnects the previous client so only the new one stays
        // connected; on the first start nothing is initialized yet.
        if (::mGoogleApiClient.isInitialized) mGoogleApiClient.disconnect()
        buildGoogleApiClient()
        mGoogleApiClient.connect()

        createLocationRequest()
        buildLocationSettingsRequest()


        // The outcome arrives later in onResult, which is what starts the updates.
        checkLocationSettings()

        return START_NOT_STICKY
    }

    /**
     * Restores saved state; currently there is nothing to restore.
     */
    private fun updateValuesFromBundle() {


    }


    /**
     * Sets up the location request. The update interval is read in seconds from the
     * stored preferences and used both as the desired and the fastest interval.
     */
    protected fun createLocationRequest() {
        mLocationRequest = LocationRequest()
        // The stored value defaults to 0 when nothing is saved.
        var minutes = SharedPreferenceUtility.getInstance()
            .get(AppConstants.gpsbkgfrqncyinapp, 0) as Int

        // The stored number is multiplied by 1000, so a stored 120 gives 120000 ms (2 minutes) and
        // an unset preference gives 0 ms.
        UPDATE_INTERVAL_IN_MILLISECONDS = minutes * 1000L

        Log.e(TAG, "UPDATE_INTERVAL_IN_MILLISECONDS 11 : " + UPDATE_INTERVAL_IN_MILLISECONDS)

        // Sets the desired interval for active location updates. This interval is
        // inexact. You may not receive updates at all if no location sources are available, or
        // you may receive them slower than requested. You may also receive updates faster than
        // requested if other applications are requesting location at a faster interval.
        mLocationRequest!!.interval = UPDATE_INTERVAL_IN_MILLISECONDS

        // Sets the fastest rate for active location updates. This interval is exact, and your
        // application will never receive updates faster than this value.
        mLocationRequest!!.fastestInterval = UPDATE_INTERVAL_IN_MILLISECONDS

        mLocationRequest!!.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    /**
     * Uses a [com.google.android.gms.location.LocationSettingsRequest.Builder] to build
     * a [com.google.android.gms.location.LocationSettingsRequest] that is used for checking
     * if a device has the needed location settings.
     */
    protected fun buildLocationSettingsRequest() {
        val builder = LocationSettingsRequest.Builder()
        // The settings request carries exactly the one location request built above.
        builder.addLocationRequest(mLocationRequest!!).setAlwaysShow(true)
        mLocationSettingsRequest = builder.build()
    }

    protected fun checkLocationSettings() {
        // Check if the device's location settings are adequate for the app's needs using the
        // [com.google.android.gms.location.SettingsApi.checkLocationSettings] method, with the results
        // provided through a `PendingResult`.
        val result = LocationServices.SettingsApi.checkLocationSettings(
            mGoogleApiClient!!,
            mLocationSettingsRequest!!
        )
        // This service is the callback, so the check result is handled in onResult.
        result.setResultCallback(this)
    }

    /**
     * Builds a GoogleApiClient. Uses the `addApi` method to request the
     * LocationServices API.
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
     * Only SUCCESS starts updates; RESOLUTION_REQUIRED just shows a toast without opening a
     * resolution, SETTINGS_CHANGE_UNAVAILABLE only logs, and any other code does nothing.
     */
    override fun onResult(locationSettingsResult: LocationSettingsResult) {
        val status = locationSettingsResult.status

        when (status.statusCode) {
            LocationSettingsStatusCodes.SUCCESS -> {
                Log.e(TAG, "All location settings are satisfied.")
                startLocationUpdates()
            }

            LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                Toast.makeText(this, "Need to enable location", Toast.LENGTH_SHORT).show()

            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE ->
                Log.e(TAG, "Location settings are inadequate, and cannot be " + "fixed here. Dialog not created.")


        }
    }

    /**
     * Requests location updates from the FusedLocationApi.
     */
    protected fun startLocationUpdates() {
        // The final argument to [requestLocationUpdates()] is a LocationListener.
        locate()
    }

    private fun locate() {
        // Passing this service as listener routes every fix to onLocationChanged; the callback
        // marks updates as requested on any returned status, successful or not.
        LocationServices.FusedLocationApi.requestLocationUpdates(
            mGoogleApiClient,
            mLocationRequest, this
        ).setResultCallback(object : ResultCallback<Status> {
            override fun onResult(status: Status) {
                mRequestingLocationUpdates = true

            }
        })
    }


    /**
     * Runs when a GoogleApiClient object successfully connects.
     */
    override fun onConnected(connectionHint: Bundle?) {
        Log.e(TAG, "Connected to GoogleApiClient")
        // If no location is known yet, use the last known location.
        if (mCurrentLocation == null) {

            // The fused provider may return null when it has no cached fix, leaving the location
            // unknown until the first update; being a companion field, a value from an earlier run
            // is kept.
            mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient)
            Log.e("locationsssss", "" + mCurrentLocation)


        }

    }

    /**
     * Callback that fires when the location changes.
     */

    override fun onLocationChanged(location: Location) {
        // Each fix is stored in the shared companion field, posted to the server, and then saved
        // locally only when a user id is present.
        Log.e("CHECKINGLOC", "" + location!!.latitude)
        mCurrentLocation = location

        Log.e("LocationChanged", "" + location!!.latitude)

        // The server post happens before the user-id check below, so it runs for every fix.
        updateLocation(location, location!!.latitude.toString(), location!!.longitude.toString())
        val uid = SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, "")
        // TextUtils.isEmpty already rejects both null and "", so the length test adds nothing
        // further.
        if (!TextUtils.isEmpty(uid) && uid!!.length > 0) {
            // Exact double comparison against the last latitude seen by NewMainActivity; either
            // way the static fields and preferences end up holding this fix.
            if (location.latitude == NewMainActivity.lastLat) {
                NewMainActivity.lastLat = location.latitude
                NewMainActivity.lastLong = location.longitude

                // PREF_LAT holds the latitude. Both branches store the same values, so the saved
                // position always follows the newest fix.
                SharedPreferenceUtility.getInstance()
                    .save(AppConstants.PREF_LAT, location.latitude.toString() + "")
                SharedPreferenceUtility.getInstance()
                    .save(AppConstants.PREF_LONG, location.longitude.toString() + "")
            } else {
                NewMainActivity.lastLat = location.latitude
                NewMainActivity.lastLong = location.longitude

                SharedPreferenceUtility.getInstance()
                    .save(AppConstants.PREF_LAT, location.latitude.toString() + "")
                SharedPreferenceUtility.getInstance()
                    .save(AppConstants.PREF_LONG, location.longitude.toString() + "")
            }
        } else {
            // An empty or missing user id is treated as an ended session.
            Toast.makeText(this, "Your session expired, please loign again", Toast.LENGTH_LONG)
                .show()
            logout()
        }
    }

    /**
     * Clears every stored preference (including the user id and saved position), stops the service
     * through the intent NewMainActivity keeps, then opens SplashActivity.
     */
    private fun logout() {
        SharedPreferenceUtility.getInstance().clearSharedPreferences()
        if (NewMainActivity.serviceIntent != null) {
            stopService(NewMainActivity.serviceIntent!!)

        }
        val i = Intent(this@NewLocationService, SplashActivity::class.java)
        // NEW_TASK is needed to start an activity from a service context, and CLEAR_TASK with
        // CLEAR_TOP drops the existing back stack so the user lands only on the splash screen.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(i)
    }

    override fun onConnectionSuspended(cause: Int) {
        // The connection to Google Play services was lost; stop the service.
        Log.e(TAG, "Connection suspended")

        Toast.makeText(this, "Couldn't get location", Toast.LENGTH_SHORT).show()
        // stopSelf leads to onDestroy later; stopForeground(true) also removes the ongoing
        // notification.
        stopSelf()
        stopForeground(true)
        if (!stopped) stopLocationUpdates()
    }

    override fun onConnectionFailed(result: ConnectionResult) {
        // Refer to the javadoc for ConnectionResult to see what error codes might be returned in
        // onConnectionFailed.
        isRunning = false
        Log.e(TAG, "Connection failed: ConnectionResult.getErrorCode() = " + result.errorCode)
        Toast.makeText(this, "Couldn't get location", Toast.LENGTH_SHORT).show()
        stopSelf()
        stopForeground(true)
        if (!stopped) stopLocationUpdates()
    }


    /**
     * Updates are removed before the client is disconnected, since removal only happens while the
     * client is still connected.
     */
    override fun onDestroy() {
        super.onDestroy()
        isRunning = false

        Toast.makeText(this, "Service destroyed by user.", Toast.LENGTH_LONG).show()

        stopSelf()
        stopForeground(true)
        if (!stopped) stopLocationUpdates()
        if (::mGoogleApiClient.isInitialized) mGoogleApiClient.disconnect()

    }

    private fun updateLocation(location: Location, lat: String, lang: String) {
        val dateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        val myDate = Date()
        dateFormat.format(myDate)
        // Field names and values are paired by position, so both arrays must keep the same order
        // and length; app_type and app_version are sent as fixed strings.
        val requestBody = WebServiceHandler.createBuilder(
            arrayOf<String>(
                "tech_id",
                "latitude", "longitude", "app_type", "app_version"
            ),
            arrayOf<String>(
                SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, ""),
                lat, lang, "android", "21.10"
            )
        )
        val webServiceHandler = WebServiceHandler(this)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("UpdateLocation", "" + response)
                // A post that failed updated nothing.
                if (response == WebServiceHandler.FAILURE_REPLY) return
                // The toast and the listener run on the main thread through this post, whatever
                // thread delivers the response.
                Handler(Looper.getMainLooper()).post {
                    try {
                        Toast.makeText(this@NewLocationService, "Location Updated", Toast.LENGTH_SHORT).show()
                        // The listener is called after every successful post, not just the first,
                        // with the location that was sent.
                        if (locationFound != null) {
                            locationFound!!.onFirstLocationFound(location)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

            }
        })
        webServiceHandler.post(AppConstants.URL_UPDATE_LOCATION, requestBody, false)
    }

    override fun onCreate() {
        super.onCreate()

        // Notification channels exist only from Android O; on older versions the channel id is
        // ignored, so an empty string is passed.
        val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("my_service", "My Background Service")
        } else {
            ""
        }

        val notification = NotificationCompat.Builder(this, channelId)
            .setOngoing(true)
            .setSmallIcon(R.drawable.ic_alarm_white_24dp)
            .setContentTitle("NICL")
            .setContentText("Foreground Service Running...")
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .build()

        // From Android Q the foreground start declares the location type; 101 is the notification
        // id shared by both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) startForeground(
            101,
            notification,
            ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
        ) else startForeground(101, notification)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        // IMPORTANCE_NONE keeps the channel silent.
        val chan = NotificationChannel(
            channelId,
            channelName, NotificationManager.IMPORTANCE_NONE
        )
        chan.lightColor = Color.BLUE
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val service = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(chan)
        return channelId
    }

    /**
     * Swiping the app's task away stops the service and its location updates.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)

        stopSelf()
        stopForeground(true)
        if (!stopped) stopLocationUpdates()
    }

    protected fun stopLocationUpdates() {
        // Removal is only sent while the client is connected; otherwise the flag below still marks
        // updates as stopped.
        if (mGoogleApiClient.isConnected) LocationServices.FusedLocationApi.removeLocationUpdates(
            mGoogleApiClient,
            this
        ).setResultCallback(object : ResultCallback<Status> {
            override fun onResult(status: Status) {
                mRequestingLocationUpdates = false
            }
        })
        // Set regardless of removal, so later stop paths skip this method.
        stopped = true
    }

    /**
     * Static state shared with other classes: isRunning tracks the service, mCurrentLocation holds
     * the newest fix, and locationFound is called after each successful post.
     */
    companion object {
        var isRunning = false
        var mCurrentLocation: Location? = null
        var locationFound: OnFirstLocationFoundListener? = null
    }
}
