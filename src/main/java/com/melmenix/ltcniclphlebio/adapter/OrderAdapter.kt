/*
 * Shows a list of orders as rows whose buttons open the order details, dial the patient, start
 * navigation to the address, change the order status or fetch a print file. A status change goes
 * from the row's status button to showDialog, which calls setStatus to fill the spinner options
 * for orderType; Update then requires notes and calls changeStatus, which posts the form and, on
 * an "OK" reply, removes the row and moves to another screen. A print tap stores the row in
 * selectedPos and asks OrdersActivity.permissionHelper; on grant, onPermissionGranted calls
 * getFile with that stored row, which posts the order id and downloads the returned link. The
 * Context is cast to Activity in many places, so the adapter must be built with an Activity.
 */
package com.melmenix.ltcniclphlebio.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.activity.MainActivity
import com.melmenix.ltcniclphlebio.activity.OrderDetailActivity
import com.melmenix.ltcniclphlebio.activity.OrdersActivity
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.application.MyApplication
import com.melmenix.ltcniclphlebio.helper.PermissionHelper
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility
import com.melmenix.ltcniclphlebio.helper.Utils
import com.melmenix.ltcniclphlebio.model.Order
import com.melmenix.ltcniclphlebio.service.WebServiceHandler
import com.melmenix.ltcniclphlebio.service.WebServiceListener

import okhttp3.FormBody

import org.json.JSONException
import org.json.JSONObject

/**
 * resId is the row layout inflated in getView; orderType selects which next status setStatus
 * offers in the dialog.
 */
class OrderAdapter(context: Context,val resId: Int,
                   val orderList: ArrayList<Order>,val orderType:String)
    : ArrayAdapter<Order>(context,resId), PermissionHelper.PermissionCallback {
    /**
     * Cast to Activity for the window manager, runOnUiThread, finish and the alerts, so any
     * non-Activity context throws ClassCastException there.
     */
    var mContext : Context = context
    /**
     * Rebuilt by setStatus on each dialog open: index 0 is the "Select Status" prompt, and the
     * last entry is read by changeStatus after success.
     */
    var statusArrayList: ArrayList<String> = ArrayList()
    /**
     * Reset to 0 and set by setStatus from orderType, e.g. NEW_ORDERS gives 2 and IN_ROUTE_ORDERS
     * gives 4.
     */
    var newStatus: Int= 0
    /**
     * The permission callbacks receive no row index, so the print tap stores it here for
     * onPermissionGranted to read when the request returns.
     */
    var selectedPos:Int = 0

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Standard holder pattern: inflate and look up views only when there is no recycled row,
        // otherwise reuse the holder kept in the view's tag.
        var view : View? = convertView
        val viewHolder : ViewHolder

        if(convertView == null){
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(resId, parent, false)
            viewHolder = ViewHolder()
            viewHolder.txtAddress = view?.findViewById(R.id.txtAddress)
            viewHolder.txtetime = view?.findViewById(R.id.txtetime)
            viewHolder.txtstate = view?.findViewById(R.id.txtstate)
            viewHolder.txtOrderId = view?.findViewById(R.id.txtOrderId)
            viewHolder.txtClientName = view?.findViewById(R.id.txtClientName)
            viewHolder.txtPatientName = view?.findViewById(R.id.txtPatientName)
            viewHolder.txtServiceDate = view?.findViewById(R.id.txtServiceDate)
            viewHolder.txtDistance = view?.findViewById(R.id.txtDistance)
            viewHolder.txtStatus = view?.findViewById(R.id.txtStatus)
            viewHolder.imgView = view?.findViewById(R.id.imgView)
            viewHolder.imgPhone = view?.findViewById(R.id.imgPhone)
            viewHolder.imgMap = view?.findViewById(R.id.imgPrint)
            viewHolder.imgStatus = view?.findViewById(R.id.imgStatus)
            viewHolder.imgPrint = view?.findViewById(R.id.imgPrint)
            // Storing the holder in the tag lets later calls with this recycled view skip the
            // findViewById lookups.
            view?.tag = viewHolder
        }else{
            viewHolder = view?.tag as ViewHolder
        }

        // Text and click listeners are set again on every call, so a recycled row's listeners
        // capture the current position rather than the one it was first built for.
        viewHolder.txtOrderId?.text = "#" + orderList[position].orderCode
        viewHolder.txtStatus?.text = orderList[position].currentStatus
        viewHolder.txtPatientName?.text = orderList[position].patientName
        viewHolder.txtServiceDate?.text = orderList[position].serviceDate
        viewHolder.txtAddress?.text = orderList[position].address
        viewHolder.txtClientName?.text = orderList[position].clientName
        viewHolder.txtDistance?.text = orderList[position].distance

        viewHolder.imgView?.setOnClickListener {
            mContext.startActivity(Intent(mContext,OrderDetailActivity::class.java)
                .putExtra("orderId",orderList[position].orderId)
                .putExtra("status",orderList[position].status.toInt()))
        }

        viewHolder.imgPhone?.setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed; the catch covers devices with no dialer.
            val callIntent = Intent(Intent.ACTION_DIAL)
            callIntent.data = Uri.parse("tel:" + orderList[position].patientPhone)
            try{
                mContext.startActivity(callIntent)
            }catch(e: android.content.ActivityNotFoundException ){
                Toast.makeText(mContext,"Something is not Right",Toast.LENGTH_SHORT).show()
            }
        }

        viewHolder.imgMap?.setOnClickListener {
            val address = orderList[position].address
            // Addresses shorter than 5 characters are treated as unusable: "Main" shows the toast,
            // while "12 Oak" starts navigation, with Uri.encode escaping spaces and other special
            // characters.
            if (!TextUtils.isEmpty(address) && address.length >= 5) {
                val navigationIntentUri = Uri.parse("google.navigation:q=" + Uri.encode(address))
                val mapIntent = Intent(Intent.ACTION_VIEW, navigationIntentUri)
                mapIntent.setPackage("com.google.android.apps.maps")
                mContext.startActivity(mapIntent)
            } else {
                Toast.makeText(
                    mContext,
                    "Could not get destination location",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        viewHolder.imgStatus?.setOnClickListener {
            showDialog(position)
        }


        viewHolder.imgPrint?.setOnClickListener {
            // Record the row before requesting, since onPermissionGranted reads selectedPos to
            // pick the order.
            selectedPos = position
            // With no helper set on OrdersActivity, the tap does nothing.
            if (OrdersActivity.permissionHelper != null) {
                OrdersActivity.permissionHelper?.request(this)
            }
        }

        // view is non-null here: either the recycled convertView or the newly inflated row.
        return view!!
    }

    @SuppressLint("SetTextI18n")
    private fun showDialog(position: Int){
        // Must run before the spinner adapter is built below, because that adapter wraps
        // statusArrayList directly.
        setStatus()
        // Dialog width is the screen width minus 80 px, e.g. a 1080 px wide display gives a 1000
        // px dialog.
        val display = (mContext as Activity).windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val deviceWidth = size.x
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_status)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = WindowManager.LayoutParams()
        // copyFrom keeps the window's other attributes, so only width, height and gravity change.
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = deviceWidth-80
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp

        val orderNo = dialog.findViewById(R.id.txtOrder) as TextView
        val etNotes = dialog.findViewById(R.id.etNotes) as EditText
        val btnCancel = dialog.findViewById(R.id.btnCancel) as Button
        val btnUpdate = dialog.findViewById(R.id.btnUpdate) as Button
        val spinnerStatus = dialog.findViewById(R.id.spinnerStatus) as Spinner

        orderNo.text = "Change the order status for #" + orderList[position].orderCode
        val statusAdapter = ArrayAdapter(
            mContext,
            android.R.layout.simple_spinner_item, statusArrayList
        )
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerStatus.adapter = statusAdapter


        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        // Notes are trimmed first, so a note of only spaces is rejected the same as an empty one.
        btnUpdate.setOnClickListener {
            val notes = etNotes.text.toString().trim()
            if(TextUtils.isEmpty(notes)){
                Toast.makeText(mContext,"Write any notes first",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The dialog stays open while the request runs and is dismissed in the response
            // handler.
            changeStatus(dialog,notes,position)
        }
        dialog.show()
    }

    /**
     * Clearing first stops options from piling up across dialog opens. ACCEPTED_ORDERS, for
     * example, yields ["Select Status", "Order In Progress"] and newStatus 3; an orderType
     * matching no branch leaves only the prompt and newStatus 0.
     */
    private fun setStatus() {
        statusArrayList.clear()
        newStatus = 0
        statusArrayList.add("Select Status")
        when {
            orderType == AppConstants.NEW_ORDERS -> {
                newStatus += 2
                statusArrayList.add("Confirm/Accepted")
            }
            orderType == AppConstants.ACCEPTED_ORDERS -> {
                newStatus += 3
                statusArrayList.add("Order In Progress")
            }
            orderType == AppConstants.PROGRESS_ORDERS -> {
                newStatus += 3
                statusArrayList.add("Order In Route")
            }
            orderType == AppConstants.IN_ROUTE_ORDERS -> {
                newStatus += 4
                statusArrayList.add("Order On Location")
            }
            orderType == AppConstants.ARRIVED_ORDERS -> {
                newStatus += 5
                statusArrayList.add("Order Performed")
            }
            orderType == AppConstants.PERFORMED_ORDERS -> {
                newStatus += 6
                statusArrayList.add("Order Delivered")
            }
            orderType == AppConstants.DELIVERED_ORDERS -> {
                newStatus += 6
                statusArrayList.add("Order Completed")
            }
        }
    }

    /**
     * Sends the order's current status field from orderList with the typed notes; tech_id comes
     * from stored prefs and is an empty string when absent.
     */
    private fun changeStatus(dialog: Dialog,notes: String,position: Int){
        val techId = SharedPreferenceUtility.getInstance().get<String>(AppConstants.PREF_USER_ID,"")
        // Keys and values pair by index, so both arrays must keep the same order. Latitude is read
        // from PREF_LAT and longitude from PREF_LONG. A missing pref sends an empty string.
        val builder: FormBody.Builder = WebServiceHandler.createBuilder(arrayOf("tech_id", "order_id","status", "statusnotes", "latitude", "longitude"),
            arrayOf(techId, orderList[position].orderId, orderList[position].status, notes,
                SharedPreferenceUtility.getInstance().get<String>(AppConstants.PREF_LAT,""),
                SharedPreferenceUtility.getInstance().get<String>(AppConstants.PREF_LONG,"")))
        // A fresh handler is made for each request, and the listener is attached before post is
        // called.
        val webServiceHandler = WebServiceHandler(mContext)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            // Dismissing the dialog, showing alerts and changing the list are all done inside
            // runOnUiThread.
            override fun onResponse(response: String) {
                Log.e("Change Status", response)
                (mContext as Activity).runOnUiThread {
                    dialog.dismiss()
                    try {
                        val jsonObject = JSONObject(response)
                        // A reply without a "status" key makes getString throw JSONException,
                        // which ends in the same error alert as a non-OK status.
                        if(jsonObject.getString("status") == "OK"){
                            MyApplication.singleActionWarningAlert(
                                mContext as Activity,
                                "Order Status Changed Successfully",
                                "Order Status",
                                "Ok",
                                R.drawable.ic_circle_success,
                                R.color.fancyColorSuccess
                            ) {
                                    // Read the address before removeAt, because the row is gone
                                    // afterwards.
                                    val address = orderList[position].address
                                    // position was captured when the row was bound; removing it
                                    // shifts every later order up by one, and notifyDataSetChanged
                                    // redraws the list.
                                    orderList.removeAt(position)
                                    notifyDataSetChanged()
                                    // The last option is "Order In Route" only when orderType is
                                    // PROGRESS_ORDERS, so only that change opens navigation; every
                                    // other successful change restarts MainActivity.
                                    if(statusArrayList[statusArrayList.size-1] == "Order In Route"){
                                        if (!TextUtils.isEmpty(address) && address.length >= 5) {
                                            val navigationIntentUri = Uri.parse("google.navigation:q=" + Uri.encode(address))
                                            val mapIntent = Intent(Intent.ACTION_VIEW, navigationIntentUri)
                                            mapIntent.setPackage("com.google.android.apps.maps")
                                            mContext.startActivity(mapIntent)
                                        } else {
                                            Toast.makeText(
                                                mContext,
                                                "Could not get destination location",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }else{
                                        val intent = Intent(mContext,MainActivity::class.java)
                                        // These flags clear the existing task so MainActivity
                                        // becomes the new root, and the current activity is
                                        // finished as well.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        mContext.startActivity(intent)
                                        (mContext as Activity).finish()
                                    }

                                }
                        }else{
                            // A status other than "OK" and a reply that cannot be parsed show the
                            // same error alert.
                            MyApplication.errorAlert(mContext as Activity,"Couldn't change order status","Order Status")
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        MyApplication.errorAlert(mContext as Activity,"Couldn't change order status","Order Status")
                    }

                }
            }
        })
        webServiceHandler.post(AppConstants.URL_CHANGE_STATUS,builder,true)
    }

    /**
     * The superclass was built without a list, so its own count would be zero; the row count has
     * to come from orderList.
     */
    override fun getCount(): Int {
        return orderList.size
    }

    /**
     * Left empty: only the all-granted callback starts the download.
     */
    override fun onIndividualPermissionGranted(grantedPermission: Array<out String>?,
                                               requestCode: Int) {

    }

    /**
     * Uses the row stored by the last print tap, so if the list changes before the grant arrives,
     * the order at that index is fetched.
     */
    override fun onPermissionGranted(requestCode: Int) {
        getFile(orderList[selectedPos].orderId)
    }

    /**
     * Denial by the system and denial by the user both show the same alert.
     */
    override fun onPermissionDeniedBySystem(requestCode: Int) {
        MyApplication.errorAlert(
            mContext as Activity,
            "You need to allow Write Storage Permission",
            "Write Permission"
        )
    }

    /**
     * Same alert as onPermissionDeniedBySystem, so the two denial paths behave alike.
     */
    override fun onPermissionDenied(requestCode: Int) {
        MyApplication.errorAlert(
            mContext as Activity,
            "You need to allow Write Storage Permission",
            "Write Permission"
        )
    }

    /**
     * Fields are nullable because findViewById returns null when the layout lacks an id; getView
     * uses safe calls, so a missing view is skipped and does not crash.
     */
    internal class ViewHolder{
        internal var txtOrderId: TextView? = null
        internal var txtAddress: TextView? = null
        internal var txtClientName: TextView? = null
        internal var txtPatientName: TextView? = null
        internal var txtServiceDate: TextView? = null
        internal var txtDistance: TextView? = null
        internal var txtStatus: TextView? = null
        internal var txtetime: TextView? = null
        internal var txtstate: TextView? = null
        internal var imgView: RelativeLayout? = null
        internal var imgPhone: RelativeLayout? = null
        internal var imgMap: RelativeLayout? = null
        internal var imgStatus: RelativeLayout? = null
        internal var imgPrint: RelativeLayout? = null
    }

    /**
     * Posts only the order id and expects JSON with "status" and "link"; on "OK" the link is
     * handed to Utils.downloadFile.
     */
    private fun getFile(orderId: String){
        val builder: FormBody.Builder = WebServiceHandler.createBuilder(arrayOf("order_id"),
            arrayOf(orderId))
        val webServiceHandler = WebServiceHandler(mContext)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("ZPLFILE", response)
                (mContext as Activity).runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        if(jsonObject.getString("status") == "OK"){
                            // A missing "link" key throws JSONException, which is caught below and
                            // shows the same alert as a failed status.
                            val fileURL = jsonObject.getString("link")
                            Utils.downloadFile(fileURL, mContext as Activity,false)
                        }else{
                            MyApplication.errorAlert(mContext as Activity,"Unable to get order file","ZPL File")
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        MyApplication.errorAlert(mContext as Activity,"Unable to get order file","ZPL File")
                    }
                }
            }
        })
        webServiceHandler.post(AppConstants.URL_GET_FILE,builder,true)
    }

}
