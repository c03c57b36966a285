/*
 * Signs a technician in with email and password and ties the login to this device's
 * push-notification player id. On create it inflates the view binding, registers as a OneSignal
 * subscription observer and reads the current player id. The subscription callback can fill that
 * id in later if the device subscribes after launch. The login button goes through
 * validateAndLogin, which checks the fields and calls login. login posts the credentials with the
 * player id and, on an OK reply, stores the returned profile in shared preferences and opens
 * NewMainActivity; the forgot-password link opens a reset page in the browser.
 */
package com.melmenix.ltcniclphlebio.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.onesignal.OSDeviceState
import com.onesignal.OSSubscriptionObserver
import com.onesignal.OSSubscriptionStateChanges
import com.onesignal.OneSignal
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.application.MyApplication
import com.melmenix.ltcniclphlebio.databinding.ActivityLoginBinding
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility
import com.melmenix.ltcniclphlebio.service.WebServiceHandler
import com.melmenix.ltcniclphlebio.service.WebServiceListener

import org.json.JSONException
import org.json.JSONObject

class LoginActivity : AppCompatActivity(), OSSubscriptionObserver {

    lateinit var binding: ActivityLoginBinding

    /**
     * Device state is read once in onCreate, and the non-null assertion there throws if OneSignal
     * returns none.
     */
    lateinit var status: OSDeviceState
    /**
     * Push player id sent with the login request; it stays null or empty until OneSignal has
     * assigned one, and onOSSubscriptionChanged can update it.
     */
    var playerId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Registered before the device state is read, so a subscription that completes after this
        // point still updates playerId.
        OneSignal.addSubscriptionObserver(this)

        status = OneSignal.getDeviceState()!!


        playerId = status.userId

        binding.btnLogin.setOnClickListener {
            // TextUtils.isEmpty treats null and "" alike, so login is only reached with a
            // non-empty player id.
            if (TextUtils.isEmpty(playerId)) {


                // No push player id yet: restart the screen so it can be fetched again
                Toast.makeText(this, "Try Again", Toast.LENGTH_SHORT).show()
                startActivity(Intent(this, LoginActivity::class.java))
                finish()


            } else {


                validateAndLogin()


            }

        }


        binding.tvforgotPassword.setOnClickListener {


            // The reset path is appended directly to URL_DOMAIN, so the constant must end with a
            // slash for the URL to be well formed.
            val browserIntent = Intent(
                Intent.ACTION_VIEW, Uri.parse(AppConstants.URL_DOMAIN+"password/reset")
            )
            startActivity(browserIntent)


        }
    }


    // OneSignal subscription callback
    override fun onOSSubscriptionChanged(stateChanges: OSSubscriptionStateChanges?) {

        // Only a change from not subscribed to subscribed replaces playerId; every other change is
        // just logged.
        if (!stateChanges?.from?.isSubscribed!! && stateChanges.to.isSubscribed == true) {
            Log.e("ONESIGNl", "You've successfully subscribed to push notifications!")
            playerId = stateChanges.to.userId
        }
        Log.i("Debug", "onOSPermissionChanged: $stateChanges")
    }


    private fun validateAndLogin() {
        // Both fields are trimmed, so input made only of spaces counts as empty and shows the
        // warning instead of sending a request.
        val username = binding.etUsername.text.toString().trim()
        val password = binding.etPassword.text.toString().trim()
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            MyApplication.warningAlert(this, "Please enter email and password", "Login")
            return
        }
        login(username, password)
    }

    private fun login(username: String, password: String) {

        // Keys and values are parallel arrays paired by position, so email pairs with username,
        // password with password, and so on. playerId!! relies on the click handler's emptiness
        // check, and version_code is sent as a fixed value.
        val builder = WebServiceHandler.createBuilder(arrayOf("email", "password", "player_id", "version_code"), arrayOf(username, password, playerId!!, "21.10"))


        val webServiceHandler = WebServiceHandler(this)

        webServiceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(resp: String) {
                Log.e("Login", resp)

                // runOnUiThread puts the parsing, alerts and activity switch on the main thread,
                // where UI work must run.
                runOnUiThread {
                    try {

                        val jsonObject = JSONObject(resp)
                        // Status is matched case-insensitively; a missing key or malformed body
                        // throws JSONException, which is logged and shown as an error alert.
                        if (jsonObject.getString("status").equals("OK", true)) {


                            val user = jsonObject.getJSONObject("tech_details")

                            val prefs = SharedPreferenceUtility.getInstance()
                            // Each getString throws if its key is missing, so a partial profile
                            // can be saved, but the logged-in flag is written last and stays unset
                            // in that case.
                            prefs.save(AppConstants.PREF_USER_ID, user.getString("id"))
                            prefs.save(AppConstants.PREF_FIRST_NAME, user.getString("tech_first_name"))
                            prefs.save(AppConstants.PREF_LAST_NAME, user.getString("tech_last_name"))
                            prefs.save(AppConstants.PREF_EMAIL, user.getString("tech_email_id"))
                            prefs.save(AppConstants.PREF_PHONE, user.getString("tech_phone"))
                            prefs.save(AppConstants.PREF_IMAGE, user.getString("tech_image"))
                            prefs.save(AppConstants.PREF_IS_LOGGED_IN, true)
                            startActivity(Intent(this@LoginActivity, NewMainActivity::class.java))
                            // Finishing removes the login screen from the back stack, so Back from
                            // the main screen does not return here.
                            finish()

                        } else {
                            MyApplication.errorAlert(this@LoginActivity, "Could not process login request", "Login")
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        MyApplication.errorAlert(this@LoginActivity, "Could not process login request", "Login")
                    }
                }
            }
        })

        webServiceHandler.post(AppConstants.URL_LOGIN, builder, true)

    }

}
