/*
 * Shows the signed-in technician's dashboard: name, phone and photo from stored preferences, eight
 * order counts fetched from the server, and the street address of the device's location. On
 * creation it asks for location permission. A grant takes a partial wake lock, starts
 * LocationService and registers this activity to hear the first fix, and that fix triggers a
 * reverse-geocoding request. The wake lock, service intent and last coordinates live in the
 * companion object, so they outlive one activity instance and are released only by logout or
 * replaced on the next grant. Counts reload on every resume, and each count card opens
 * OrdersActivity for its order type.
 */
package com.melmenix.ltcniclphlebio.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.util.Log

import androidx.appcompat.app.AlertDialog

import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.application.MyApplication
import com.melmenix.ltcniclphlebio.databinding.ActivityMainBinding
import com.melmenix.ltcniclphlebio.helper.PermissionHelper
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility
import com.melmenix.ltcniclphlebio.service.LocationService
import com.melmenix.ltcniclphlebio.service.OnFirstLocationFoundListener
import com.melmenix.ltcniclphlebio.service.WebServiceHandler
import com.melmenix.ltcniclphlebio.service.WebServiceListener
import com.squareup.picasso.Picasso

import org.json.JSONException
import org.json.JSONObject

class MainActivity : DrawerBaseActivity(), PermissionHelper.PermissionCallback, OnFirstLocationFoundListener {
    /**
     * Created in onCreate. onRequestPermissionsResult forwards system results to it, and it
     * answers through the PermissionCallback methods below.
     */
    var permissionHelper: PermissionHelper? = null

    /**
     * Passed to the helper and checked again in onPermissionGranted, so a grant under any other
     * code starts nothing.
     */
    val REQUEST_ACCESS_LOCATION = 1002
    lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Each preference read falls back to an empty string, so a missing name shows as blank
        // text rather than failing.
        binding.txtName.text =  ""+  SharedPreferenceUtility.getInstance()[AppConstants.PREF_FIRST_NAME, ""] +  " " + SharedPreferenceUtility.getInstance()[AppConstants.PREF_LAST_NAME, ""]
        binding.txtPhone.text = SharedPreferenceUtility.getInstance()[AppConstants.PREF_PHONE, ""]

        // The avtar drawable is shown while the photo loads and also if loading fails.
        Picasso.with(this).load("" + SharedPreferenceUtility.getInstance()[AppConstants.PREF_IMAGE, ""]).placeholder(R.drawable.avtar).error(R.drawable.avtar).into(binding.imgUser)

        permissionHelper = PermissionHelper(
            this, arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ), REQUEST_ACCESS_LOCATION
        )
        // The answer is asynchronous. The service starts only later, in onPermissionGranted, not
        // during onCreate.
        permissionHelper?.request(this)

        setListeners()
    }

    /**
     * Sends the stored user id as "tech_id" and fills the eight order-count labels from the
     * "totalorders" object in the reply.
     */
    private fun getDashboardData() {

        val paramsName = arrayOf<String>("tech_id")
        val paramsValues = arrayOf<String>(SharedPreferenceUtility.getInstance()[AppConstants.PREF_USER_ID, ""])
        val builder = WebServiceHandler.createBuilder(paramsName, paramsValues)

        val webServiceHandler = WebServiceHandler(this)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("DASHBOARD", response)
                // The view updates are posted to the main thread because the binding's views may
                // only be changed there.
                runOnUiThread {
                    try {
                        val jObj = JSONObject(response)
                        val status = jObj.getString("status")
                        // Any status other than "OK" leaves every label showing its previous text.
                        if (status == "OK") {

                            var totalorders = jObj.getJSONObject("totalorders")

                            // For example, total_new_orders = 5 gives "New Orders(5)". If a key is
                            // missing, getInt throws JSONException. Labels set before that point
                            // keep their new counts, and the rest keep their old text.
                            binding.txtNewOrders.text = "New Orders("+totalorders.getInt("total_new_orders")+")"
                            binding.txtOrdersAccepted.text = "Orders Accepted("+totalorders.getInt("total_accepted_order")+")"
                            binding.txtOrdersInProgress.text = "Orders in Progress("+totalorders.getInt("total_progress_orders")+")"
                            binding.txtOrdersInRoute.text = "Orders in Route("+totalorders.getInt("total_inroutorder")+")"
                            binding.txtOrdersOnLocation.text = "Orders on Location("+totalorders.getInt("total_arrived_order")+")"
                            binding.txtOrdersPerformed.text = "Orders Performed("+totalorders.getInt("total_Performed")+")"
                            binding.txtOrdersDelivered.text = "Orders Delivered("+totalorders.getInt("total_deliveredorder")+")"
                            binding.txtOrdersCompleted.text = "Orders Completed("+totalorders.getInt("total_completed")+")"

                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }

            }
        })
        webServiceHandler.post(AppConstants.URL_GET_DASHBOARD, builder, true)

    }
    private fun setListeners() {
        binding.btnLogout.setOnClickListener {  showLogoutDialog() }
        binding.layoutRefresh.setOnClickListener {
            // Cached coordinates win. A latitude of 0.0 is the "no fix yet" marker, so a real
            // latitude of exactly zero counts as missing.
            if (lastLat != 0.0) {
                getAddress(lastLat, lastLong)
                return@setOnClickListener
            }
            // Falls back to the service's latest fix and caches it in the companion, so later taps
            // take the first branch.
            if ((LocationService.mCurrentLocation != null) && LocationService.mCurrentLocation!!.latitude != 0.0) {
                lastLat = LocationService.mCurrentLocation!!.latitude
                lastLong = LocationService.mCurrentLocation!!.longitude
                getAddress(lastLat, lastLong)
                return@setOnClickListener
            }
            // Reached only when neither the cache nor the service has a non-zero latitude.
            MyApplication.errorAlert(
                this,
                "Location is not updating, please determine GPS is on and restart app",
                "Location Issue"
            )
        }
        // All eight card listeners are identical apart from the AppConstants value passed under
        // the "orderType" extra.
        binding.cardNewOrders.setOnClickListener {
            startActivity(
                Intent(this, OrdersActivity::class.java).putExtra(
                    "orderType",
                    AppConstants.NEW_ORDERS
                )
            )
        }
        binding.cardOrdersAccepted.setOnClickListener {
            startActivity(
                Intent(this, OrdersActivity::class.java).putExtra(
                    "orderType",
                    AppConstants.ACCEPTED_ORDERS
                )
            )
        }
        binding.cardOrdersInProgress.setOnClickListener {
            startActivity(
                Intent(this, OrdersActivity::class.java).putExtra(
                    "orderType",
                    AppConstants.PROGRESS_ORDERS
                )
            )
        }
        binding.cardOrdersInRoute.setOnClickListener {
            startActivity(
                Intent(this, OrdersActivity::class.java).putExtra(
                    "orderType",
                    AppConstants.IN_ROUTE_ORDERS
                )
            )
        }
        binding.cardOrdersArrived.setOnClickListener {
            startActivity(
                Intent(this, OrdersActivity::class.java).putExtra(
                    "orderType",
                    AppConstants.ARRIVED_ORDERS
                )
            )
        }
        binding.cardOrdersPerformed.setOnClickListener {
            startActivity(
                Intent(this, OrdersActivity::class.java).putExtra(
                    "orderType",
                    AppConstants.PERFORMED_ORDERS
                )
            )
        }
        binding.cardOrdersDelivered.setOnClickListener {
            startActivity(
                Intent(this, OrdersActivity::class.java).putExtra(
                    "orderType",
                    AppConstants.DELIVERED_ORDERS
                )
            )
        }
        binding.cardOrdersCompleted.setOnClickListener {
            startActivity(
                Intent(this, OrdersActivity::class.java).putExtra(
                    "orderType",
                    AppConstants.COMPLETED_ORDERS
                )
            )
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (permissionHelper != null) {
            permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onPermissionGranted(requestCode: Int) {
        if (requestCode == REQUEST_ACCESS_LOCATION) {
            // Any lock already held is released before a new one replaces the companion reference.
            // Otherwise a repeated grant would overwrite the only handle to a lock that is still
            // held.
            val powerManager = applicationContext.getSystemService(POWER_SERVICE) as PowerManager
            locationWakeLock?.let { if (it.isHeld) it.release() }
            val wakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                "myapp:wakelock"
            )
            // Acquired with no timeout, so it stays held until logout or the next grant releases
            // it.
            wakeLock.acquire()
            locationWakeLock = wakeLock
            serviceIntent = Intent(this, LocationService::class.java)
            if (serviceIntent != null) {
                // From API 26, a service started this way must promote itself to the foreground
                // soon after starting, or the system stops it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(serviceIntent)
                } else {
                    startService(serviceIntent)
                }
            }
            // A static reference to this activity. The service later calls onFirstLocationFound
            // through it.
            LocationService.locationFound = this
        }
    }

    override fun onIndividualPermissionGranted(grantedPermission: Array<String>, requestCode: Int) {

    }

    /**
     * Both denial paths show the same alert and start no service.
     */
    override fun onPermissionDenied(requestCode: Int) {
        MyApplication.errorAlert(this, "Please allow Location Permission from Settings", "Location Pe")
    }

    override fun onPermissionDeniedBySystem(requestCode: Int) {
        MyApplication.errorAlert(this, "Please allow Location Permission from Settings", "Location Pe")
    }

    private fun showLogoutDialog() {
        alertDialog(this, "Are you sure to log out from app?", "Log Out")
    }
    private fun alertDialog(activity: Activity, msg: String, titile: String) {
        val adb = AlertDialog.Builder(activity)
        adb.setMessage(msg)
        adb.setTitle(titile)
        adb.setPositiveButton(
            "Yes"
        ) { dialog, which ->
            dialog.dismiss()
            // Teardown order: clear stored user data, release the wake lock, stop the location
            // service, then restart at SplashActivity. The clear-task flags drop this activity
            // from the back stack, so Back cannot return to the dashboard.
            SharedPreferenceUtility.getInstance().clearSharedPreferences()
            locationWakeLock?.let { if (it.isHeld) it.release() }
            locationWakeLock = null
            if (serviceIntent != null) {
                stopService(serviceIntent)
            }
            val intent = Intent(this, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)

            finish()
        }
        adb.setNegativeButton("No") { dialog, which -> dialog.dismiss() }
        adb.show()
    }

    /**
     * Only displays the address. It does not store the fix in lastLat/lastLong, so the refresh
     * button still reads the service's location on its first tap.
     */
    override fun onFirstLocationFound(location: Location) {
        getAddress(location.latitude, location.longitude)
    }

    /**
     * Requests a reverse-geocoding result for the coordinates and shows the first result's
     * formatted address.
     */
    private fun getAddress(latitude: Double, longitude: Double) {
        val webServiceHandler = WebServiceHandler(this)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Address", response)
                runOnUiThread {
                    try {
                        val jObj = JSONObject(response)
                        // Each lookup is guarded. A missing "results" key, an empty array or a
                        // missing "formatted_address" leaves the current address text unchanged.
                        if (jObj.has("results")) {
                            val jsonArray = jObj.getJSONArray("results")
                            if (jsonArray != null && jsonArray.length() > 0) {
                                val jsonObject = jsonArray.getJSONObject(0)
                                if (jsonObject.has("formatted_address")) {
                                    val address = jsonObject.getString("formatted_address")
                                    binding.txtAddress.text = address
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        })
        // The query is the base URL followed by "latitude,longitude". For example, 12.5 and 77.25
        // append "12.5,77.25", then the stored API key, then "&sensor=true".
        webServiceHandler.get(AppConstants.URL_REVERSE_GEO_ADDRESS + latitude + "," + longitude + "&key=" + SharedPreferenceUtility.getInstance()[AppConstants.googleApiKEy, ""] + "&sensor=true")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from OrdersActivity, so the counts reflect
        // changes made there.
        getDashboardData()
    }
    /**
     * Static state shared by every MainActivity instance. It survives recreation of the activity
     * until the process ends or logout resets it.
     */
    companion object{
        var serviceIntent: Intent? = null
        var locationWakeLock: PowerManager.WakeLock? = null
        var lastLat = 0.0
        var lastLong = 0.0
    }
}
