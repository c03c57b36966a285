package com.melmenix.ltcniclphlebio

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility
import labportal.Backend
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.net.URI

/**
 * The backend stand-in that AppConstants.URL_DOMAIN points at: surefire sets "labportal.url" to
 * a free loopback port, and the first test to ask starts the stand-in there.
 */
object Stand {
    private val port = URI(System.getProperty("labportal.url")).port
    var backend: Backend = Backend.start(port)
        private set

    /**
     * Fresh data from stubs/backend/data.json, and fresh preferences: the utility is a
     * process-wide singleton, which Robolectric's new application per test does not renew.
     */
    fun reset(): Backend {
        SharedPreferenceUtility()
        return backend.apply { reset() }
    }

    /** Runs [block] with the stand-in stopped, so that every request fails; then starts it afresh. */
    fun offline(block: () -> Unit) {
        backend.stop()
        try {
            block()
        } finally {
            backend = Backend.start(port)
        }
    }
}

/** Signs technician [id] of the stand-in's data in, saving what LoginActivity saves on a login. */
fun signIn(id: Int) {
    val t = Stand.backend.data().getAsJsonArray("technicians").map { it.asJsonObject }.first { it["id"].asInt == id }
    SharedPreferenceUtility.getInstance().apply {
        save(AppConstants.PREF_USER_ID, "$id")
        save(AppConstants.PREF_FIRST_NAME, t["first_name"].asString)
        save(AppConstants.PREF_LAST_NAME, t["last_name"].asString)
        save(AppConstants.PREF_EMAIL, t["email"].asString)
        save(AppConstants.PREF_PHONE, t["phone"].asString)
        save(AppConstants.PREF_IMAGE, Stand.backend.url() + "images/tech-$id.png")
        save(AppConstants.PREF_IS_LOGGED_IN, true)
    }
}

/** Runs the main looper (where OkHttp's replies are posted) until [done] holds. */
fun idleUntil(seconds: Long = 15, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
}

/** [view] and every view under it, depth first. */
fun allViews(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()

/**
 * Waits until the stand-in has answered [endpoint] (it records a post while it answers), then
 * runs the main looper a moment longer so that the app's handling of the reply has run.
 */
fun awaitReply(endpoint: String) {
    idleUntil { Stand.backend.lastPost(endpoint) != null }
    val end = System.currentTimeMillis() + 300
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
}

/** Every text shown under [view], depth first. */
fun texts(view: View): List<String> = allViews(view).filterIsInstance<TextView>().map { it.text.toString() }

fun texts(activity: Activity) = texts(activity.window.decorView)

/** The texts of the newest dialog, or an empty list when none has been shown. */
fun dialogTexts(): List<String> {
    val dialog: Dialog = ShadowDialog.getLatestDialog() ?: return emptyList()
    return texts(dialog.window!!.decorView)
}

/** Clicks the button of the newest dialog that shows [text]. */
fun clickDialogButton(text: String) {
    val dialog = ShadowDialog.getLatestDialog()
    allViews(dialog.window!!.decorView).filterIsInstance<Button>().first { it.text.toString() == text }.performClick()
    ShadowLooper.idleMainLooper()
}
