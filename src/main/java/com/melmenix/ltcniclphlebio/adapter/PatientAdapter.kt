/*
 * Binds each patient in patientList to a row: it colours the status badge and shows or hides
 * action buttons from the row's status string, its orderType and per-row flags, and from
 * constructor flags such as hideprintrequisitioninapp. A row tap either opens another activity
 * with the row's ids as extras or builds a dialog here, whose Update button calls changeStatus,
 * changeStatusLab, batchcolect or transferclients to post a multipart form through
 * WebServiceHandler. Picker callbacks (onFilesSelected, onImagePicked, onBarcodePicked) fill the
 * shared lists myImagePathList, myImageList and myBarcodeList, and write into the dialog views
 * that showDialog(type, position) last bound. A status dialog therefore has to have been opened
 * before those callbacks arrive. Each server reply dismisses its dialog and calls
 * OnCleckss.onclicks so the screen reloads; the status and photo replies also clear the shared
 * lists.
 */
package com.melmenix.ltcniclphlebio.adapter

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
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
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.activity.FileSelectionActivity
import com.melmenix.ltcniclphlebio.activity.MissedDrawActivity
import com.melmenix.ltcniclphlebio.activity.NewOrdersActivity
import com.melmenix.ltcniclphlebio.activity.OrderDetailActivity
import com.melmenix.ltcniclphlebio.activity.OrderSubjectsActivity
import com.melmenix.ltcniclphlebio.activity.PatientAddActivity
import com.melmenix.ltcniclphlebio.activity.PatientsActivity
import com.melmenix.ltcniclphlebio.activity.RegularPatientActivity
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.application.MyApplication
import com.melmenix.ltcniclphlebio.barcode.scannerView
import com.melmenix.ltcniclphlebio.helper.ImagePicker
import com.melmenix.ltcniclphlebio.helper.ImagePicker3
import com.melmenix.ltcniclphlebio.helper.PermissionHelper
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility
import com.melmenix.ltcniclphlebio.helper.Utils
import com.melmenix.ltcniclphlebio.interfaces.RecyclarLister
import com.melmenix.ltcniclphlebio.model.Order
import com.melmenix.ltcniclphlebio.model.Patient
import com.melmenix.ltcniclphlebio.model.TechnicialModel
import com.melmenix.ltcniclphlebio.print.BluetoothStateHolder
import com.melmenix.ltcniclphlebio.service.WebServiceHandler
import com.melmenix.ltcniclphlebio.service.WebServiceListener

import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Rows come from patientList, not from the ArrayAdapter's own items. getCount follows patientList,
 * and the dialogs post status changes, lab drops, batch collects and transfers for a row. After
 * each reply OnCleckss.onclicks has the screen load its patients again.
 */
class PatientAdapter(context: Context,
                               id: Int,  // Layout XML file
                               list: ArrayList<Patient>,
                               reasonsIds: ArrayList<String>,
                               reasons: ArrayList<String>,
                               var rejectionimageicon:Int,
                               var OnCleckss:OnClecks,
                               var galleryaccessinapp:Int,
                               var latitude:String,
                               var longitude:String,
                               var barcodeprinting:Int,
                               var bluetoothService: BluetoothStateHolder?,
                               var hideprintrequisitioninapp:Int,
                               var hidemessagelinkinapp:Int,
                               var techlist:ArrayList<TechnicialModel>,
                               var laboratoryList:ArrayList<String>,
                               var laboratoryIDList:ArrayList<String>): ArrayAdapter<Order>(context, id),
    PermissionHelper.PermissionCallback, ImagePicker3.Picker, FileSelectionActivity.FilePicker, ImagePicker.Picker, scannerView.BarcodePicker {

    /**
     * Holds the order ids taken from the row's ordersArray when the laboratory dialog is
     * submitted. Its toString(), in the form "[12, 15]", is what changeStatusLab sends as
     * orderids.
     */
    var myOrderIdForLabList = ArrayList<String>()
    /**
     * Holds every barcode delivered to onBarcodePicked, in scan order. changeStatus sends its
     * toString() as scan_data and clears the list after a reply.
     */
    var myBarcodeList = ArrayList<String>()
    /**
     * Holds the file names (the part after the last slash) that are shown in the status dialog. It
     * is kept in step with myImagePathList, and the delete icon and the status and photo replies
     * empty both lists together.
     */
    var myImageList = ArrayList<String>()
    /**
     * Holds the full paths that changeStatus and uploadPhoto attach, one "image" part per entry,
     * and only while imgPath is non-empty.
     */
    var myImagePathList = ArrayList<String>()
    /**
     * Shared by showProgressDialog and showDialog(activity, msg); it holds the bar from whichever
     * of them ran last.
     */
    var progressbars: ProgressBar? = null
    /**
     * status is shared. showDialog(type, position) loads it from the row, changeStatus sets it to
     * 1 on reject, and showProgressDialog counts it up to 100. Whichever ran last decides its
     * value.
     */
    var status = 0
    /**
     * Order id of the row whose camera icon was tapped. onImagePicked passes it to uploadPhoto
     * when noimageStatus is 1.
     */
    var orderId = "0"
    /**
     * A row's camera icon sets this to 1, so onImagePicked uploads the photo at once; opening the
     * status dialog sets it back to 0, so a photo taken there is listed with the dialog's files.
     */
    var noimageStatus = 0
    /**
     * Only the message layout's click sets this, and nothing in this class clears it. Once it is
     * true, every later permission grant takes the print-file path in onPermissionGranted.
     */
    var isPrint = false
    /**
     * Holds the progress dialog built by showDialog(activity, msg), which is the dialog
     * uploadPhoto's reply dismisses. The status, drop, laboratory and transfer dialogs use local
     * variables of the same name instead.
     */
    var dialog: Dialog? = null
    /**
     * Holds the progress dialog created by showProgressDialog.
     */
    var dialogTimer: Dialog? = null
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the adapter. The progress threads post their bar and label updates through it.
     */
    val handler = Handler()
    /**
     * Rebuilt from techlist on every getView, index for index with techid. This lets the transfer
     * spinner's selected position pick the matching id.
     */
    var technamelist = ArrayList<String>()
    var techid = ArrayList<String>()
    /**
     * Id of the technician last chosen in the transfer spinner; it stays null until that spinner
     * reports a selection.
     */
    var techidss: String? = null
    /**
     * Receives row checkbox changes. It is set through setClickListener and dereferenced with !!,
     * so it must be set before any row checkbox changes state.
     */
    private var itemClickListener: RecyclarLister? = null
    /**
     * These lateinit views are bound each time showDialog(type, position) opens a status dialog,
     * and the picker callbacks write into them. A callback that arrives before any status dialog
     * has been shown throws UninitializedPropertyAccessException.
     */
    lateinit var txtBarCodeDetails: TextView
    lateinit var layoutBarcode: RelativeLayout
    lateinit var layoutSelected: RelativeLayout
    lateinit var txtFileName: TextView
    /**
     * This context is cast to Activity for dialogs, window size, runOnUiThread and the permission
     * helper, so the adapter must be built with an Activity context.
     */
    var mContext: Context = context
    /**
     * Layout resource inflated for every row.
     */
    val resId: Int = id
    lateinit var imgDelete: ImageView
    /**
     * Path of the last picked file or photo. It also works as a switch: changeStatus and
     * uploadPhoto attach myImagePathList only while this is non-empty.
     */
    var imgPath = ""
    /**
     * Holds the last scanned barcode; the full history is kept in myBarcodeList.
     */
    var barCodeSting = ""
    val patientList: ArrayList<Patient> = list
    /**
     * Reason ids parallel to reasonList. The reason spinner's selected position indexes both
     * lists, so they must be the same length.
     */
    var reasonIDList: ArrayList<String> = reasonsIds
    var reasonList: ArrayList<String> = reasons
    var statusArrayList = ArrayList<String>()
    /**
     * Set by changeStatus to 5 for a collect post and to 1 for a reject; it chooses the endpoint
     * there.
     */
    var newStatus = 0
    /**
     * Row position remembered for the print request and read back in onPermissionGranted once the
     * asynchronous grant arrives.
     */
    var selectedPos = 0
    /**
     * Set by the dialog's file and camera icons. When isPrint is false, onPermissionGranted uses
     * it to send a grant to the file picker instead of the image picker.
     */
    var openFile = false
    var isDateSelected = false
    var isTimeSelected = false
    /**
     * Request code handed to PermissionHelper for the storage and camera request.
     */
    val REQUEST_WRITE_STORAGE = 1002
    /**
     * These fields hold the last picked date and time. mHour and mMinute also seed the next time
     * picker, so the first picker opens at 00:00.
     */
    private var mYear = 0
    private var mMonth = 0
    private var mDay = 0
    private var mHour = 0
    private var mMinute = 0

    /**
     * Binds one row. It reuses the ViewHolder kept in the recycled view's tag, copies the
     * patient's fields into it, sets visibility from status and flags, and attaches click
     * listeners that capture this position. Later visibility steps overwrite earlier ones, so the
     * order of the blocks decides what the row finally shows.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var convertView = convertView
        val holder: ViewHolder
        // First use of this row view: inflate it and cache every child lookup in a ViewHolder
        // stored as the view's tag.
        if (convertView == null) {

            val mInflater = LayoutInflater.from(context)


            convertView = mInflater.inflate(resId, parent, false)

            holder = ViewHolder()

            holder.txtName1 = convertView?.findViewById(R.id.txtName1)
            holder.layoutPrintReq = convertView?.findViewById(R.id.layoutPrintReq)
            holder.layout = convertView?.findViewById(R.id.layout)
            holder.txtorderId = convertView?.findViewById(R.id.txtorderId)
            holder.txtstate = convertView?.findViewById(R.id.txtstate)
            holder.imgnoImg = convertView?.findViewById(R.id.imgnoImg)
            holder.txtetime = convertView?.findViewById(R.id.txtetime)
            holder.txtUrgency = convertView?.findViewById(R.id.txtUrgency)
            holder.txtDate = convertView?.findViewById(R.id.txtDate)
            holder.txtRoom = convertView?.findViewById(R.id.txtRoom)
            holder.txtStatus = convertView?.findViewById(R.id.textStatus)
            holder.imgTimeDraw = convertView?.findViewById(R.id.imgTimeDraw)
            holder.txtCurrency = convertView?.findViewById(R.id.txtCurrency)
            holder.notValidate = convertView?.findViewById(R.id.notValidated)
            holder.txtTotalOrders = convertView?.findViewById(R.id.txtTotalOrders)
            holder.imgWarning = convertView?.findViewById(R.id.imgWarning)
            holder.txtTime = convertView?.findViewById(R.id.txtTime)
            holder.layoutPrint = convertView?.findViewById(R.id.layoutPrint)
            holder.imgprint = convertView?.findViewById(R.id.imgprint)
            holder.imgtranfer = convertView?.findViewById(R.id.imgtranfer)
            holder.layoutCollect = convertView?.findViewById(R.id.layoutCollect)
            holder.layoutLaboratory = convertView?.findViewById(R.id.layoutLaboratory)
            holder.layoutdropcollection = convertView?.findViewById(R.id.layoutdropcollection)
            holder.layoutMessage = convertView?.findViewById(R.id.layoutMessage)
            holder.layoutReject = convertView?.findViewById(R.id.layoutReject)
            holder.imgTimeDraw1 = convertView?.findViewById(R.id.imgTimeDraw1)
            holder.imgmissed = convertView?.findViewById(R.id.imgmissed)
            holder.imgcollect = convertView?.findViewById(R.id.imgcollect)
            holder.layoutmissed = convertView?.findViewById(R.id.layoutmissed)
            holder.checkbox = convertView?.findViewById(R.id.checkbox)
            holder.layoutImgcollect = convertView?.findViewById(R.id.layoutImgcollect)
            convertView?.tag = holder
        } else {

            // Recycled view: reuse the cached lookups instead of calling findViewById again.
            holder = convertView.tag as ViewHolder
        }

        // The companion helper is rebuilt on every bind. It asks for write-storage and camera
        // access with REQUEST_WRITE_STORAGE and reports back to this adapter's Activity.
        permissionHelper =
            PermissionHelper(
                mContext as Activity,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ),
                REQUEST_WRITE_STORAGE
            )
        // Both lists are cleared first so the rebuild does not append duplicates. With three
        // technicians, each list ends with three entries no matter how many rows have been bound.
        techid.clear()
        technamelist.clear()

        for( aa in techlist)
        {
            techid.add(aa.tech_id)
            technamelist.add(aa.tech_name)
        }
        holder.txtName1?.text = patientList[position].patientName
        holder.txtDate?.text = patientList[position].patientDob
        holder.txtUrgency?.text = patientList[position].urgency
        holder.txtRoom?.text = "Room " + patientList[position].room
        holder.txtStatus?.text = patientList[position].statusName
        holder.txtetime?.text = patientList[position].elapsed_time
        // The stat marker shows only when stat_order is 1, and the elapsed time shows with it only
        // when that text is non-empty. For any other stat_order both are hidden.
        if (patientList[position].stat_order == 1) {
            holder.txtstate?.visibility = View.VISIBLE

            if (patientList[position].elapsed_time != null && !patientList[position].elapsed_time.equals(
                    ""
                )
            ) {
                holder.txtetime?.visibility = View.VISIBLE
            }
        } else {
            holder.txtstate?.visibility = View.GONE
            holder.txtetime?.visibility = View.GONE
        }

        // The orderType check near the end of getView sets this visibility again, and that later
        // check is what the row finally shows.
        if(hideprintrequisitioninapp==1)
        {
            holder. layoutPrintReq?.visibility=View.GONE

        }
        else
        {
            holder. layoutPrintReq?.visibility=View.VISIBLE

        }

        // The transfer icon, which opens showtranfer, appears only for rows whose
        // transferclientlevel is 1.
        if(patientList[position].transferclientlevel==1)
        {
            holder.imgtranfer?.visibility= View.VISIBLE
        }
        else
        {
            holder.imgtranfer?.visibility= View.GONE

        }
        // The order id is shown only when showorderlistscreen is 1. The same flag makes a row tap
        // open OrderDetailActivity instead of NewOrdersActivity.
        if(patientList[position].showorderlistscreen==1)
        {
            holder.txtorderId!!.text=patientList[position].showfullorder_id.toString()
            holder.txtorderId!!.visibility= View.VISIBLE

        }

        // The message layout starts the print path in onPermissionGranted, so it is shown only
        // when barcodeprinting is 1.
        if(barcodeprinting==1)
        {
            holder.layoutMessage?.visibility= View.VISIBLE
        }
        else
        {
            holder.layoutMessage?.visibility= View.GONE
        }


        // When hidemessagelinkinapp is 1 it hides imgprint, the icon whose click opens
        // OrderSubjectsActivity.
        if(hidemessagelinkinapp==1)
        {
            holder.imgprint?.visibility= View.GONE
        }
        else
        {
            holder.imgprint?.visibility= View.VISIBLE
        }
        // Set background colour
        when (patientList[position].status) {
            "0" -> {
                holder.txtStatus?.setBackgroundResource(R.drawable.shape_less_round_color_assigned)

            }
            "1", "2" -> {
                holder.txtStatus?.setBackgroundResource(R.drawable.shape_less_round_color_accepted)

            }
            "3" -> {
                holder.txtStatus?.setBackgroundResource(R.drawable.shape_less_round_color_enroute)

            }
            "4" -> {
                holder.txtStatus?.setBackgroundResource(R.drawable.shape_less_round_color_arrived)

            }
            "5" -> {
                // Statuses "5" and "6" share the collected colour. Any other status string leaves
                // the badge background as it was.
                holder.txtStatus?.setBackgroundResource(R.drawable.shape_less_round_color_collected)

            }
            "6" -> {
                holder.txtStatus?.setBackgroundResource(R.drawable.shape_less_round_color_collected)

            }
        }
        holder.txtCurrency?.text = patientList[position].labTestCode
        holder.txtTotalOrders?.text = patientList[position].totalOrders.toString() + " Total Orders"

        // When drawTimePicture is not 1 the draw time text is cleared as well as the icon hidden,
        // so a reused view shows no old time.
        if (patientList[position].drawTimePicture == 1) {
            holder.imgTimeDraw?.visibility = View.VISIBLE
            holder.txtTime?.text = patientList[position].drawTime

        } else {
            holder.imgTimeDraw?.visibility = View.GONE
            holder.txtTime?.text = ""

        }
        if (patientList[position].warningStatus == 1) {
            holder.imgWarning?.visibility = View.VISIBLE
        } else {
            holder.imgWarning?.visibility = View.GONE

        }


        // Picks the action buttons by status: "4" allows collect and reject, "5" offers lab drop
        // for validated orders, and "6" sets only the photo icons. Every other status allows
        // reject only.
        when (patientList[position].status) {

            "4" -> {
                holder.layoutLaboratory?.visibility = View.GONE
                holder.layoutCollect?.visibility = View.VISIBLE
                // For orderType 2 the missed-draw layout is shown, and
                // showcollectbtnonfacilityvisit can override the collect button that was just made
                // visible.
                if(patientList[position].orderType==2)
                {
                    holder.layoutmissed!!.visibility=View.VISIBLE
                    if(patientList[position].showcollectbtnonfacilityvisit==1)
                    {
                        holder.layoutCollect?.visibility = View.VISIBLE
                    }
                    else
                    {
                        holder.layoutCollect?.visibility = View.GONE
                    }
                }
                holder.layoutReject?.visibility = View.VISIBLE
                holder.notValidate?.visibility = View.GONE
                holder.imgTimeDraw1?.visibility = View.GONE

            }
            "5" -> {
                // With the attachment flag at 1, imgnoImg becomes INVISIBLE rather than GONE, so
                // it still takes up its space in the row.
                if(patientList[position].techattachmentimageicon==1)
                {
                    holder.imgnoImg?.visibility=View.INVISIBLE
                }
                else
                {
                    holder.imgnoImg?.visibility=View.VISIBLE
                }
                if(patientList[position].showcameraicon==1)
                {
                    holder.layoutImgcollect?.visibility=View.VISIBLE
                }
                else
                {
                    holder.layoutImgcollect?.visibility=View.GONE
                }

                // Lab drop is offered only for validated orders (orderValidate "1"); otherwise the
                // not-validated label takes its place.
                if( patientList[position].orderValidate=="1")
                {
                    val activity1 = mContext as Activity
                    holder.layoutLaboratory?.visibility = View.VISIBLE
                    holder.notValidate?.visibility = View.GONE
                }
                else
                {
                    holder.notValidate?.visibility = View.VISIBLE
                    holder.layoutLaboratory?.visibility = View.GONE
                }
                // imgTimeDraw1 is hidden either way here; orderType only controls the missed-draw
                // layout.
                if(patientList[position].orderType==2)
                {
                    holder.imgTimeDraw1?.visibility = View.GONE
                    holder.layoutmissed!!.visibility=View.VISIBLE
                }
                else
                {
                    holder.imgTimeDraw1?.visibility = View.GONE
                }
                holder.layoutCollect?.visibility = View.GONE
                holder.layoutReject?.visibility = View.GONE
            }
            "6" -> {
                holder.layoutCollect?.visibility = View.GONE
                holder.layoutReject?.visibility = View.GONE
                if(patientList[position].techattachmentimageicon==1)
                {
                    holder.imgnoImg?.visibility=View.INVISIBLE
                }
                else
                {
                    holder.imgnoImg?.visibility=View.VISIBLE
                }
                if(patientList[position].showcameraicon==1)
                {
                    holder.layoutImgcollect?.visibility=View.VISIBLE
                }
                else
                {
                    holder.layoutImgcollect?.visibility=View.GONE
                }

            }
            else -> {
                holder.layoutLaboratory?.visibility = View.GONE
                holder.layoutCollect?.visibility = View.GONE
                holder.layoutReject?.visibility = View.VISIBLE
                holder.notValidate?.visibility = View.GONE

            }
        }


        // This runs after the status block: a status "4" row of orderType 2 also gets the
        // drop-collection button, which opens showDialogdropCollet.
        if( patientList[position].status=="4" && patientList[position].orderType==2)
        {
            holder.layoutdropcollection?.visibility = View.VISIBLE
            holder.layoutmissed!!.visibility=View.VISIBLE
        }

        // The print request records the row, then asks PatientsActivity's helper (not this
        // adapter's companion helper) for permissions, with this adapter as the callback.
        // onPermissionGranted then fetches the row's file. The click does nothing if that helper
        // is null.
        holder.layoutMessage?.setOnClickListener()
        {
            isPrint=true

            selectedPos = position
            if (PatientsActivity.permissionHelper != null) {

                PatientsActivity.permissionHelper?.request(this)
            }

        }

        holder.imgtranfer?.setOnClickListener()
        {
            showtranfer(position)
        }

        holder.imgprint?.setOnClickListener()
        {

            mContext.startActivity(Intent(mContext, OrderSubjectsActivity::class.java).putExtra("orderId",
                patientList[position].orderID.toString()).putExtra("orderCode",patientList[position].orderCode))
        }

        // The order id extra key is spelled "otderId" here and in the collect intents, so the
        // receiving activities must read that exact key.
        holder.imgmissed?.setOnClickListener()
        {
            val intent=Intent(mContext, MissedDrawActivity::class.java)
            intent.putExtra("clientId", patientList[position].clientID)
            intent.putExtra("otderId", patientList[position].orderID.toString())
            intent.putExtra("ppname", patientList[position].patientName.toString())
            intent.putExtra("pId", patientList[position].patientID.toString())
            mContext.startActivity(intent)
        }

        // For the camera icon, the row's order id and noimageStatus = 1 make onImagePicked upload
        // the photo at once through uploadPhoto.
        holder.imgcollect?.setOnClickListener()
        {

            orderId=patientList[position].orderID.toString()
            noimageStatus = 1
            ImagePicker.picker = this
            mContext.startActivity(Intent(mContext, ImagePicker::class.java))
        }

        // Collect opens PatientAddActivity for orderType 2 and RegularPatientActivity otherwise,
        // and only the latter receives the patient id. The size check keeps the index from running
        // when the list has been emptied since the bind.
        holder.layoutCollect?.setOnClickListener {
            if (patientList.size != 0) {
                if(patientList[position].orderType==2)
                {
                    val intent=Intent(mContext, PatientAddActivity::class.java)
                    intent.putExtra("clientId", patientList[position].clientID)
                    intent.putExtra("otderId", patientList[position].orderID.toString())
                    intent.putExtra("ppname", patientList[position].patientName.toString())
                    mContext.startActivity(intent)
                }
                else
                {
                    val intent=Intent(mContext, RegularPatientActivity::class.java)
                    intent.putExtra("clientId", patientList[position].clientID)
                    intent.putExtra("otderId", patientList[position].orderID.toString())
                    intent.putExtra("ppname", patientList[position].patientName.toString())
                    intent.putExtra("pId", patientList[position].patientID.toString())
                    mContext.startActivity(intent)
                }

            }

        }

        // Opens the drop-collection dialog with the row's order id, which batchcolect later sends
        // as order_id.
        holder.layoutdropcollection?.setOnClickListener {

            showDialogdropCollet(position,patientList[position].orderID.toString())



        }

        // Opens the status dialog in reject mode for this row.
        holder.layoutReject?.setOnClickListener {
            showDialog("reject", position)
        }

        holder.layoutLaboratory?.setOnClickListener {
            showLaboratoryDialog(position)
        }
        // imgTimeDraw1, layoutmissed and checkbox are dereferenced with !!, so every row layout
        // must contain those views.
        holder.imgTimeDraw1!!.setOnClickListener {
            val intent=Intent(mContext, PatientAddActivity::class.java)
            intent.putExtra("clientId", patientList[position].clientID)
            intent.putExtra("otderId", patientList[position].orderID.toString())
            intent.putExtra("ppname", patientList[position].patientName.toString())
            mContext.startActivity(intent)
        }
        holder.layoutPrintReq?.setOnClickListener()
        {
            // The row's order id is appended straight to URL_DOWNLOAD and opened with ACTION_VIEW,
            // so whatever app handles that URL performs the download.
            val url = AppConstants.URL_DOWNLOAD + patientList[position].orderID
            val browserIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            mContext.startActivity(browserIntent)
        }

        holder.layout?.setOnClickListener()
        {

            // status is sent as an Int extra, so the patient status must be a numeric string;
            // otherwise toInt throws NumberFormatException.
            if(patientList[position].showorderlistscreen==1)
            {
                mContext.startActivity(
                    Intent(
                        mContext,
                        OrderDetailActivity::class.java
                    ).putExtra("orderId",patientList[position].orderID.toString()).putExtra("status", patientList[position].status.toInt())
                )
            }
            else
            {
                mContext.startActivity(
                    Intent(
                        mContext,
                        NewOrdersActivity::class.java
                    ).putExtra("name",patientList[position].patientName).putExtra("clientId",patientList[position].clientID).putExtra("patientId",patientList[position].patientID).putExtra("status", patientList[position].status.toInt())
                )
            }



        }

        // The listener is attached before the checked state is restored below. Restoring a state
        // that differs from the view's current one therefore also fires it, and it reports the
        // same selection to itemClickListener.
        holder.checkbox!!.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                patientList[position].isSelected = true
                itemClickListener!!.getList(true, position,patientList)

            } else {
                patientList[position].isSelected = false
                itemClickListener!!.getList(false, position,patientList)
            }
        }
        if (patientList[position].isSelected) {
            holder.checkbox!!.isChecked = true
        } else {
            holder.checkbox!!.isChecked = false

        }
        // This has the final say on the print-requisition button and the checkbox. Both show only
        // for an orderType other than 2 while hideprintrequisitioninapp is not 1.
        if(patientList[position].orderType != 2 && hideprintrequisitioninapp!=1  ){
            holder.layoutPrintReq?.visibility=View.VISIBLE
            holder.checkbox?.visibility=View.VISIBLE
        }else
        {
            holder.layoutPrintReq?.visibility=View.GONE
            holder.checkbox?.visibility=View.GONE
        }
        return convertView as View
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    /**
     * Returns from ArrayAdapter's own item store, not from patientList.
     */
    override fun getItem(position: Int): Order? {
        return super.getItem(position)
    }

    /**
     * getItemViewType gives every position its own type, so a recycled view is only ever reused
     * for the same position. With 0 rows this still reports 1, because a list needs at least one
     * view type.
     */
    override fun getViewTypeCount(): Int {
        return if (count != 0) count else 1
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }


    /**
     * Builds the status dialog for one row. It resets the shared status, photo mode and date
     * flags, binds the lateinit views that the picker callbacks update, and prefills date and time
     * with the current moment. On Update it validates according to type and hands everything to
     * changeStatus.
     */
    private fun showDialog(type: String, position: Int) {
        status = patientList[position].status.toInt()
        // 0 makes photos taken from this dialog join the file list instead of being uploaded
        // straight away.
        noimageStatus = 0

        isDateSelected = false
        isTimeSelected = false
        val activity1 = mContext as Activity
        val display = activity1.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val deviceWidth = size.x
        val dialog = Dialog(activity1)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_status)
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        // The dialog is 80 px narrower than the screen: on a 1080 px wide display it is 1000 px
        // wide.
        lp.width = deviceWidth - 80
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp

        val txtOrder = dialog.findViewById(R.id.txtOrder) as TextView
        txtOrder.setText("Change the order status for #" + patientList[position].orderCode)

        val etNotes = dialog.findViewById(R.id.etNotes) as EditText
        val btnCancel = dialog.findViewById(R.id.btnCancel) as Button
        val fileSelectLauyout = dialog.findViewById(R.id.file_select_layout) as LinearLayout
        layoutBarcode = dialog.findViewById(R.id.layoutBarcode) as RelativeLayout
        layoutSelected = dialog.findViewById(R.id.layoutSelected) as RelativeLayout
        txtFileName = dialog.findViewById(R.id.txtFileName) as TextView
        txtBarCodeDetails = dialog.findViewById(R.id.txtScanDetails) as TextView
        imgDelete = dialog.findViewById(R.id.imgDelete) as ImageView
        val imgFile = dialog.findViewById(R.id.imgFile) as ImageView
        val imgCamera = dialog.findViewById(R.id.imgCamera) as ImageView
        val imgBarCode = dialog.findViewById(R.id.imgBarcode) as ImageView
        val btnUpdate = dialog.findViewById(R.id.btnUpdate) as Button
        val spinnerLocality = dialog.findViewById(R.id.spinnerLocality) as Spinner
        val spinnerReason = dialog.findViewById(R.id.spinnerReason) as Spinner
        val etOther = dialog.findViewById(R.id.etOther) as EditText
        val layoutDraw = dialog.findViewById(R.id.layoutDraw) as LinearLayout
        val layoutRejectReason = dialog.findViewById(R.id.layoutRejectReason) as LinearLayout
        val etDrawDate = dialog.findViewById(R.id.etDrawDate) as EditText
        val etDrawTime = dialog.findViewById(R.id.etDrawTime) as EditText
        val txtTitle = dialog.findViewById(R.id.txtTitle) as TextView
        val scrollOrderIds = dialog.findViewById(R.id.scrollOrderIds) as ScrollView
        val layoutIds = dialog.findViewById(R.id.layoutIds) as LinearLayout
        val fileselectlayouts = dialog.findViewById(R.id.file_select_layouts) as LinearLayout
        val imgCamera2 = dialog.findViewById(R.id.imgCamera2) as ImageView

        // Prefilled with the current time as HH:mm and the date as yyyy-MM-dd. changeStatus joins
        // the two as "date time".
        val d = Date()
        val sdf = SimpleDateFormat("HH:mm")
        val currentDateTimeString = sdf.format(d)
        etDrawTime.setText(currentDateTimeString)
        val df: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = Date()
        etDrawDate.setText(df.format(date))
        fileSelectLauyout.visibility = View.GONE

        // In collect mode the row's orders become checkboxes, all checked, and the file section is
        // shown.
        if (type == "collect") {
            scrollOrderIds.visibility = View.VISIBLE
            layoutIds.visibility = View.VISIBLE
            fileSelectLauyout.visibility = View.VISIBLE
            layoutRejectReason.visibility = View.GONE
            setCheckableIds(layoutIds, position)
            txtTitle.text = patientList[position].patientName
        }

        val spinnerStatus = dialog.findViewById(R.id.spinnerStatus) as Spinner

        val txtStatus = dialog.findViewById(R.id.txtStatus) as TextView

        txtStatus.visibility = View.GONE

        spinnerStatus.visibility = View.GONE

        // Delete removes every picked file and photo, not only the last one. Clearing imgPath also
        // stops changeStatus from attaching anything.
        imgDelete.setOnClickListener {

            myImagePathList.clear()
            myImageList.clear()
            layoutSelected.visibility = View.GONE
            imgPath = ""
        }
        val adapter = ArrayAdapter(
            mContext,
            android.R.layout.simple_spinner_item,
            reasonList
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerReason.adapter = adapter

        btnCancel.setOnClickListener { dialog.dismiss() }

        etDrawDate.setOnClickListener {
            isDateSelected = true
            show_Datepicker(etDrawDate)
        }

        etDrawTime.setOnClickListener {
            isTimeSelected = true
            show_Timepicker(etDrawTime)
        }
        // Reject mode swaps the draw date and time section for the reason section. The attachment
        // section then follows rejectionimageicon, and only the value 1 shows it.
        if (type != "reject") {
            layoutRejectReason.visibility = View.GONE
            layoutDraw.visibility = View.VISIBLE
        } else {
            layoutRejectReason.visibility = View.VISIBLE
            layoutDraw.visibility = View.GONE
            fileselectlayouts.visibility=View.VISIBLE
            if(rejectionimageicon==1)
            {
                fileselectlayouts.visibility=View.VISIBLE
            }
            else
            {
                fileselectlayouts.visibility=View.GONE
            }
        }

        // Shows or hides etOther on each selection, according to the selected item's text.
        spinnerLocality.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?,
                itemPosition: Int,
                id: Long
            ) {
                // The free text field is only needed for the "OTHER" locality
                if (spinnerLocality.selectedItem.toString() == "OTHER") {
                    etOther.visibility = View.VISIBLE
                } else {
                    etOther.visibility = View.GONE
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }
        })

        // Registers this adapter as the scanner's static listener before launching it; the result
        // comes back through onBarcodePicked.
        imgBarCode.setOnClickListener {

            scannerView.setOnBarcodePickListener(this)
            mContext.startActivity(Intent(mContext, scannerView::class.java))
        }

        // The picker's static field is set before the activity starts, so whichever adapter set it
        // last receives the photo.
        imgCamera.setOnClickListener {

            openFile = true
            ImagePicker.picker = this
            mContext.startActivity(Intent(mContext, ImagePicker::class.java))
        }

        imgCamera2.setOnClickListener {
            openFile=true
            // When galleryaccessinapp is 1 ImagePicker is used, and for any other value
            // ImagePicker3; both report back through onImagePicked.
            if(galleryaccessinapp==1)
            {
                ImagePicker.picker = this
                mContext.startActivity(Intent(mContext, ImagePicker::class.java))
            }
            else
            {
                ImagePicker3.picker = this
                mContext.startActivity(Intent(mContext, ImagePicker3::class.java))
            }

        }

        // The file picker reports back through onFilesSelected, which keeps only the first file
        // chosen.
        imgFile.setOnClickListener {

            openFile = true
            FileSelectionActivity.setOnFilePickListener(this)
            mContext.startActivity(
                Intent(
                    mContext,
                    FileSelectionActivity::class.java
                ).putExtra("filter", "file")
            )
        }

        btnUpdate.setOnClickListener {

            val notes = etNotes.text.toString().trim()
            val other = etOther.text.toString()
            var locality = ""
            var orderids = ""

            // Collect validation runs only when the row's status was "4" and the type is not
            // reject. It needs at least one order id checked, a locality other than the first
            // entry, and text in etOther when the locality is OTHER.
            if (status == 4 && type != "reject") {

                // For example, boxes tagged 12 and 15 checked give "12,15". With none checked the
                // result is "" and the update stops here.
                orderids = getCheckedIds(layoutIds)
                if (TextUtils.isEmpty(orderids)) {
                    Toast.makeText(activity1, "Please select atleast one order id", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                locality = spinnerLocality.selectedItem.toString()
                if (spinnerLocality.selectedItemPosition == 0) {
                    Toast.makeText(activity1, "Select draw locality first", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                if (spinnerLocality.selectedItem.toString() == "OTHER" && TextUtils.isEmpty(other)) {
                    Toast.makeText(activity1, "Please fill other field", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }

            // A reject needs a reason other than the "Select Reason" entry and non-blank notes,
            // since notes are trimmed before the check.
            if (type == "reject") {

                if (spinnerReason.selectedItem.toString() == "Select Reason") {
                    Toast.makeText(activity1, "Please Select Reason", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(notes)) {
                    Toast.makeText(activity1, "please enter notes", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener

                }

            }

            // The reason id is read in every mode, including collect. As long as reasonList and
            // reasonIDList are the same length, the spinner position indexes a valid id.
            val id: String = reasonIDList[spinnerReason.selectedItemPosition]

            changeStatus(
                dialog, notes, other, locality, etDrawDate, etDrawTime, type, position, activity1, id, orderids
            )

        }



        dialog.show()


    }

    /**
     * Builds the drop-collection dialog: it prefills date and time like the status dialog, offers
     * a patient count, and sends the choice to batchcolect on Update.
     */
    private fun showDialogdropCollet(position: Int,orderid:String) {

        // Choices run from "0" to "100" for the patient total; batchcolect receives the chosen
        // text as totalpatients.
        val specimenCounts = Array(101) { i -> (i).toString() }

        isDateSelected = false
        isTimeSelected = false
        val activity1 = mContext as Activity
        val display = activity1.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val deviceWidth = size.x
        val dialog = Dialog(activity1)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_drop)
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = deviceWidth - 80
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp
        val btnCancel = dialog.findViewById(R.id.btnCancel) as Button
        val etcymnder = dialog.findViewById(R.id.etcymnder) as EditText
        val ettime = dialog.findViewById(R.id.ettime) as EditText
        val btnUpdate = dialog.findViewById(R.id.btnUpdate) as Button
        val etReason = dialog.findViewById(R.id.etReason) as EditText
        val spinnerStatus = dialog.findViewById(R.id.spinnerStatus) as Spinner
        val d = Date()
        val sdf = SimpleDateFormat("HH:mm")
        val currentDateTimeString = sdf.format(d)
        ettime.setText(currentDateTimeString)
        val df: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = Date()
        etcymnder.setText(df.format(date))

        val adapter = ArrayAdapter(
            mContext,
            android.R.layout.simple_spinner_item,
            specimenCounts
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerStatus.adapter = adapter

        btnCancel.setOnClickListener { dialog.dismiss() }
        btnUpdate.setOnClickListener {

            val status = spinnerStatus.selectedItem.toString()

            val note=etReason.text!!.toString()

            // The count is sent as the spinner's text, and the note is the reason field as typed,
            // without trimming.
            batchcolect(dialog, etcymnder, ettime, position, activity1,orderid,status,note)
        }
        etcymnder.setOnClickListener {
            isDateSelected = true
            show_Datepicker(etcymnder)
        }

        ettime.setOnClickListener {
            isTimeSelected = true
            show_Timepicker(ettime)
        }
        spinnerStatus.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?,
                itemPosition: Int,
                id: Long
            ) {
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }
        })

        dialog.show()


    }

    /**
     * Rejects the single order that was unchecked in the collect list. Cancel dismisses the dialog
     * and rechecks every box in layoutIds, which puts the order back into the collect selection.
     * Update sends only this order id as orderids.
     */
    private fun showSingleRejectDialog(orderCode: String, orderId: Int, position: Int, layoutIds: LinearLayout) {
        val activity1 = mContext as Activity
        val display = activity1.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val deviceWidth = size.x
        val dialog = Dialog(activity1)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_status)
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = deviceWidth - 80
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp
        val txtOrder = dialog.findViewById(R.id.txtOrder) as TextView
        txtOrder.text = "Change the order status for #$orderCode"
        val etNotes = dialog.findViewById(R.id.etNotes) as EditText
        val btnCancel = dialog.findViewById(R.id.btnCancel) as Button
        val fileSelectLauyout = dialog.findViewById(R.id.file_select_layout) as LinearLayout
        val btnUpdate = dialog.findViewById(R.id.btnUpdate) as Button
        val spinnerReason = dialog.findViewById(R.id.spinnerReason) as Spinner
        val etOther = dialog.findViewById(R.id.etOther) as EditText
        val layoutDraw = dialog.findViewById(R.id.layoutDraw) as LinearLayout
        val layoutRejectReason = dialog.findViewById(R.id.layoutRejectReason) as LinearLayout
        val etDrawDate = dialog.findViewById(R.id.etDrawDate) as EditText
        val etDrawTime = dialog.findViewById(R.id.etDrawTime) as EditText
        val spinnerStatus = dialog.findViewById(R.id.spinnerStatus) as Spinner
        val txtStatus = dialog.findViewById(R.id.txtStatus) as TextView
        txtStatus.visibility = View.GONE
        spinnerStatus.visibility = View.GONE
        fileSelectLauyout.visibility = View.GONE
        val adapter = ArrayAdapter(
            mContext,
            android.R.layout.simple_spinner_item,
            reasonList
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerReason.adapter = adapter
        btnCancel.setOnClickListener {
            dialog.dismiss()
            // Set back all boxes to checked
            val count = layoutIds.childCount
            for (i in 0 until count) {
                val chkBox = layoutIds.getChildAt(i) as CheckBox
                chkBox.isChecked = true
            }
        }
        layoutRejectReason.visibility = View.VISIBLE
        layoutDraw.visibility = View.GONE
        btnUpdate.setOnClickListener {
            val notes = etNotes.text.toString().trim()
            val other = etOther.text.toString()
            val locality = ""
            // Unlike the main reject path, only notes are required here, and the first reason
            // entry is accepted.
            if (TextUtils.isEmpty(notes)) {
                Toast.makeText(activity1, "Write any notes first", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val id = reasonIDList[spinnerReason.selectedItemPosition]
            changeStatus(dialog, notes, other, locality, etDrawDate, etDrawTime, "reject", position, activity1, id, orderId.toString(), layoutIds)
        }
        dialog.show()
    }

    /**
     * Joins the Int tags of the checked boxes with commas and strips the trailing comma. Every
     * child of layoutIds must be a CheckBox, or the cast throws.
     */
    private fun getCheckedIds(layoutIds: LinearLayout): String {
        var orderids = ""
        val count = layoutIds.childCount
        for (i in 0 until count) {
            val chkBox = layoutIds.getChildAt(i) as CheckBox
            if (chkBox.isChecked) {
                orderids += chkBox.tag.toString() + ","
            }
        }
        if (orderids.endsWith(",")) {
            orderids = orderids.substring(0, orderids.length - 1)
        }
        return orderids
    }

    /**
     * Parses the row's ordersArray as JSON text. Each object needs ordercode, labtestcode and
     * orderid, or getString or getInt throws JSONException. Each box is tagged with its Int
     * orderid, which getCheckedIds reads back.
     */
    private fun setCheckableIds(layoutIds: LinearLayout, position: Int) {
        val array = patientList[position].ordersArray
        val jsonArray = JSONArray(array)
        val count = jsonArray.length()
        for (i in 0 until count) {
            val jsonObject = jsonArray.getJSONObject(i)
            val chkBox = CheckBox(mContext)
            chkBox.text = "${jsonObject.getString("ordercode")} ${jsonObject.getString("labtestcode")}"
            chkBox.tag = jsonObject.getInt("orderid")

            // The box is checked before the listener is attached, so building the list opens no
            // reject dialogs; only a later uncheck does. Rechecking from the single-reject Cancel
            // fires the listener with true, which does nothing.
            chkBox.isChecked = true
            layoutIds.addView(chkBox)
            chkBox.setOnCheckedChangeListener { compoundButton, b ->
                if (!b) {
                    val id = compoundButton.tag as Int
                    val orderCode = jsonObject.getString("ordercode")
                    showSingleRejectDialog(orderCode, id, position, layoutIds)
                }
            }
        }
    }

    /**
     * The picker opens on today's date and writes the chosen date back as yyyy-MM-dd, the same
     * format as the prefill.
     */
    private fun show_Datepicker(etDrawDate: EditText) {
        val c = Calendar.getInstance()
        val currentYear = c.get(Calendar.YEAR)
        val currentMonth = c.get(Calendar.MONTH)
        val currentDay = c.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(
            mContext, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                isDateSelected = true
                // DatePickerDialog months run from 0 to 11, hence the +1. Single digits get a
                // leading zero, so month index 2 and day 7 become "03" and "07".
                mMonth = monthOfYear + 1
                mYear = year
                mDay = dayOfMonth
                val yy = mYear.toString()
                var mm = mMonth.toString()
                var dd = mDay.toString()
                if (mMonth.toString().length == 1) {
                    mm = "0$mMonth"
                }
                if (mDay.toString().length == 1) {
                    dd = "0$mDay"
                }
                etDrawDate.setText("$yy-$mm-$dd")
            }, currentYear, currentMonth, currentDay
        )
        datePickerDialog.show()
    }

    /**
     * The picker opens at the last picked time (00:00 the first time) in 24-hour mode. Hour 9 and
     * minute 5 are written as "09:05".
     */
    private fun show_Timepicker(etDrawTime: EditText) {
        val timePickerDialog = TimePickerDialog(
            mContext,
            { view, hourOfDay, minute ->
                isTimeSelected = true
                mHour = hourOfDay
                mMinute = minute
                var hh = mHour.toString()
                var mm = mMinute.toString()
                if (mHour.toString().length == 1) {
                    hh = "0$mHour"
                }
                if (mMinute.toString().length == 1) {
                    mm = "0$mMinute"
                }
                etDrawTime.setText("$hh:$mm")
            }, mHour, mMinute, true
        )
        timePickerDialog.show()
    }

    /**
     * Builds and posts the status form. The key set is replaced in steps: first the base reason
     * form, then a version with orderids if any were given, then the full collect form for a
     * non-reject on a status-4 row. The last matching step wins.
     */
    private fun changeStatus(
        dialog: Dialog,
        notes: String,
        other: String,
        locality: String,
        etDrawDate: EditText,
        etDrawTime: EditText,
        type: String,
        position: Int,
        activity: Activity,
        id: String,
        orderid: String,
        layoutIds: LinearLayout? = null) {
        // A reject also sets the shared status to 1, so the status-4 collect branch below cannot
        // apply to it.
        if (type == "reject") {
            newStatus = 1
            status = 1
            val activity1 = mContext as Activity

        } else {
            newStatus = 5
        }
        // The stored PREF_USER_ID value is sent as tech_id.
        val API_TOKEN =
            SharedPreferenceUtility.getInstance()
                .get(AppConstants.PREF_USER_ID, "")
        // These stored coordinates are used only by the status-4 collect form; the other forms
        // send the constructor's latitude and longitude.
        val latitude =
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_LAT, "")

        val longitude =
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_LONG, "")


        var key =
            arrayOf("tech_id", "client_id", "patient_id", "reason", "statusnotes", "latitude", "longitude")
        var value =
            arrayOf(API_TOKEN, patientList[position].clientID.toString(), patientList[position].patientID, id, notes,this.latitude,this.longitude)

        var formBuilder = WebServiceHandler.createMultiPartBuilder(key, value)

        // For example, a reject from showSingleRejectDialog for order 15 sends orderids "15". An
        // empty orderid keeps the seven-field form without orderids.
        if (!TextUtils.isEmpty(orderid)) {
            key =
                arrayOf("tech_id", "client_id", "patient_id", "reason", "statusnotes", "orderids", "latitude", "longitude")
            value =
                arrayOf(API_TOKEN, patientList[position].clientID.toString(), patientList[position].patientID, id, notes, orderid,this.latitude,this.longitude)

            formBuilder = WebServiceHandler.createMultiPartBuilder(key, value)
        }

        // In the collect form, drawdate is "yyyy-MM-dd HH:mm" built from the two fields and status
        // is the row's current status text. scan_data is myBarcodeList.toString(), such as "[A1,
        // B2]", or "[]" when nothing was scanned.
        if (status == 4 && type != "reject") {
            val date = etDrawDate.text
            val time = etDrawTime.text
            val draw_time = "$date $time"
            key =
                arrayOf("tech_id", "client_id", "patient_id", "status", "statusnotes", "draw_locality", "other_data", "drawdate", "orderids", "scan_data","latitude","longitude")
            value =
                arrayOf(API_TOKEN, patientList[position].clientID.toString(), patientList[position].patientID, patientList[position].status, notes, locality, other, draw_time, orderid,myBarcodeList.toString(),latitude,longitude)

            formBuilder = WebServiceHandler.createMultiPartBuilder(key, value)
        }

        // Each path becomes one "image" part whose file name and media type come from
        // getFileNameAndType, as entries 0 and 1 of the returned array.
        if (!TextUtils.isEmpty(imgPath)) {

            formBuilder.setType(MultipartBody.FORM)
            for (i in myImagePathList.indices) {
                val arr = WebServiceHandler.getFileNameAndType(myImagePathList[i])
                Log.e("type", "" + arr[1])
                formBuilder.addFormDataPart(
                    "image", "" + arr[0],
                    RequestBody.create(MediaType.parse(arr[1]), File(myImagePathList[i]))
                )
            }
        }
        val webServiceHandler = WebServiceHandler(activity)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                // Back on the UI thread this closes the dialog and drops all attachments and scans
                // so the next dialog starts empty. It then asks the screen to reload through
                // onclicks.
                activity.runOnUiThread {
                    dialog.dismiss()
                    myImagePathList.clear()
                    myImageList.clear()
                    myBarcodeList.clear()
                    imgPath = ""
                    notifyDataSetChanged()
                    OnCleckss.onclicks("", 0, 0)
                }
            }
        })
        // A newStatus of 5 posts to the collect endpoint, and anything else to the reject
        // endpoint.
        if (newStatus == 5) {
            webServiceHandler.postMultiPartWithStatus(AppConstants.URL_COLLECT_PATIENT_ORDERS, formBuilder, true)
        } else {
            webServiceHandler.postMultiPartWithStatus(
                AppConstants.URL_REJECT_PATIENT_ORDERS,
                formBuilder,
                true
            )
        }
    }

    /**
     * Builds the lab drop dialog. laboratoryList and laboratoryIDList are parallel lists, and
     * their first entry is treated as a prompt. On Update every order id in the row's ordersArray
     * is collected into myOrderIdForLabList before changeStatusLab posts.
     */
    private fun showLaboratoryDialog(position: Int) {
        val activity1 = mContext as Activity
        val display = activity1.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val deviceWidth = size.x
        val dialog = Dialog(activity1)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_laboratory)
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = deviceWidth - 80
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp

        val etNotes = dialog.findViewById(R.id.etNotes) as EditText
        val etMobile = dialog.findViewById(R.id.etSignInNumber) as EditText
        val btnCancel = dialog.findViewById(R.id.btnCancel) as Button
        val btnUpdate = dialog.findViewById(R.id.btnUpdate) as Button
        val spinnerLaboratory = dialog.findViewById(R.id.spinnerLocality) as Spinner
        val etDrawDate = dialog.findViewById(R.id.etDrawDate) as EditText
        val etDrawTime = dialog.findViewById(R.id.etDrawTime) as EditText
        val d = Date()
        val sdf = SimpleDateFormat("HH:mm")
        val currentDateTimeString = sdf.format(d)
        etDrawTime.setText(currentDateTimeString)
        val df: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = Date()
        etDrawDate.setText(df.format(date))

        val adapter = ArrayAdapter(
            mContext,
            android.R.layout.simple_spinner_item,
            laboratoryList
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerLaboratory.adapter = adapter

        etDrawDate.setOnClickListener {
            isDateSelected = true
            show_Datepicker(etDrawDate)
        }
        etDrawTime.setOnClickListener {
            isTimeSelected = true
            show_Timepicker(etDrawTime)
        }

        btnCancel.setOnClickListener { dialog.dismiss() }

        // Set by the spinner listener. Inside that listener, position is the spinner's position
        // and shadows the row position that the Update button uses.
        var getId = ""
        spinnerLaboratory?.setOnItemSelectedListener( object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                getId = laboratoryIDList[position]
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }

        })

        btnUpdate.setOnClickListener {
            val notes = etNotes.text.toString().trim()
            val enterMobile = etMobile.text.toString()


            // Position 0 is refused, so the first laboratory entry acts as a placeholder.
            if (spinnerLaboratory.selectedItemPosition <= 0) {
                Toast.makeText(activity1, "Please Select Laboratory", Toast.LENGTH_SHORT).show()
                return@setOnClickListener

            }

            if (patientList.size == 0) {
                return@setOnClickListener
            }

            // All of the row's orders are dropped together; this dialog offers no choice per
            // order.
            val array = patientList[position].ordersArray
            val jsonArray = JSONArray(array)
            myOrderIdForLabList.clear()
            val count = jsonArray.length()
            for (i in 0 until count) {
                val jsonObject = jsonArray.getJSONObject(i)
                myOrderIdForLabList.add(jsonObject.getInt("orderid").toString())
            }

            changeStatusLab(dialog, notes, enterMobile, getId, etDrawDate, etDrawTime, position, activity1, myOrderIdForLabList.toString())

        }

        dialog.show()

    }

    /**
     * Posts the lab drop. laboratory_id arrives as locality, and drop_date is "date time" from the
     * two fields. orderids is the bracketed text of myOrderIdForLabList, such as "[12, 15]", and
     * current_date is the device time as MM/dd/yyyy HH:mm:ss.
     */
    private fun changeStatusLab(
        dialog: Dialog,
        notes: String,
        enterMobile: String,
        locality: String,
        etDrawDate: EditText?,
        etDrawTime: EditText?,
        position: Int,
        activity: Activity,
        ids: String
    ) {
        val timeStampFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        val myDate = Date()
        val filename = timeStampFormat.format(myDate)
        val API_TOKEN =
            SharedPreferenceUtility.getInstance()
                .get(AppConstants.PREF_USER_ID, "")

        // The constructor's coordinates are sent here, not the stored preference values.
        val latitude=this.latitude
        val longitude=this.longitude


        val date = etDrawDate?.text
        val time = etDrawTime?.text
        val draw_time = "$date $time"

        val key = arrayOf(
            "tech_id",
            "orderids",
            "patient_id",
            "laboratory_id",
            "drop_date",
            "signin_no",
            "notes",
            "latitude",
            "longitude",
            "apptype",
            "current_date"
        )
        val value =
            arrayOf(
                API_TOKEN,
                myOrderIdForLabList.toString(),
                patientList[position].patientID,
                locality,
                draw_time,
                enterMobile,
                notes,
                latitude,
                longitude,"android",filename
            )
        val formBuilder = WebServiceHandler.createMultiPartBuilder(key, value)

        val webServiceHandler = WebServiceHandler(activity)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                activity.runOnUiThread {
                    dialog.dismiss()
                    notifyDataSetChanged()
                    OnCleckss.onclicks("", 0, 0)
                }
            }
        })
        webServiceHandler.postMultiPartWithStatus(AppConstants.URL_DELIVER_TO_LAB, formBuilder, true)
    }

    /**
     * The row count follows patientList, so any change to that list needs notifyDataSetChanged to
     * reach the view.
     */
    override fun getCount(): Int {
        return patientList.size
    }

    override fun onIndividualPermissionGranted(grantedPermission: Array<String>, requestCode: Int) {
        // Do nothing
    }

    /**
     * Routes a grant: the print path when isPrint is set, otherwise the file picker when openFile
     * is set, and otherwise the image picker.
     */
    override fun onPermissionGranted(requestCode: Int) {
        if (isPrint) {
            val API_TOKEN = SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, "")
            val clientId = patientList[selectedPos].clientID.toString()
            val patientId = patientList[selectedPos].patientID
            getFile(API_TOKEN, clientId, patientId)
        } else if (openFile) {

            FileSelectionActivity.setOnFilePickListener(this)
            mContext.startActivity(
                Intent(
                    mContext,
                    FileSelectionActivity::class.java
                ).putExtra("filter", "file")
            )
        } else {

            ImagePicker.picker = this
            mContext.startActivity(Intent(mContext, ImagePicker::class.java))
        }
    }

    /**
     * Both denial callbacks show the same alert and start no picker or download.
     */
    override fun onPermissionDeniedBySystem(requestCode: Int) {
        MyApplication.errorAlert(
            mContext as Activity,
            "You need to allow Write Storage Permission",
            "Write Permission"
        )
    }

    override fun onPermissionDenied(requestCode: Int) {
        MyApplication.errorAlert(
            mContext as Activity,
            "You need to allow Write Storage Permission",
            "Write Permission"
        )
    }

    /**
     * Fetches the row's printable file. A status of "OK" passes the returned link to
     * Utils.downloadFile2 together with bluetoothService, which must then be non-null. Any other
     * status, or a reply that is not valid JSON, shows the same error alert.
     */
    private fun getFile(api_token: String, clientId: String, patientId: String) {
        val key = arrayOf("tech_id", "client_id", "patient_id")
        val value = arrayOf(api_token, clientId, patientId)
        val formBuilder = WebServiceHandler.createBuilder(key, value)
        val webServiceHandler = WebServiceHandler(mContext)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("ZPLFILE", response)
                val activity = mContext as Activity
                activity.runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        if (jsonObject.getString("status") == "OK") {
                            val fileURL = jsonObject.getString("link")
                            Utils.downloadFile2(
                                fileURL,
                                mContext as Activity,
                                false,
                                bluetoothService!!
                            )
                        } else {
                            MyApplication.errorAlert(
                                mContext as Activity,
                                "Unable to get order file",
                                "ZPL File"
                            )
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        MyApplication.errorAlert(mContext as Activity, "Unable to get order file", "ZPL File")
                    }
                }
            }
        })
        webServiceHandler.post(AppConstants.URL_GET_PATIENT_ZPL_FILE, formBuilder, true)

    }

    /**
     * Only the first selected file is used; it is added to both lists, and every chosen name is
     * shown one per line. A null or empty result leaves imgPath empty, so nothing is added.
     */
    override fun onFilesSelected(resultFileList: ArrayList<File>?) {
        txtFileName.text = ""
        imgPath = resultFileList?.get(0)?.path ?: ""


        if (!TextUtils.isEmpty(imgPath)) {

            myImagePathList.add(imgPath)
            // The name is the text after the last slash, so "/storage/docs/report.pdf" gives
            // "report.pdf".
            val file = imgPath.substring(imgPath.lastIndexOf("/") + 1)
            myImageList.add(file)
            if (myImageList.size > 0) {
                val detailsBuilder = StringBuilder()
                for (details in myImageList) {
                    detailsBuilder.append(details + "\n")
                }
                txtFileName.text = detailsBuilder.toString()
                layoutSelected.visibility = View.VISIBLE
            } else {
                txtFileName.text = file
                layoutSelected.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Records the photo in both lists. Then it either shows the photo in the open status dialog
     * (noimageStatus 0) or, after a row's camera icon (1), uploads it at once with uploadPhoto.
     */
    override fun onImagePicked(bitmap: Bitmap?, imagePath: String?) {
        if (!TextUtils.isEmpty(imagePath)) {

            imgPath = imagePath!!
            val file = imgPath.substring(imgPath.lastIndexOf("/") + 1)
            myImageList.add(file)
            myImagePathList.add(imgPath)
            if(noimageStatus==0) {
                txtFileName.text = ""
                if (myImageList.size > 0) {
                    val detailsBuilder = StringBuilder()
                    for (details in myImageList) {
                        detailsBuilder.append(details + "\n")
                    }
                    // Only the newest file's name is written to txtFileName, although every photo
                    // stays in the upload list.
                    txtFileName.text = file
                    layoutSelected.visibility = View.VISIBLE
                } else {
                    txtFileName.text = file
                    layoutSelected.visibility = View.VISIBLE
                }
            }
            else
            {
                // uploadPhoto attaches every path currently in myImagePathList.
                uploadPhoto(orderId)

            }

        }
    }



    /**
     * Each non-empty scan is appended, and the whole history is shown one code per line in the
     * status dialog's barcode area.
     */
    override fun onBarcodePicked(barCodeData: String?) {

        if (!TextUtils.isEmpty(barCodeData)) {

            barCodeSting = barCodeData!!
            myBarcodeList.add(barCodeSting)
            if (myBarcodeList.size > 0) {
                val detailsBuilder = StringBuilder()
                for (details in myBarcodeList) {

                    detailsBuilder.append(details + "\n")
                }
                txtBarCodeDetails.text = detailsBuilder.toString()
                layoutBarcode.visibility = View.VISIBLE
            } else {
                txtBarCodeDetails.text = barCodeSting
                layoutBarcode.visibility = View.VISIBLE
            }
        }


    }

    /**
     * Posts a batch collect for the row's client. order_id is the row's order id, totalpatients is
     * the chosen count text, drawdate is "date time" from the fields, and current_date is the
     * device time.
     */
    private fun batchcolect(
        dialog: Dialog,
        etDrawDate: EditText?,
        etDrawTime: EditText?,
        position: Int,
        activity: Activity,
        orderid: String,
        totl:String,
        notes:String
    ) {
        val date = etDrawDate?.text
        val time = etDrawTime?.text
        val draw_time = "$date $time"
        val timeStampFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        val myDate = Date()
        val filename = timeStampFormat.format(myDate)
        val API_TOKEN =
            SharedPreferenceUtility.getInstance()
                .get(AppConstants.PREF_USER_ID, "")

        val latitude =
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_LAT, "")

        val longitude =
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_LONG, "")

        val key = arrayOf(
            "tech_id",
            "client_id",
            "latitude",
            "longitude",
            "order_id",
            "totalpatients",
            "drawdate",
            "notes",
            "apptype",
            "current_date"
        )
        // latitude and longitude in this form are this.latitude and this.longitude from the
        // constructor.
        val value =
            arrayOf(API_TOKEN, patientList[position].clientID.toString(),this.latitude,this.longitude,orderid,totl,draw_time,notes,"android",filename)
        val formBuilder = WebServiceHandler.createMultiPartBuilder(key, value)
        val webServiceHandler = WebServiceHandler(activity)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                activity.runOnUiThread {
                    dialog.dismiss()
                    notifyDataSetChanged()
                    OnCleckss.onclicks("", 0, 0)
                }
            }
        })
        // The reply only dismisses the dialog and reloads; unlike changeStatus, it leaves the
        // attachment and barcode lists untouched.
        webServiceHandler.postMultiPartWithStatus(AppConstants.urlbatchcollect, formBuilder, true)
    }

    /**
     * Redraws the rows from patientList as it stands now.
     */
    fun changeData() {
        notifyDataSetChanged()
    }

    /**
     * Counts the shared status field up to 100 on a background thread, one step every 200 ms, and
     * posts each value to the bar and the label; starting from 0 this takes about 20 s. Because
     * status itself is advanced, anything reading status afterwards sees the count.
     */
    fun showProgressDialog(activity: Activity?, msg: String?) {
        dialogTimer = Dialog(activity!!)
        dialogTimer!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogTimer!!.setCancelable(true)
        dialogTimer!!.setContentView(R.layout.dialog)
        progressbars = dialogTimer!!.findViewById<View>(R.id.progress_horizontal) as ProgressBar
        val text2 = dialogTimer!!.findViewById<TextView>(R.id.value123)
        Thread {
            while (status < 100) {
                status += 1
                try {
                    Thread.sleep(200)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                handler.post {
                    progressbars!!.progress = status
                    text2.text = status.toString() + "%"
                }
            }
        }.start()
        dialogTimer!!.show()
        dialogTimer!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Uploads the picked photos for one order. status is set to 1 first, so the progress dialog
     * starts at 1 and reaches 100 after 99 steps of 200 ms, about 19.8 s, however quickly the
     * server replies.
     */
    private fun uploadPhoto(orderid: String) {
        status = 1
        val activity = mContext as Activity
        // This call resolves to showDialog(Activity, String), the progress dialog rather than the
        // status dialog. Its dialog field is what the reply dismisses.
        showDialog(activity, "Please Wait...")
        val formBuilder = WebServiceHandler.createMultiPartBuilder(
            arrayOf("tech_id", "order_id", "latitude", "longitude"),
            arrayOf(
                SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, ""),
                orderid,
                SharedPreferenceUtility.getInstance().get(AppConstants.PREF_LAT, ""),
                SharedPreferenceUtility.getInstance().get(AppConstants.PREF_LONG, "")
            )
        )
        if (!TextUtils.isEmpty(imgPath)) {

            formBuilder.setType(MultipartBody.FORM)
            for (i in myImagePathList.indices) {
                val arr = WebServiceHandler.getFileNameAndType(myImagePathList[i])
                Log.e("type", "" + arr[1])
                formBuilder.addFormDataPart(
                    "image", "" + arr[0],
                    RequestBody.create(MediaType.parse(arr[1]), File(myImagePathList[i]))
                )
            }
        }
        val webServiceHandler = WebServiceHandler(mContext)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                activity.runOnUiThread {
                    dialog?.dismiss()
                    myImagePathList.clear()
                    myImageList.clear()
                    imgPath = ""
                    notifyDataSetChanged()
                    OnCleckss.onclicks("", 0, 0)
                }
            }
        })
        // Unlike the other posts, this one passes false as the third argument to
        // postMultiPartWithStatus.
        webServiceHandler.postMultiPartWithStatus(AppConstants.URL_vieworderimagestore, formBuilder, false)
    }

    /**
     * Shows a progress dialog that counts from the current status up to 100. It copies status into
     * a local and posts snapshots, so unlike showProgressDialog it leaves the shared field
     * unchanged.
     */
    fun showDialog(activity: Activity?, msg: String?) {
        dialog = Dialog(activity!!)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCancelable(true)
        dialog!!.setContentView(R.layout.dialog)
        progressbars = dialog!!.findViewById<View>(R.id.progress_horizontal) as ProgressBar
        val text2 = dialog!!.findViewById<TextView>(R.id.value123)
        val bar = progressbars!!
        val start = status
        Thread {
            var progress = start
            while (progress < 100) {
                progress += 1
                try {
                    Thread.sleep(200)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                // A snapshot is taken so each posted runnable shows its own step and not a later
                // value of progress.
                val shown = progress
                handler.post {
                    bar.progress = shown
                    text2.text = shown.toString() + "%"
                }
            }
        }.start()
        dialog!!.show()
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Builds the transfer dialog: technamelist feeds the spinner, and the same position picks the
     * id from techid, which is kept in techidss for Submit.
     */
    private fun showtranfer(postion: Int) {
        val display = (context as Activity).windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val deviceWidth = size.x
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_tranfer)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = deviceWidth - 80
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp
        val etReason = dialog.findViewById(R.id.etReason) as EditText
        val spinnerLaboratory = dialog.findViewById(R.id.spinnerReason) as Spinner
        val txtDescription = dialog.findViewById(R.id.txtDescription) as TextView
        val patientName = patientList[postion].patientName!!
        txtDescription.text = "Please select the technician you would like to transfer $patientName To"
        val txtTitle = dialog.findViewById(R.id.txtTitle) as TextView
        txtTitle.text = "Transfer Patient"
        val activity = context as Activity
        val adapter = ArrayAdapter(
            context,
            android.R.layout.simple_spinner_item,
            technamelist
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerLaboratory.adapter = adapter
        spinnerLaboratory?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                techidss = techid[position].toString()
            }
        })
        dialog.findViewById<View>(R.id.btnSubmit).setOnClickListener {
            // Submit is refused when the selected entry's id is the text "Select Technician".
            if (techidss.equals("Select Technician")) {
                Toast.makeText(context, "PLease Select Technician", Toast.LENGTH_LONG).show()
            } else {
                transferclients(dialog, postion, activity, techidss!!, etReason.text.toString())
            }
        }
        dialog.findViewById<View>(R.id.btnCancel).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Posts the transfer with an empty order_Ids and the stored coordinates, then reloads the
     * screen through onclicks when the reply arrives.
     */
    private fun transferclients(dialog: Dialog, position: Int, activity: Activity, techniid: String, notes: String) {
        val API_TOKEN =
            SharedPreferenceUtility.getInstance()
                .get(AppConstants.PREF_USER_ID, "")
        val latitude =
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_LAT, "")
        val longitude =
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_LONG, "")
        val key = arrayOf(
            "tech_id",
            "client_id",
            "patient_id",
            "order_Ids",
            "latitude",
            "longitude",
            "newtechnicianid",
            "notes"
        )
        val value =
            arrayOf(API_TOKEN, patientList[position].clientID, patientList[position].patientID, "", latitude, longitude, techniid, notes)
        val formBuilder = WebServiceHandler.createMultiPartBuilder(key, value)
        val webServiceHandler = WebServiceHandler(activity)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                activity.runOnUiThread {
                    dialog.dismiss()
                    notifyDataSetChanged()
                    OnCleckss.onclicks("", 0, 0)
                }
            }
        })
        webServiceHandler.postMultiPartWithStatus(AppConstants.transferclients, formBuilder, true)
    }

    /**
     * This must be called before any row checkbox changes, because getView dereferences the
     * listener with !!.
     */
    fun setClickListener(itemClickListener: RecyclarLister) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Caches one row's child views so a recycled row skips findViewById. All fields are nullable,
     * but getView dereferences layoutmissed, imgTimeDraw1 and checkbox with !!.
     */
    class ViewHolder {
        internal var txtUrgency: TextView? = null
        internal  var txtRoom: TextView? = null
        internal  var txtetime: TextView? = null
        internal  var txtstate: TextView? = null
        internal  var txtorderId: TextView? = null
        internal  var txtStatus: TextView? = null
        internal  var txtCurrency: TextView? = null
        internal var imgWarning: ImageView? = null
        internal  var imgnoImg: ImageView? = null
        internal  var txtTime: TextView? = null
        internal  var notValidate: TextView? = null
        internal  var txtTotalOrders: TextView? = null
        internal  var txtDate: TextView? = null
        internal  var txtName1: TextView? = null
        internal  var layout: LinearLayout? = null
        internal  var layoutPrint: LinearLayout? = null
        internal  var imgprint: ImageView? = null
        internal  var imgtranfer: ImageView? = null
        internal  var layoutLaboratory: LinearLayout? = null
        internal  var layoutCollect: LinearLayout? = null
        internal  var layoutdropcollection: LinearLayout? = null
        internal  var layoutMessage: LinearLayout? = null
        internal  var imgTimeDraw: ImageView? = null
        internal  var imgTimeDraw1: ImageView? = null
        internal  var imgcollect: ImageView? = null
        internal  var imgmissed: ImageView? = null
        internal  var layoutReject: LinearLayout? = null
        internal  var layoutmissed: LinearLayout? = null
        internal  var layoutPrintReq: LinearLayout? = null
        internal  var checkbox: CheckBox? = null
        internal  var layoutImgcollect: LinearLayout? = null



    }

    companion object {

        /**
         * Rebuilt on every getView bind. The print click uses PatientsActivity.permissionHelper
         * instead of this one.
         */
        var permissionHelper: PermissionHelper? = null
    }

}
