/*
 * Handles the server's reply to a client-transfer request. On the UI thread it closes the waiting
 * dialog and parses the JSON body. A "status" of "OK" calls the adapter's click callback for this
 * row at once. Any other status shows the server's own message, and a parse failure shows a fixed
 * retry message.
 */
package com.melmenix.ltcniclphlebio.adapter

import android.app.Activity
import android.app.Dialog
import android.util.Log
import com.melmenix.ltcniclphlebio.application.MyApplication
import com.melmenix.ltcniclphlebio.service.WebServiceListener
import org.json.JSONException
import org.json.JSONObject

class TransferClientsListener(
    private val activity: Activity,
    private val dialog: Dialog,
    private val adapter: SampleRecyclarViewAdapter2,
    private val position: Int
) : WebServiceListener {
    override fun onResponse(response: String) {
        Log.e("Change Status", response)
        activity.runOnUiThread {
            // The dialog is dismissed first so it closes whatever the outcome.
            dialog.dismiss()
            try {
                val jsonObject = JSONObject(response)
                if (jsonObject.getString("status") == "OK") {
                    // No confirmation alert is shown here; the callback runs straight away with an
                    // empty string, this row's position and 0.
                    adapter.OnCleckss.onclicks(
                        "",
                        position,
                        0
                    )
                } else {
                    // On failure the server's own message is shown; a reply without "message"
                    // throws JSONException, and a general error alert is shown instead.
                    val message = jsonObject.getString("message")
                    MyApplication.errorAlert(activity, message, "Order Status")
                }
            } catch (e: JSONException) {
                // A JSONException is raised by a malformed body, a missing "status" key or a
                // failure reply without "message".
                e.printStackTrace()
                MyApplication.errorAlert(activity, "Unable to transfer clients. Please try again.", "Order Status")
            }
        }

    }
}
