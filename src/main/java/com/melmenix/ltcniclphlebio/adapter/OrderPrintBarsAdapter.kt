/*
 * Lists orders by number and client name and, when barcode printing is on, gives each row a print
 * icon that fetches that order's ZPL file from the server. A tap stores the row index in
 * selectedPos and calls getFile. getFile posts the order id and insurance id, parses the JSON
 * reply on the UI thread and passes the returned link, with the Bluetooth state holder, to
 * Utils.downloadFile2. The permission callbacks share selectedPos: a grant repeats the fetch for
 * the last tapped row, and a denial shows a storage alert.
 */
package com.melmenix.ltcniclphlebio.adapter

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.application.MyApplication
import com.melmenix.ltcniclphlebio.helper.PermissionHelper
import com.melmenix.ltcniclphlebio.helper.Utils
import com.melmenix.ltcniclphlebio.model.Order
import com.melmenix.ltcniclphlebio.print.BluetoothStateHolder
import com.melmenix.ltcniclphlebio.service.WebServiceHandler
import com.melmenix.ltcniclphlebio.service.WebServiceListener

import okhttp3.FormBody

import org.json.JSONException
import org.json.JSONObject

/**
 * A barcodeprinting value of 1 shows the print icons, and any other value hides them;
 * bluetoothService may be null at construction but must be set before a successful fetch, because
 * getFile force-unwraps it.
 */
class OrderPrintBarsAdapter(
    context: Context,
    val resId: Int,
    val orderList: ArrayList<Order>,
    var barcodeprinting: Int, var bluetoothService: BluetoothStateHolder?
) : ArrayAdapter<Order>(context, resId), PermissionHelper.PermissionCallback {
    /**
     * Index of the last tapped row; it starts at 0, so a grant before any tap fetches the first
     * order.
     */
    var selectedPos:Int=0
    class ViewHolder {
        internal var txtCount: TextView? = null
        internal  var txtName: TextView ?=null
        internal var imgPrint:ImageView?=null
    }

    var mContext: Context

    init {
        this.mContext = context
    }

    override fun getCount(): Int {
        return orderList.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertViewUpdated = convertView
        val viewHolder: ViewHolder
        if (convertViewUpdated == null) {
            val inflater = LayoutInflater.from(context)
            convertViewUpdated = inflater.inflate(resId, parent, false)
            viewHolder = ViewHolder()

            viewHolder.txtCount = convertViewUpdated?.findViewById(R.id.txtCount)
            viewHolder.txtName = convertViewUpdated?.findViewById(R.id.txtName)
            viewHolder.imgPrint=convertViewUpdated?.findViewById(R.id.imgPrint)

            convertViewUpdated?.tag = viewHolder
        } else {
            viewHolder = convertViewUpdated.tag as ViewHolder
        }


        // Row numbers are shown 1-based, so position 0 shows "1".
        viewHolder.txtCount?.setText((position + 1).toString())

        // Drop a trailing comma from the client name
        var strName=orderList[position].clientName
        // Only one comma is removed: "North Wing,," becomes "North Wing,".
        if(strName.endsWith(",")){
            strName=strName.substring(0,strName.length-1)
        }
        viewHolder.txtName?.setText(strName)
        // Visibility is set in both branches because recycled rows keep the state of their
        // previous bind.
        if (barcodeprinting == 1) {
            viewHolder.imgPrint!!.visibility = View.VISIBLE
        }
        else
            viewHolder.imgPrint!!.visibility = View.GONE

        // selectedPos is written before the fetch so that a later permission grant retries the
        // same order; the listener is reset on every bind and so always uses the current position.
        viewHolder.imgPrint?.setOnClickListener {
            selectedPos=position
            getFile(orderList[selectedPos].orderId,orderList[selectedPos].primeInsuranceId)
        }

        return convertViewUpdated as View
    }

    override fun onIndividualPermissionGranted(
        grantedPermission: Array<out String>?,
        requestCode: Int
    ) {

    }

    /**
     * Repeats the fetch for whichever row selectedPos still points at.
     */
    override fun onPermissionGranted(requestCode: Int) {
        getFile(orderList[this.selectedPos].orderId,orderList[this.selectedPos].primeInsuranceId)

    }

    /**
     * Both denial paths show the same alert, which needs an Activity context.
     */
    override fun onPermissionDeniedBySystem(requestCode: Int) {
        MyApplication.errorAlert(mContext as Activity, "You need to allow Write Storage Permission", "Write Permission")
    }

    override fun onPermissionDenied(requestCode: Int) {
        MyApplication.errorAlert(mContext as Activity, "You need to allow Write Storage Permission", "Write Permission")
    }

    /**
     * labId is sent as the labid form field, and both callers pass the order's primeInsuranceId
     * for it.
     */
    private fun getFile(orderId:String,labId:String){
        val formBuilder: FormBody.Builder = WebServiceHandler.createBuilder(
            arrayOf("order_id", "labid"),
            arrayOf(orderId, labId)
        )

        val webServiceHandler = WebServiceHandler(mContext)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            // The raw reply is logged first; parsing and alerts are then posted with
            // runOnUiThread, so dialogs are built on the main thread whichever thread delivers the
            // reply.
            override fun onResponse(response: String) {

                Log.e("SingleZPL",response)

                (mContext as Activity).runOnUiThread {

                    try {
                        val jsonObject = JSONObject(response)
                        // Only a status of exactly "OK" counts as success; any other status, a
                        // non-JSON reply or a missing status or link field ends in the same error
                        // alert.
                        if (jsonObject.getString("status") == "OK") {
                            val fileURL = jsonObject.getString("link")
                            val isPrintFile=false
                            // The file is downloaded with the print flag false, and
                            // bluetoothService must be non-null here.
                            Utils.downloadFile2(fileURL!!, mContext as Activity, isPrintFile,bluetoothService!!)
                        } else {
                            MyApplication.errorAlert(mContext as Activity, "Unable to get order file", "ZPL File")
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        MyApplication.errorAlert(mContext as Activity, "Unable to get order file", "ZPL File")
                    }
                }
            }
        })
        // Sends the form to the single-order ZPL endpoint, and the listener set above handles the
        // reply.
        webServiceHandler.post(AppConstants.URL_GET_SIGNLE_LAB_ZPL_FILE, formBuilder, true)

    }

}
