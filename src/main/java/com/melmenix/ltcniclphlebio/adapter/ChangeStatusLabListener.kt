/*
 * Handles the server's reply to an order-status change. On the UI thread it first closes the
 * waiting dialog, then parses the JSON body. A "status" of "OK" shows a success alert, and only
 * when the user taps Ok does it call the adapter's click callback for this row. Any other status,
 * or a body that cannot be parsed, shows an error alert instead.
 */
package com.melmenix.ltcniclphlebio.adapter

import android.app.Activity
import android.app.Dialog
import android.util.Log
import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.application.MyApplication
import com.melmenix.ltcniclphlebio.service.WebServiceListener
import org.json.JSONException
import org.json.JSONObject

class ChangeStatusLabListener(
    private val activity: Activity,
    private val dialog: Dialog,
    private val adapter: SampleRecyclarViewAdapter2,
    private val position: Int
) : WebServiceListener {
    override fun onResponse(response: String) {
        Log.e("Change Status", response)
        // The dialog and alert calls run inside runOnUiThread, because Android views may only be
        // touched on the main thread.
        activity.runOnUiThread {
            // The dialog is dismissed before parsing, so it closes on success, on failure and on
            // malformed JSON alike.
            dialog.dismiss()
            try {
                val jsonObject = JSONObject(response)
                if (jsonObject.getString("status") == "OK") {
                    MyApplication.singleActionWarningAlert(
                        activity,
                        "Order Status Changed Successfully",
                        "Order Status",
                        "Ok",
                        R.drawable.ic_circle_success,
                        R.color.fancyColorSuccess
                    ) {
                        // The callback gets an empty string, this row's position and 0.
                        adapter.OnCleckss.onclicks(
                            "",
                            position,
                            0
                        )
                    }
                } else {
                    MyApplication.errorAlert(activity, "Couldn't change order status", "Order Status")
                }
            } catch (e: JSONException) {
                // A JSONException covers a body that is not valid JSON and a reply without a
                // "status" key.
                e.printStackTrace()
                MyApplication.errorAlert(activity, "Couldn't change order status", "Order Status")
            }
        }

    }
}
