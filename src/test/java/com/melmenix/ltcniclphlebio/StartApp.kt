package com.melmenix.ltcniclphlebio

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.melmenix.ltcniclphlebio.activity.LoginActivity
import com.melmenix.ltcniclphlebio.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The README's start command: the backend stand-in and the app's launcher under Robolectric (the
 * phone here), with its permission prompt answered. It follows each screen the app opens and
 * prints it with its visible texts on a phone-sized screen; with -Demail and -Dpassword it signs in on the sign-in screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    @Test
    fun start() {
        println("Backend stand-in at " + Stand.backend.url())
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        show(activity)
        for (step in 0 until 5) {
            if (activity is LoginActivity && System.getProperty("email") != null && !activity.isFinishing) {
                activity.binding.etUsername.setText(System.getProperty("email"))
                activity.binding.etPassword.setText(System.getProperty("password", ""))
                println("Signing in as " + System.getProperty("email"))
                activity.binding.btnLogin.performClick()
                runCatching { idleUntil(5) { activity.isFinishing } }
                if (!activity.isFinishing) println("Dialog: " + dialogTexts())
            }
            val next: Intent = shadowOf(activity).nextStartedActivity ?: break
            val cls = Class.forName(next.component?.className ?: break).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(cls, next).setup().get()
            runCatching { idleUntil(3) { false } }
            show(activity)
        }
    }

    private fun show(activity: Activity) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        println("== " + activity.javaClass.simpleName)
        allViews(activity.window.decorView).filter { it is TextView && it.isShown && it.text.isNotBlank() }
            .forEach { println("   " + (it as TextView).text) }
    }
}
