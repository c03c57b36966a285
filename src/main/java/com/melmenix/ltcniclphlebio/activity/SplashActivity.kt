/*
 * Splash screen that fetches a map API key from the server and asks for a set of runtime
 * permissions chosen by Android version, using a PermissionHelper kept in PatientsActivity's
 * static field. Permission callbacks lead to displaySplash. After three seconds it checks
 * internet, then GPS, then the saved logged-in flag, and opens NewMainActivity or LoginActivity.
 * When connectivity or GPS is missing, the user is sent to a system settings screen with request
 * code 1002 or 1001. onActivityResult then either reruns the whole check or checks GPS alone. The
 * key fetch runs alongside and is not awaited by any routing step.
 */
package com.melmenix.ltcniclphlebio.activity

import android.Manifest
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.adapter.OnClecks
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.application.MyApplication
import com.melmenix.ltcniclphlebio.helper.PermissionHelper
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility
import com.melmenix.ltcniclphlebio.model.Clients
import com.melmenix.ltcniclphlebio.service.WebServiceHandler
import com.melmenix.ltcniclphlebio.service.WebServiceListener
import org.json.JSONException
import org.json.JSONObject

class SplashActivity : AppCompatActivity(), PermissionHelper.PermissionCallback, OnClecks {

    // PERMISSION
    val REQUEST_WRITE_PERMISSION = 111

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Started before the permission request and never awaited, so routing can happen before
        // the key is saved.
        getGoogleApiKey()

        // SDK 33 and up asks only for the two Bluetooth permissions, 31–32 also asks for
        // MANAGE_EXTERNAL_STORAGE, and older releases ask for location, camera and
        // external-storage write.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//Android 13
            // The helper is stored in PatientsActivity's companion field, not in this activity, so
            // it stays reachable after the splash finishes.
            PatientsActivity.permissionHelper = PermissionHelper(
                this, arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT
                ), REQUEST_WRITE_PERMISSION
            )
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {//android 12
            PatientsActivity.permissionHelper = PermissionHelper(
                this, arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                    Manifest.permission.BLUETOOTH_CONNECT
                ), REQUEST_WRITE_PERMISSION
            )
        } else {
            PatientsActivity.permissionHelper = PermissionHelper(
                this, arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ), REQUEST_WRITE_PERMISSION
            )
        }
        if (PatientsActivity.permissionHelper != null) {
            // The request reports back through this activity's PermissionCallback methods, which
            // start displaySplash.
            PatientsActivity.permissionHelper!!.request(this);
        }


    }

    fun displaySplash() {
        val activity = this

        // The no-argument Handler posts to the calling thread's looper, which is the main thread
        // here, so the checks run on the UI thread 3000 ms later.
        Handler().postDelayed({
            if (MyApplication.isConnectingToInternet()) {
                val lm = getSystemService(LOCATION_SERVICE) as LocationManager
                val gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)

                // With GPS off, nothing is started and the activity stays open until the user acts
                // on the alert.
                if (!gps_enabled) {
                    MyApplication.singleActionWarningAlert(
                        activity,
                        "GPS or Location is not enabled. Please enable from setting",
                        "Location Setting",
                        "Setting",
                        R.drawable.ic_circle_information,
                        R.color.fancyColorInfo
                    ) {
                        val viewIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        // Returning from the location settings screen lands in the GPS-only check
                        // in onActivityResult; the network settings screen uses request code 1002.
                        activity.startActivityForResult(viewIntent, 1001)
                    }
                } else {
                    SharedPreferenceUtility.getInstance()
                        .get(AppConstants.PREF_IS_LOGGED_IN, false)
                    // The flag defaults to false, so a device with no saved login goes to
                    // LoginActivity.
                    if ((SharedPreferenceUtility.getInstance()
                            .get(AppConstants.PREF_IS_LOGGED_IN, false))
                    ) {
                        startActivity(Intent(activity, NewMainActivity::class.java))

                    } else {
                        startActivity(Intent(activity, LoginActivity::class.java))
                    }

                    // Finishing here keeps the splash out of the back stack, so Back from the next
                    // screen does not return to it.
                    finish()
                }
            } else if (!isFinishing) {
                showNetworkDialog()
            }
        }, 3000)
    }

    fun showNetworkDialog() {
        val adb = AlertDialog.Builder(this)
        adb.setMessage("No internet connection found. Please enable it from settings.")
        adb.setTitle("Network")
        // The dialog cannot be cancelled, so the Setting button is its only way out.
        adb.setCancelable(false)
        val activity = this

        adb.setPositiveButton(
            "Setting"
        ) { dialog, which ->
            dialog.dismiss()
            val viewIntent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
            // Request code 1002 makes onActivityResult call displaySplash again, which rechecks
            // internet and GPS after another 3000 ms delay.
            activity.startActivityForResult(viewIntent, 1002)
        }

        adb.show()
    }

    /**
     * Settings screens are started only to be returned from, so resultCode and data are ignored
     * and only requestCode picks the branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After the location settings screen, connectivity is not checked again here. If GPS is
        // still off, the splash shows a toast and closes without opening any screen.
        if (requestCode == 1002) {
            displaySplash()
        } else if (requestCode == 1001) {
            Log.e("ok", "ok11")
            val lm = getSystemService(LOCATION_SERVICE) as LocationManager
            val gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
            if (gps_enabled) {
                Log.e("ok", "ok222")
                if ((SharedPreferenceUtility.getInstance()
                        .get(AppConstants.PREF_IS_LOGGED_IN, false))
                ) {
                    startActivity(Intent(this, NewMainActivity::class.java));
                } else {
                    startActivity(Intent(this, LoginActivity::class.java));
                }


                finish()
            } else {
                Log.e("ok", "ok4444")
                Toast.makeText(
                    this@SplashActivity,
                    "Could not fetch location",
                    Toast.LENGTH_SHORT
                ).show();
                finish()
            }
        }

    }

    override fun onclicks(abc: String, position: Int, a: Int) {
        TODO("Not yet implemented")
    }

    override fun onGetList(
        type: Boolean,
        position: Int,
        clientsArrayList: ArrayList<Clients>
    ) {
        TODO("Not yet implemented")
    }


    override fun onPermissionGranted(requestCode: Int) {
        displaySplash()
    }

    override fun onIndividualPermissionGranted(grantedPermission: Array<out String>, requestCode: Int) {
        displaySplash()
    }

    override fun onPermissionDenied(requestCode: Int) {

    }

    override fun onPermissionDeniedBySystem(requestCode: Int) {

    }

    /**
     * Calls displaySplash whatever grantResults hold, so the splash continues to its checks even
     * when some permissions were refused.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        displaySplash()
    }

    /**
     * Posts a single labtest_id field to URL_googlemapapikey. Only a response whose status is "OK"
     * stores apiKey under AppConstants.googleApiKEy.
     */
    private fun getGoogleApiKey() {
        val builder = WebServiceHandler.createBuilder(
            arrayOf("labtest_id"),
            arrayOf("")
        )
        val webServiceHandler =
            WebServiceHandler(this)
        webServiceHandler.serviceListener = object :
            WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Clients", response)
                // Parsing and saving are moved onto the UI thread from the listener's callback.
                runOnUiThread {
                    var jsonObject: JSONObject
                    try {
                        jsonObject = JSONObject(response)
                        val status = jsonObject.getString("status")
                        if (status == "OK") {
                            val googlekey = jsonObject.getString("apiKey")
                            SharedPreferenceUtility.getInstance()
                                .save(AppConstants.googleApiKEy, googlekey)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        webServiceHandler.post(AppConstants.URL_googlemapapikey, builder, false)
    }

}
