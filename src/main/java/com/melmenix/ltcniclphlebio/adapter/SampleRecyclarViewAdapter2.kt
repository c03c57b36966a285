/*
 * RecyclerView adapter that shows each Clients entry as a row and turns taps on the row's icons
 * into server requests and dialogs. onBindViewHolder reads the client's status code and flags to
 * choose icons, backgrounds and visibility. It wires the click handlers and rebuilds the
 * adapter-wide technician spinner lists from techlist. The action icon moves a client forward:
 * status "2" posts "3" through makeInRoute, "3" posts "4" through makeArrived, and "5" opens the
 * laboratory drop-off dialog that ends in changeStatusLab. The transfer icon opens a technician
 * picker that feeds transferclients, and several success and cancel paths cast the context to
 * NewMainActivity and call getClients to reload.
 */
package com.melmenix.ltcniclphlebio.adapter

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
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
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.activity.NewMainActivity
import com.melmenix.ltcniclphlebio.activity.PatientsActivity
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.application.MyApplication
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility
import com.melmenix.ltcniclphlebio.model.Clients
import com.melmenix.ltcniclphlebio.model.Patient
import com.melmenix.ltcniclphlebio.model.TechnicialModel
import com.melmenix.ltcniclphlebio.service.WebServiceHandler
import com.melmenix.ltcniclphlebio.service.WebServiceListener

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.jvm.internal.Ref

import org.json.JSONException
import org.json.JSONObject

/**
 * latitude and longitude are the values that makeInRoute, makeArrived and changeStatusLab send.
 * techlist supplies the transfer spinner, and OnCleckss receives every checkbox change.
 */
class SampleRecyclarViewAdapter2 (
    val context: Context, val clientsArrayList: ArrayList<Clients>,
    var OnCleckss: OnClecks, var techlist: ArrayList<TechnicialModel>, var latitude: String, var longitude: String
) :
    RecyclerView.Adapter<SampleRecyclarViewAdapter2.ViewHolder>() {
    private val TAG = "ADAPTER"
    /**
     * The cast runs at construction, so creating the adapter with a Context that is not an
     * Activity throws ClassCastException at once.
     */
    val activity = context as Activity;

    /**
     * Cleared just before each laboratory submit; its string form is passed to changeStatusLab as
     * ids.
     */
    var myOrderIdForLabList: ArrayList<String> = ArrayList()
    /**
     * Backs the laboratory spinner in showLaboratoryDialog, which shows whatever the list holds
     * when the dialog opens. getLaboratoryList hands this adapter to GetLaboratoryListListener.
     */
    var laboratoryList: ArrayList<String> = ArrayList()
    var laboratoryIDList: ArrayList<String> = ArrayList()
    var patientList: ArrayList<Patient> = ArrayList()
    /**
     * techid and technaelist are parallel lists: the label at index i in technaelist belongs to
     * the id at index i here. Both start with the "Select Technician" placeholder at index 0, and
     * both are shared by all rows.
     */
    var techid: ArrayList<String> = ArrayList()
    var technaelist: ArrayList<String> = ArrayList()
    /**
     * Id picked in the transfer spinner; it stays on the adapter between dialogs until the spinner
     * reports a new selection.
     */
    var techidss: String? = null
    private var client_id = ""

    //Variable for Date and Time
    private var mHour: Int = 0
    /**
     * mHour and mMinute keep the last picked time and seed the next TimePickerDialog. Both start
     * at 0, so the first picker opens at 00:00.
     */
    private var mMinute: Int = 0
    /**
     * mYear, mMonth and mDay hold the last picked date, with mMonth already 1-based.
     * show_Datepicker opens at today's date rather than at these values.
     */
    private var mYear: Int = 0
    private var mMonth: Int = 0
    private var mDay: Int = 0
    var isDateSelected = false
    var isTimeSelected = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SampleRecyclarViewAdapter2.ViewHolder {
        var vh: ViewHolder? = null
        try {

            // Inflated without attaching to parent, because RecyclerView attaches the row view
            // itself.
            vh = ViewHolder(LayoutInflater.from(context).inflate(R.layout.view_list_item, parent, false))
        } catch (e: Exception) {
            var error = e.message!!
            Log.e("", error)


        }
        return vh!!
    }

    override fun onBindViewHolder(holder: SampleRecyclarViewAdapter2.ViewHolder, position: Int) {

        var bb: TechnicialModel? = null
        // The spinner lists are rebuilt on every bind: cleared, given the placeholder, then filled
        // from techlist in order. With two technicians each list ends up three entries long, with
        // the placeholder first.
        techid.clear()
        technaelist.clear()
        techid.add("Select Technician")
        technaelist.add("Select Technician")


        // The stat indicator shows only when getStat_order() is 1. Any txtetime visibility set
        // here is overridden by the getShowelapsedtimeinapp check further down.
        if(clientsArrayList.get(position).getStat_order()==1){
            holder.txtstate.setVisibility(View.VISIBLE)
            if(clientsArrayList.get(position).getElapsed_time()!=null&&!clientsArrayList.get(position).getElapsed_time().equals("")){
                holder.txtetime?.setVisibility(View.VISIBLE)
            }



        }else{
            holder.txtstate.setVisibility(View.GONE)
            holder.txtetime.setVisibility(View.GONE)
        }
        // Text is set whatever the visibility, so a hidden view still carries the current row's
        // value.
        holder.txtetime.setText(clientsArrayList.get(position).getElapsed_time())
        holder.txttime.setText(clientsArrayList.get(position).getRequested_draw_time())
        techlist.forEach {
            bb = it
            techid.add(bb!!.tech_id)
            technaelist.add(bb!!.tech_name)

        }

        if(clientsArrayList.get(position).getStatus().equals("5")){

            holder.btnSelect.visibility = View.VISIBLE
        }else{
            holder.btnSelect.visibility = View.GONE
        }

        // This check decides the final visibility of txtetime for every row, whatever the
        // stat-order branch above set.
        if (clientsArrayList.get(position).getShowelapsedtimeinapp() == 1) {
            holder.txtetime.visibility = View.VISIBLE
        } else {
            holder.txtetime.visibility = View.GONE
        }
        if (clientsArrayList.get(position).getTransferclientlevel() == 1) {
            holder.imgtranfer.visibility = View.VISIBLE
        } else {
            holder.imgtranfer.visibility = View.GONE
        }
        // Removed before isChecked changes, so restoring a recycled row's checked state does not
        // fire the listener from the row it showed before. A new listener is attached at the end
        // of this method.
        holder.btnSelect.setOnCheckedChangeListener(null)
        // Checked only when the client is selected and at status "5"; a selected client at any
        // other status shows unchecked.
        if (clientsArrayList.get(position).getSelected() == true&&clientsArrayList.get(position).getStatus().equals("5")) {
            holder.btnSelect.isChecked = true
        } else {
            holder.btnSelect.isChecked = false
        }
        // A count of 0 hides the collected block; any other count is shown. The "" + turns the Int
        // into text, because setText with an Int is read as a string resource id.
        if (clientsArrayList.get(position).getTotalCollected() == 0) {
            holder.layoutCollected.visibility = View.GONE
        } else {
            holder.layoutCollected.visibility = View.VISIBLE
            holder.txtCollectedOrders.text = "" + clientsArrayList.get(position).getTotalCollected()
        }
        // For status "5" the action icon shows the drop-off image, visible only when
        // getHidedelivertolabiconinapp() is 1. Every other status starts visible, and the chain
        // below sets the image or hides it. For example, status "4" gets the arrived image but
        // ends GONE, and status "2" also ends GONE.
        if (clientsArrayList.get(position).getStatus() == "5") {
            holder.imgSwipeAccept.setImageResource(R.drawable.droffoff)
            if (clientsArrayList.get(position).getHidedelivertolabiconinapp() == 1) {
                holder.imgSwipeAccept.visibility = View.VISIBLE
            } else {
                holder.imgSwipeAccept.visibility = View.GONE
            }

        } else {
            holder.imgSwipeAccept.visibility = View.VISIBLE
        }

        // No branch here matches "5" or an unknown code, so those keep the image and visibility
        // set above.
        if (clientsArrayList.get(position).getStatus() == "0") {
            holder.imgSwipeAccept.setImageResource(R.drawable.ic_chevron_right_black_24dp)
        } else if (clientsArrayList.get(position).getStatus() == "1") {
            holder.imgSwipeAccept.setImageResource(R.drawable.ic_location_on_black_24dp)
        } else if (clientsArrayList.get(position).getStatus() == "3") {
            holder.imgSwipeAccept.visibility = View.GONE
        } else {
            if (clientsArrayList.get(position).getStatus() == "2") {
                holder.imgSwipeAccept.visibility = View.GONE

            } else if (clientsArrayList.get(position).getStatus() == "4") {
                holder.imgSwipeAccept.setImageResource(R.drawable.ic_arrived)
                holder.imgSwipeAccept.visibility = View.GONE
            }
        }
        //show Time of Draw Picture Icon
        if (clientsArrayList.get(position).getDrawtimepicture() == 1) {
            holder.imgTimeDraw.visibility = View.VISIBLE
        } else {
            holder.imgTimeDraw.visibility = View.GONE
        }

        if (clientsArrayList.get(position).getWarningstatus() == 1) {
            holder.imgWarning.visibility = View.VISIBLE
        } else {
            holder.imgWarning.visibility = View.GONE
        }
        // txtPriority shows the client type text only when getClientTypeStatus() is 1.
        if (clientsArrayList.get(position).getClientTypeStatus() == 1) {
            holder.txtPriority.visibility = View.VISIBLE
            holder.txtPriority.text = clientsArrayList.get(position).getClient_type()
        } else {
            holder.txtPriority.visibility = View.GONE
        }
        // Codes outside "0" to "5" leave the background as it was, and "1" and "2" share one
        // drawable.
        when(clientsArrayList.get(position).getStatus()){
            "0"-> holder.textStatus.setBackgroundResource(R.drawable.shape_less_round_color_assigned)
            "1"->  holder.textStatus.setBackgroundResource(R.drawable.shape_less_round_color_accepted)
            "2"->  holder.textStatus.setBackgroundResource(R.drawable.shape_less_round_color_accepted)
            "3"->  holder.textStatus.setBackgroundResource(R.drawable.shape_less_round_color_enroute)
            "4"->  holder.textStatus.setBackgroundResource(R.drawable.shape_less_round_color_arrived)
            "5"->  holder.textStatus.setBackgroundResource(R.drawable.shape_less_round_color_collected)
        }

        // Any exception in this block is caught and ignored, so the bind goes on and the checkbox
        // listener below is still attached.
        try {

            holder.textName.setText(clientsArrayList.get(position).getClientName())


            // txtsrvicehud is written only when the name is non-null and non-empty; otherwise it
            // keeps its current text.
            if (clientsArrayList.get(position).getServicehub_name() != null && !clientsArrayList.get(position).getServicehub_name().equals("")) {
                holder.txtsrvicehud.setText(clientsArrayList.get(position).getServicehub_name())
            }
            if(clientsArrayList.size==0){
                return;
            }else{
                holder.txtDistance.text=clientsArrayList.get(position).getDistance()

            }

            holder.textStatus.setText(clientsArrayList.get(position).getStatusName())
            // toString() is needed because setText with an Int is treated as a string resource id.
            holder.txtOrdersCount.setText(clientsArrayList.get(position).getTotalOrders().toString())

            holder.txtAddress.text = clientsArrayList.get(position).getAddress()
            // Each bind posts a laboratory list request for this row's client. The reply goes to
            // GetLaboratoryListListener, which is given this adapter.
            getLaboratoryList(
                context as Activity,
                clientsArrayList.get(position).getClientId()
            )
            // Tapping the row shows the visit client id and order ids in a toast, then opens
            // PatientsActivity. visitClientId is stored as a String extra because of the "" +
            // conversion.
            holder.layout.setOnClickListener {

                Toast.makeText(context, "VisiClientId : "+clientsArrayList.get(position).getVisitClientId()+"  orderIds : "+clientsArrayList.get(position).getOrderids(), Toast.LENGTH_SHORT).show()
                context.startActivity(
                    Intent(
                        context,
                        PatientsActivity::class.java
                    ).putExtra("clientID", clientsArrayList.get(position).getClientId())
                        .putExtra("visitClientId", "" + clientsArrayList.get(position).getVisitClientId())
                        .putExtra("orderIds", clientsArrayList.get(position).getOrderids())

                )


            }


            holder.imgPhone.setOnClickListener {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is involved. If no app can handle it, a toast is
                // shown instead.
                val callIntent = Intent(Intent.ACTION_DIAL)
                callIntent.data = Uri.parse("tel:${clientsArrayList.get(position).getClientPhone()}")
                try {
                    context.startActivity(callIntent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(context, "Something is not Right", Toast.LENGTH_SHORT).show()
                }
            }

            // Opens the technician picker for this row; the icon is visible only when
            // getTransferclientlevel() is 1.
            holder.imgtranfer.setOnClickListener {
                showtranfer(position)
            }






            // The action depends on the status at tap time. "2" sends "3" through makeInRoute,
            // unless validation is on and getValidValue() is 1, in which case only the error
            // dialog opens. "3" sends "4" through makeArrived, "5" opens the laboratory dialog,
            // and other codes do nothing. Both status calls pass an empty reason.
            holder.imgSwipeAccept.setOnClickListener {
                if (clientsArrayList.size > 0) {
                    if (clientsArrayList.get(position).getStatus() == "2") {
                        val validate = clientsArrayList.get(position).getValidate()
                       if(validate){
                           if(clientsArrayList.get(position).getValidValue()==1){
                               showDialogWhenError()
                           }else{
                               makeInRoute(position, "")
                           }
                       }else{
                           makeInRoute(position, "")
                       }


                    } else if (clientsArrayList.get(position).getStatus() == "3") {
                        makeArrived(position, "")
                    } else if (clientsArrayList.get(position).getStatus() == "5") {
                        val clientID = clientsArrayList.get(position).getClientId()
                        showLaboratoryDialog(position, clientID,
                            clientsArrayList.get(position).getVisitClientId().toString())
                    }
                }
            }
        } catch (e: Exception) {
        }
        // A checkbox change updates the model's selection flag, then reports the new state, the
        // bound position and the whole list to OnCleckss.onGetList.
        holder.btnSelect.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                clientsArrayList.get(position).setSelected(true)
                OnCleckss.onGetList(true, position, clientsArrayList)
            } else {
                clientsArrayList.get(position).setSelected(false)
                OnCleckss.onGetList(false, position, clientsArrayList)
            }
        }
    }

    override fun getItemCount(): Int {
        return clientsArrayList.size
    }

    /**
     * Looks up the row's child views once, when the row is created. Each id must exist in
     * view_list_item: a null from findViewById assigned to these non-null properties throws during
     * construction.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout = itemView.findViewById(R.id.layout)
        var textName: TextView = itemView.findViewById(R.id.textName)
        var imgtranfer: ImageView = itemView.findViewById(R.id.imgtranfer)
        var txtetime: TextView =itemView.findViewById(R.id.txtetime)
        var btnSelect: CheckBox = itemView.findViewById(R.id.btnSelect)
        var txtDistance: TextView = itemView.findViewById(R.id.txtDistance)
        var textStatus: TextView = itemView.findViewById(R.id.textStatus)
        var txtOrdersCount: TextView = itemView.findViewById(R.id.txtOrdersCount)
        var txtAddress: TextView = itemView.findViewById(R.id.txtAddress)
        var layoutCollected: RelativeLayout = itemView.findViewById(R.id.layoutCollected)
        var txtCollectedOrders: TextView = itemView.findViewById(R.id.txtCollectedOrders)
        var imgPhone: ImageView = itemView.findViewById(R.id.imgPhone)
        var imgSwipeAccept: ImageView = itemView.findViewById(R.id.imgSwipeAccept)
        var imgWarning: ImageView = itemView.findViewById(R.id.imgWarning)
        var imgTimeDraw: ImageView = itemView.findViewById(R.id.imgTimeDraw)
        var txtPriority: TextView = itemView.findViewById(R.id.txtPriority)
        var txtsrvicehud: TextView = itemView.findViewById(R.id.txtsrvicehud)
        var txttime: TextView = itemView.findViewById(R.id.txttime)
        var txtstate: TextView = itemView.findViewById(R.id.txtstate)
    }

    /**
     * Shows layout_reject_validate as a centered, untitled dialog whose only button closes it; no
     * request is sent.
     */
    fun showDialogWhenError() {
        val display = (context as Activity).windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val deviceWidth = size.x

        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_reject_validate)
        // The transparent window background lets the layout's own shape show without the default
        // dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = WindowManager.LayoutParams()
        // copyFrom starts from the window's current attributes, so only width, height and gravity
        // change.
        lp.copyFrom(dialog.window?.attributes)
        // Width is the display width minus 80 pixels, so a 1080-pixel display gives 1000; height
        // wraps the content.
        lp.width = deviceWidth - 80
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window?.attributes = lp
        val btnSubmit = dialog.findViewById<View>(R.id.btnSubmit)
        btnSubmit.setOnClickListener {
          dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * On Submit, the trimmed reason becomes the status note: type 3 runs makeInRoute, type 4 runs
     * makeArrived, and any other type only closes the dialog. Cancel closes it and reloads
     * clients, which needs the context to be a NewMainActivity.
     */
    fun showDialog(type: Int, title: String, description: String, position: Int) {


        val display = (context as Activity).windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val deviceWidth = size.x

        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_reject)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window?.attributes)
        lp.width = deviceWidth - 80
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window?.attributes = lp
        (dialog.findViewById(R.id.txtTitle) as TextView).text = title
        (dialog.findViewById(R.id.txtDescription) as TextView).text = description
        val etReason = dialog.findViewById<EditText>(R.id.etReason)
        val btnSubmit = dialog.findViewById<View>(R.id.btnSubmit)
        btnSubmit.setOnClickListener {
            val reason = etReason.text.toString().trim()
            dialog.dismiss()
            when (type) {
                3 -> makeInRoute(position, reason)
                4 -> makeArrived(position, reason)
            }
        }

        val btnCancel = dialog.findViewById<View>(R.id.btnCancel)
        btnCancel.setOnClickListener {
            dialog.dismiss()
            (context as NewMainActivity).getClients()
        }

        dialog.show()
    }

    /**
     * The chosen app is saved under PREF_MAP, so makeInRoute goes straight to it next time, and
     * then navigation starts. Back and outside touches cannot close this dialog, so the user must
     * pick one of the two.
     */
    private fun showDialogForMap(address: String, latitude: String, longitude: String) {


        val display = (context as Activity).windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val deviceWidth = size.x

        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_choose_map)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window?.attributes)
        lp.width = deviceWidth - 80
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window?.attributes = lp
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)


        dialog.findViewById<View>(R.id.waze).setOnClickListener {
            SharedPreferenceUtility.getInstance().save(AppConstants.PREF_MAP, "waze")
            // %2C is the URL-encoded comma between latitude and longitude in the Waze link.
            val wazeUrl = "https://waze.com/ul?ll=$latitude%2C$longitude&navigate=yes"
            val uri = Uri.parse(wazeUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(intent)
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.googlemap).setOnClickListener {
            SharedPreferenceUtility.getInstance().save(AppConstants.PREF_MAP, "googlemap")
            // Starts Google Maps navigation to the URI-encoded address text; setPackage limits the
            // intent to the Maps app.
            val navigationIntentUri = Uri.parse("google.navigation:q=" + Uri.encode(address))
            val mapIntent = Intent(Intent.ACTION_VIEW, navigationIntentUri)
            mapIntent.setPackage("com.google.android.apps.maps")
            context.startActivity(mapIntent)
            dialog.dismiss()
        }


        dialog.show()
    }

    /**
     * Returns true when getPackageInfo finds the package, and false when it throws
     * NameNotFoundException. The only shown call passes "com.waze".
     */
    private fun appInstalledOrNot(uri: String): Boolean {
        val pm = context.packageManager
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    /**
     * Posts status "3" for the client at position. It sends the reason as statusnotes, the
     * constructor's latitude and longitude, and a timestamp from the device clock. An OK reply may
     * start navigation, as described below.
     */
    fun makeInRoute(position: Int, reason: String) {
        val clientId = clientsArrayList.get(position).getClientId()
        // The pattern puts two-digit month and day first and uses 24-hour time, in the device's
        // default time zone.
        val timeStampFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        val myDate = Date()
        val filename = timeStampFormat.format(myDate)
        val params = WebServiceHandler.createBuilder(
            arrayOf("tech_id", "statusnotes", "client_id", "status", "latitude", "longitude", "apptype", "current_date"),
            arrayOf(SharedPreferenceUtility.getInstance()[AppConstants.PREF_USER_ID, ""], reason, clientId, "3",
                latitude, longitude, "android", filename)
        )
        val webServiceHandler = WebServiceHandler(context)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("InRoute", response)
                (context as Activity).runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        if (jsonObject.getString("status") == "OK") {
                            val address = clientsArrayList.get(position).getAddress()
                            Log.e("Address", "address::$address")
                            // Navigation needs an address of at least 5 characters; a shorter or
                            // empty one gives a toast. If PREF_INROUTE is not "YES", the list is
                            // reloaded instead. If it is "YES" and Waze is installed, no saved
                            // choice opens the chooser, "waze" opens Waze, and any other value
                            // opens Google Maps. If Waze is not installed, Google Maps opens.
                            if (!TextUtils.isEmpty(address) && address.length >= 5) {
                                val isAppInstalled = appInstalledOrNot("com.waze")
                                val inroutype = SharedPreferenceUtility.getInstance()[AppConstants.PREF_INROUTE, ""]
                                if (inroutype.equals("YES")) {
                                    if (isAppInstalled) {
                                        val mapType = SharedPreferenceUtility.getInstance()[AppConstants.PREF_MAP, ""]
                                        if (mapType.equals("", ignoreCase = true)) {
                                            // These locals shadow the adapter fields, so
                                            // navigation uses the client's stored coordinates, not
                                            // the position sent in the request.
                                            val latitude = clientsArrayList.get(position).getLatitude()
                                            val longitude = clientsArrayList.get(position).getLongitude()
                                            showDialogForMap(address, latitude, longitude)
                                        } else if (mapType.equals("waze", ignoreCase = true)) {
                                            val wazeUrl = "https://waze.com/ul?ll=" + clientsArrayList.get(
                                                position
                                            ).getLatitude() + "%2C" + clientsArrayList.get(position)
                                                .getLongitude() + "&navigate=yes"
                                            val uri = Uri.parse(wazeUrl)
                                            val intent = Intent(Intent.ACTION_VIEW, uri)
                                            context.startActivity(intent)
                                        } else {
                                            val navigationIntentUri = Uri.parse("google.navigation:q=" + Uri.encode(address))
                                            val mapIntent = Intent(Intent.ACTION_VIEW, navigationIntentUri)
                                            mapIntent.setPackage("com.google.android.apps.maps")
                                            context.startActivity(mapIntent)
                                        }
                                    } else {
                                        val navigationIntentUri = Uri.parse("google.navigation:q=" + Uri.encode(address))
                                        val mapIntent = Intent(Intent.ACTION_VIEW, navigationIntentUri)
                                        mapIntent.setPackage("com.google.android.apps.maps")
                                        context.startActivity(mapIntent)
                                    }
                                } else {
                                    (context as NewMainActivity).getClients()
                                }
                            } else {
                                Toast.makeText(
                                    context,
                                    "Could not get destination location", Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            // A status other than OK shows the server's message. A reply that is
                            // not JSON, or lacks a key read by getString, lands in the catch and
                            // shows a generic alert.
                            MyApplication.errorAlert(context as Activity, jsonObject.getString("message"), "Orders")
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        MyApplication.errorAlert(context as Activity, "Something is not Right", "Orders")
                    }
                }
            }
        })
        webServiceHandler.post(AppConstants.URL_ACCEPT_CLIENT, params, true)
    }

    /**
     * Builds the same request as makeInRoute but with status "4". An OK reply only reloads clients
     * through NewMainActivity, which needs the context to be that activity.
     */
    fun makeArrived(position: Int, reason: String) {
        val clientId = clientsArrayList.get(position).getClientId()
        val timeStampFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        val myDate = Date()
        val filename = timeStampFormat.format(myDate)
        val params = WebServiceHandler.createBuilder(
            arrayOf("tech_id", "statusnotes", "client_id", "status", "latitude", "longitude", "apptype", "current_date"),
            arrayOf(SharedPreferenceUtility.getInstance()[AppConstants.PREF_USER_ID, ""], reason, clientId, "4",
                latitude, longitude, "android", filename)
        )
        val webServiceHandler = WebServiceHandler(context)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Arrived", response)
                (context as Activity).runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        if (jsonObject.getString("status") == "OK") {
                            (context as NewMainActivity).getClients()
                        } else {
                            MyApplication.errorAlert(context as Activity, jsonObject.getString("message"), "Orders")
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        MyApplication.errorAlert(context as Activity, "Something is not Right", "Orders")
                    }
                }
            }
        })
        webServiceHandler.post(AppConstants.URL_ACCEPT_CLIENT, params, true)
    }

    /**
     * The date and time fields start at the current moment, and the spinner lists laboratoryList.
     * Update calls changeStatusLab with the laboratory id held in id1 at that moment.
     */
    fun showLaboratoryDialog(position: Int, clientid: String, vid: String) {

        val activity = context as Activity


        val display = activity.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val deviceWidth = size.x

        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_laboratory)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window?.attributes)
        lp.width = deviceWidth - 80
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window?.attributes = lp
        val etNotes = dialog.findViewById<EditText>(R.id.etNotes)
        val etMobile = dialog.findViewById<EditText>(R.id.etSignInNumber)
        val btnCancel = dialog.findViewById<Button>(R.id.btnCancel)
        val btnUpdate = dialog.findViewById<Button>(R.id.btnUpdate)
        val spinnerLaboratory = dialog.findViewById<Spinner>(R.id.spinnerLocality)
        val etDrawDate = dialog.findViewById<EditText>(R.id.etDrawDate)
        val etDrawTime = dialog.findViewById<EditText>(R.id.etDrawTime)
        val d = Date()
        // The default time is 24-hour HH:mm, the same shape that show_Timepicker writes.
        val sdf = SimpleDateFormat("HH:mm")
        var currentDateTimeString = sdf.format(d)
        etDrawTime.setText(currentDateTimeString)
        // yyyy-MM-dd is the same shape that show_Datepicker writes, so a typed default and a
        // picked date look alike.
        val sdf1 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val currentDate: String = sdf1.format(Date())
        etDrawDate.setText(currentDate)
        val getId: String = "0"
        // id1 starts as "0" and is passed to ShowLaboratoryDialogListener; whatever its element
        // holds when Update is pressed is sent as laboratory_id.
        val id1 = Ref.ObjectRef<String>()
        id1.element = getId
        val adapter: ArrayAdapter<*> =
            ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, laboratoryList)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerLaboratory.adapter = adapter
        spinnerLaboratory.onItemSelectedListener = ShowLaboratoryDialogListener(id1, this)

        // isDateSelected and isTimeSelected are set as soon as the field is tapped, before any
        // value is picked.
        etDrawDate.setOnClickListener {
            isDateSelected = true
            show_Datepicker(etDrawDate)
        }

        etDrawTime.setOnClickListener {
            isTimeSelected = true
            show_Timepicker(etDrawTime)
        }


        btnCancel.setOnClickListener { dialog.dismiss() }
        btnUpdate.setOnClickListener(View.OnClickListener {
            val notes = etNotes.text.toString().trim()
            val enterMobile = etMobile.text.toString()
            // selectedItemPosition is -1 for an empty list and 0 for the first entry. Both are
            // rejected with a toast, and the dialog stays open.
            if (spinnerLaboratory.selectedItemPosition<=0) {
                Toast.makeText(
                    activity,
                    "Please Select Laboratory",
                    Toast.LENGTH_SHORT
                ).show()
                return@OnClickListener
            }
            // The list is cleared just before toString, so ids is the text of an empty ArrayList,
            // "[]".
            myOrderIdForLabList.clear()
            val getIds: String = id1.element!!
            val ids=myOrderIdForLabList.toString()
            changeStatusLab(
                dialog,
                notes,
                enterMobile,
                getIds,
                etDrawDate,
                etDrawTime,
                position,
                activity,
                ids,
                clientid,
                vid.toString()

            )
        })
        dialog.show()
    }

    /**
     * Posts the stored user id as tech_id along with the client id; GetLaboratoryListListener,
     * given this adapter, handles the reply.
     */
    private fun getLaboratoryList(activity: Activity, clientid: String) {
        val params = WebServiceHandler.createBuilder(
            arrayOf("tech_id", "client_id"),
            arrayOf(
                SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, ""),
                clientid
            )
        )
        val webServiceHandler = WebServiceHandler(activity)
        webServiceHandler.setServiceListener(GetLaboratoryListListener(activity, this))
        webServiceHandler.post(AppConstants.URL_GET_LABORATORIEST_LIST, params, true)
    }

    /**
     * drop_date joins the two field texts with a space, so yyyy-MM-dd and HH:mm give "yyyy-MM-dd
     * HH:mm". orderids and patient_id are sent empty, and laboratory_id is drawLocality.
     * ChangeStatusLabListener receives the dialog, this adapter and the position.
     */
    private fun changeStatusLab(
        dialog: Dialog, notes: String,
        enterMobile: String,
        drawLocality: String, etDrawDate: EditText?, etDrawTime: EditText?,
        position: Int, activity: Activity, ids: String, client_id: String, vid: String
    ) {
        val timeStampFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        val myDate = Date()
        val filename = timeStampFormat.format(myDate)
        val techId = SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, "")
        val lat = SharedPreferenceUtility.getInstance().get(AppConstants.PREF_LAT, "")
        val longi = SharedPreferenceUtility.getInstance().get(AppConstants.PREF_LONG, "")
        val drawdate =
            etDrawDate?.getText().toString() + " " + etDrawTime?.getText().toString()
        val params = WebServiceHandler.createMultiPartBuilder(
            arrayOf(
                "tech_id",
                "orderids",
                "patient_id",
                "laboratory_id",
                "drop_date",
                "signin_no",
                "notes",
                "latitude",
                "longitude",
                "client_id",
                "visit_client_id",
                "apptype",
                "current_date"
            ),
            arrayOf(
                techId,
                "",
                "",
                drawLocality,
                drawdate,//Date of draw
                enterMobile,
                notes,
                latitude,
                longitude,
                client_id,
                vid,
                "android",
                filename
            )
        )
        val webServiceHandler = WebServiceHandler(activity)
        webServiceHandler.setServiceListener(ChangeStatusLabListener(activity, dialog, this, position))
        // Sent as multipart to URL_DELIVER_TO_LAB, not through the form post used for the status
        // changes.
        webServiceHandler.postMultiPartWithStatus(AppConstants.URL_DELIVER_TO_LAB, params, true)
    }

    /**
     * Opens a DatePickerDialog at today's date and writes the picked date as yyyy-MM-dd, with
     * month and day padded to two digits.
     */
    private fun show_Datepicker(etDrawDate: EditText) {
        // Get Current Date
        val c = Calendar.getInstance()
        val currentYear = c.get(Calendar.YEAR)
        val currentMonth = c.get(Calendar.MONTH)
        val currentDay = c.get(Calendar.DAY_OF_MONTH)


        val datePickerDialog = DatePickerDialog(
            context,
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                // Display Selected date in textbox
                isDateSelected = true
                // The listener's month is zero-based, hence the +1. A monthOfYear of 2 with day 5
                // becomes "03" and "05" after padding.
                mMonth = monthOfYear + 1
                mYear = year
                mDay = dayOfMonth

                var y = "" + mYear
                var m = "" + mMonth
                var d = "" + mDay

                if ((mMonth).toString().length == 1) {
                    m = "0$mMonth"
                }
                if (mDay.toString().length == 1) {
                    d = "0$mDay"
                }

                etDrawDate.setText( y + "-" + m + "-" + d)

            }, currentYear, currentMonth, currentDay
        )
        datePickerDialog.show()
    }

    /**
     * Opens a 24-hour TimePickerDialog seeded with the last picked time and writes the result as
     * HH:mm. Hour 9 and minute 5 give "09:05", and am_pm holds the padded minutes.
     */
    private fun show_Timepicker(etDrawTime: EditText) {

        val timePickerDialog = TimePickerDialog(
            context,
            TimePickerDialog.OnTimeSetListener { view, pHour, pMinute ->
                isTimeSelected = true
                mHour = pHour
                mMinute = pMinute

                var h = "" + mHour
                var am_pm = "" + mMinute

                if ((mHour).toString().length == 1) {
                    h = "0$mHour"
                }
                if (mMinute.toString().length == 1) {
                    am_pm = "0$mMinute"
                }

                etDrawTime.setText("" + h + ":" + am_pm)

            }, mHour, mMinute, true
        )
        timePickerDialog.show()
    }

    /**
     * The spinner shows technaelist, and each selection stores the techid entry at the same index
     * in techidss. Submit calls transferclients unless the placeholder is still the stored value.
     */
    private fun showtranfer(postion: Int) {

        val display = (context as Activity).windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val deviceWidth = size.x


        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_tranfer)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window?.attributes)
        lp.width = deviceWidth - 80
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window?.attributes = lp


        val etReason = dialog.findViewById<EditText>(R.id.etReason)
        val spinnerLaboratory = dialog.findViewById<Spinner>(R.id.spinnerReason)
        val txtDescription = dialog.findViewById<TextView>(R.id.txtDescription)

        val client_name = clientsArrayList.get(postion).getClientName()
        txtDescription.setText(
            "Please select the technician you would like to transfer " + client_name + " To"
        )
        val adapter: ArrayAdapter<*> =
            ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, technaelist)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerLaboratory.adapter = adapter
        spinnerLaboratory.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {


            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {

                // Same index in techid as the label picked in technaelist, so picking the
                // placeholder at 0 stores "Select Technician".
                techidss = techid?.get(position).toString()

            }

        }
        dialog.findViewById<View>(R.id.btnSubmit).setOnClickListener {


            // techidss is compared with the placeholder text. Otherwise the typed reason goes to
            // transferclients as notes, and the dialog is passed along, not closed here.
            if (techidss.equals("Select Technician")) {

                Toast.makeText(context, "PLease Select Technician", Toast.LENGTH_LONG).show()
            } else {
                transferclients(
                    dialog,
                    postion,
                    context as Activity,
                    techidss!!,
                    etReason.text.toString()
                )

            }

        }
        dialog.findViewById<View>(R.id.btnCancel).setOnClickListener { dialog.dismiss() }
        dialog.show()


    }

    /**
     * Unlike makeInRoute, makeArrived and changeStatusLab, the latitude and longitude sent here
     * come from the PREF_LAT and PREF_LONG preferences, not from the constructor values.
     */
    private fun transferclients(
        dialog: Dialog,
        position: Int, activity: Activity, techniid: String, notes: String
    ) {
        val techId = SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, "")
        val lat = SharedPreferenceUtility.getInstance().get(AppConstants.PREF_LAT, "")
        val longi = SharedPreferenceUtility.getInstance().get(AppConstants.PREF_LONG, "")
        val client_id = clientsArrayList.get(position).getClientId().toString()
        // newtechnicianid carries the picked technician id, and notes carries the typed reason,
        // which may be empty.
        val params = WebServiceHandler.createMultiPartBuilder(
            arrayOf(
                "tech_id",
                "client_id",
                "latitude",
                "longitude",
                "newtechnicianid",
                "notes"
            ),
            arrayOf(
                techId,
                client_id,
                lat,
                longi,
                techniid,
                notes
            )
        )
        val webServiceHandler = WebServiceHandler(activity)
        // TransferClientsListener receives the dialog, this adapter and the position, and the
        // multipart request goes to AppConstants.transferclients.
        webServiceHandler.setServiceListener(TransferClientsListener(activity, dialog, this, position))
        webServiceHandler.postMultiPartWithStatus(AppConstants.transferclients, params, true)
    }


}
