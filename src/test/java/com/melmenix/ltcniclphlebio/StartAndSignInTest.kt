/*
 * Checks the launch and sign-in path: SplashActivity's routing by the login flag, its GPS and
 * network checks, and LoginActivity's validation, success and failure handling against the Stand
 * backend. setUp grants the Bluetooth permissions and turns the GPS provider on, so a test that
 * needs GPS off or no network changes that after setUp. launchSplash advances the main looper
 * clock by three seconds, so the splash's delayed work has run before anything is asserted.
 */
package com.melmenix.ltcniclphlebio

import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import com.melmenix.ltcniclphlebio.activity.LoginActivity
import com.melmenix.ltcniclphlebio.activity.NewMainActivity
import com.melmenix.ltcniclphlebio.activity.SplashActivity
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartAndSignInTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every use calls getInstance() again rather than keeping one instance from
     * before setUp.
     */
    private val prefs get() = SharedPreferenceUtility.getInstance()

    @Before
    fun setUp() {
        Stand.reset()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        setGps(true)
    }

    private fun setGps(on: Boolean) =
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, on)

    private fun launchSplash(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Runs main-looper work due within the next three seconds, which includes the splash's
        // routing.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        return splash
    }

    @Test
    fun launchSavesTheGoogleKeyAndRoutesSignedOutToLogin() {
        val splash = launchSplash()
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
        val key = Stand.backend.data().getAsJsonObject("settings").get("google_api_key").asString
        // The key comes from the backend's settings; idleUntil waits until the preference has been
        // written.
        idleUntil { prefs.has(AppConstants.googleApiKEy) }
        assertEquals(key, prefs.get<String>(AppConstants.googleApiKEy))
    }

    @Test
    fun launchRoutesSignedInToHome() {
        // Setting the login flag before launch is what routes the splash to home instead of login.
        prefs.save(AppConstants.PREF_IS_LOGGED_IN, true)
        val splash = launchSplash()
        assertEquals(NewMainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun launchWithoutGpsLeadsToLocationSettingsAndStopsWhenStillOff() {
        setGps(false)
        val splash = launchSplash()
        assertTrue(dialogTexts().contains("Location Setting"))
        clickDialogButton("Setting")
        val settings = shadowOf(splash).nextStartedActivityForResult
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.action)
        // Result code 0 is RESULT_CANCELED; with GPS still off the splash shows the toast and
        // finishes.
        shadowOf(splash).receiveResult(settings.intent, 0, null)
        assertEquals("Could not fetch location", ShadowToast.getTextOfLatestToast())
        assertTrue(splash.isFinishing)
    }

    @Test
    fun launchOfflineShowsTheNetworkDialog() {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // The current network info is kept so it can be restored after the offline launch.
        val online = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        val splash = launchSplash()
        assertTrue(dialogTexts().contains("Network"))
        assertTrue(!splash.isFinishing)
        // Back from the network settings with the network on and GPS still off: the splash checks
        // again and prompts for the location setting.
        clickDialogButton("Setting")
        val settings = shadowOf(splash).nextStartedActivityForResult
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.action)
        connectivity.setActiveNetworkInfo(online)
        setGps(false)
        shadowOf(splash).receiveResult(settings.intent, 0, null)
        // The splash checks again after the settings result; three seconds let that check reach
        // the location prompt.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertTrue(dialogTexts().contains("Location Setting"))
        assertTrue(!splash.isFinishing)
    }

    private fun login(email: String, password: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Lets the screen's start-up work finish before the fields are filled.
        ShadowLooper.idleMainLooper()
        login.binding.etUsername.setText(email)
        login.binding.etPassword.setText(password)
        login.binding.btnLogin.performClick()
        return login
    }

    @Test
    fun signInSavesTheProfileAndOpensHome() {
        val login = login("maria.lopez@labportal.test", "phlebo123")
        idleUntil { login.isFinishing }
        assertEquals(NewMainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertEquals(true, prefs.get<Boolean>(AppConstants.PREF_IS_LOGGED_IN))
        assertEquals("maria.lopez@labportal.test", prefs.get<String>(AppConstants.PREF_EMAIL))
        val sent = Stand.backend.lastPost("checklogin")!!
        // Sign-in sends a player_id, and the test needs it to be non-empty.
        assertTrue(sent["player_id"]!!.isNotEmpty())
    }

    @Test
    fun aWrongPasswordIsRefused() {
        val login = login("maria.lopez@labportal.test", "wrong")
        idleUntil { dialogTexts().contains("Could not process login request") }
        assertTrue(!login.isFinishing)
        // A refused login leaves no logged-in flag in the preferences.
        assertTrue(!prefs.has(AppConstants.PREF_IS_LOGGED_IN))
    }

    @Test
    fun aServerThatCantBeReachedIsReported() = Stand.offline {
        val login = login("maria.lopez@labportal.test", "phlebo123")
        idleUntil { dialogTexts().contains("Could not process login request") }
        assertTrue(!login.isFinishing)
    }

    @Test
    fun anEmptyFieldWarnsWithoutAsking() {
        login("maria.lopez@labportal.test", "")
        assertTrue(dialogTexts().contains("Please enter email and password"))
        // An empty password is caught on the device: no checklogin request is posted.
        assertEquals(null, Stand.backend.lastPost("checklogin"))
    }

    @Test
    fun forgotPasswordOpensTheBrowser() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.tvforgotPassword.performClick()
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The reset page is the app's domain URL with "password/reset" appended.
        assertEquals(AppConstants.URL_DOMAIN + "password/reset", intent.dataString)
    }
}
