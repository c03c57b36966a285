package com.melmenix.ltcniclphlebio.application

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.customviews.FancyAlertDialog
import com.onesignal.OneSignal

/**
 * The Application: keeps the instance for SharedPreferenceUtility, starts OneSignal push (whose
 * device state LoginActivity reads for the player id), and offers the app's alert dialogs.
 */
class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        OneSignal.initWithContext(this)
        OneSignal.setAppId(ONESIGNAL_APP_ID)
    }

    companion object {
        /**
         * The id of the OneSignal app that devices register with: the "onesignal.appid" setting
         * (a system property), empty unless set for the release build.
         */
        private val ONESIGNAL_APP_ID: String = System.getProperty("onesignal.appid", "")!!

        private var instance: MyApplication? = null

        /**
         * Null until the application's onCreate has run.
         */
        fun getInstance(): MyApplication? = instance

        /**
         * True when the active network is connected.
         */
        fun isConnectingToInternet(): Boolean {
            val connectivityManager =
                instance!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return connectivityManager.activeNetworkInfo?.isConnected == true
        }

        /**
         * Red alert with an "Ok" button that only closes it.
         */
        fun errorAlert(activity: Activity, message: String, title: String) =
            okAlert(activity, message, title, R.drawable.ic_circle_error, R.color.fancyColorError)

        /**
         * Blue alert with an "Ok" button that only closes it, for input the user has to fix.
         */
        fun warningAlert(activity: Activity, message: String, title: String) =
            okAlert(activity, message, title, R.drawable.ic_circle_information, R.color.fancyColorInfo)

        private fun okAlert(activity: Activity, message: String, title: String, icon: Int, color: Int) {
            FancyAlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setIcon(icon, color)
                .setPositiveBtn("Ok", null)
                .isCancellable(true)
                .build()
        }

        /**
         * A plain system alert with an "Ok" button.
         */
        fun alertDialog(activity: Activity, message: String, title: String) {
            AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Ok", null)
                .show()
        }

        /**
         * One button labelled button; icon and color are drawable and colour resources. It cannot
         * be cancelled, so listener runs unless the screen goes away first.
         */
        fun singleActionWarningAlert(
            activity: Activity, message: String, title: String, button: String,
            icon: Int, color: Int, listener: FancyAlertDialog.FancyAlertDialogListener
        ) {
            FancyAlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setIcon(icon, color)
                .setPositiveBtn(button, listener)
                .isCancellable(false)
                .build()
        }

        /**
         * Two buttons: doubleAction runs on yes, doubleActionLeft on no.
         */
        fun doubleActionWarningAlert(
            activity: Activity, message: String, title: String, yes: String, no: String,
            doubleAction: () -> Unit, doubleActionLeft: () -> Unit
        ) {
            FancyAlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setIcon(R.drawable.ic_circle_information, R.color.fancyColorInfo)
                .setPositiveBtn(yes) { doubleAction() }
                .setNegativeBtn(no) { doubleActionLeft() }
                .isCancellable(false)
                .build()
        }
    }
}
