/*
 * Shows one lab order to a technician and lets them mark it collected or rejected, attach photos
 * that upload at once, and fetch the order's print file through the Bluetooth state holder.
 * onCreate reads the order id and status from the intent and calls getReasons. Only when the
 * reasons load does getOrderDetails run, and it fills the shared order object, currentStatus, the
 * server feature flags and every detail view. The collect and reject dialog and changeStatus read
 * what getOrderDetails stored, so they need that reply to have arrived first. Each picked image
 * goes through onImagePicked and uploadPhoto, which also drives a timed progress dialog whose
 * counting thread is stopped through the progressRun token.
 */
package com.melmenix.ltcniclphlebio.activity

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.adapter.ImageSetAdapter
import com.melmenix.ltcniclphlebio.adapter.OrderPrintBarsAdapter
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.application.MyApplication
import com.melmenix.ltcniclphlebio.databinding.ActivityOrderDetailsBinding
import com.melmenix.ltcniclphlebio.helper.ImagePicker
import com.melmenix.ltcniclphlebio.helper.ImagePicker3
import com.melmenix.ltcniclphlebio.helper.PermissionHelper
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility
import com.melmenix.ltcniclphlebio.helper.Utils
import com.melmenix.ltcniclphlebio.model.AtatchResponse
import com.melmenix.ltcniclphlebio.model.Order
import com.melmenix.ltcniclphlebio.print.BluetoothStateHolder
import com.melmenix.ltcniclphlebio.service.WebServiceHandler
import com.melmenix.ltcniclphlebio.service.WebServiceListener

import java.io.File
import java.util.Calendar

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the listener for four sources: the Bluetooth state holder passes itself in through
 * attachStateHolder, the image picker activities return images through onImagePicked after being
 * handed this instance in their static picker field, and PermissionHelper reports its results
 * through the permission callbacks.
 */
class OrderDetailActivity : AppCompatActivity(), BluetoothStateHolder.BluetoothStateListener,
    ImagePicker3.Picker, ImagePicker.Picker, PermissionHelper.PermissionCallback {
    lateinit var binding: ActivityOrderDetailsBinding
    /**
     * Null until the holder calls attachStateHolder. getFile dereferences it with !!, and the
     * print-bars adapter receives whatever value it holds when the order details arrive.
     */
    var bluetoothService: BluetoothStateHolder? = null
    private var c: Calendar? = null
    var dialog: Dialog? = null
    /**
     * Server flag set by getOrderDetails. A value of 1 makes the attach button open ImagePicker;
     * any other value, including the default 0, opens ImagePicker3.
     */
    var galleryaccessinapp = 0
    /**
     * Set only by the picker callbacks and never reset, so a date or time picked in one dialog
     * still counts as selected in any later dialog in this activity.
     */
    private var isDateSelected = false
    private var isTimeSelected = false
    /**
     * mMonth is kept 1-based (January is 1). show_Datepicker subtracts 1 before handing it to
     * DatePickerDialog, which counts months from 0.
     */
    private var mDay = 0
    private var mHour = 0
    private var mMinute = 0
    private var mMonth = 0
    private var mYear = 0
    /**
     * 4 means collected and 1 means rejected. changeStatus uses it only to choose which endpoint
     * to post to.
     */
    var newStatus = 0
    var progressbars: ProgressBar? = null
    /**
     * Comes from the intent. 4 hides the collect and reject buttons, and 3 makes the collect
     * dialog require a draw locality, date and time.
     */
    var status = 0
    /**
     * uploadProgress is read by the background counting thread in showDialog(Activity, String) but
     * only written on the main thread.
     */
    @Volatile
    var uploadProgress = 0

    /** Identifies the progress thread that may still update the current dialog. */
    @Volatile
    private var progressRun = 0
    /**
     * myImageList holds bare file names and myImagePathList full paths. Only the path list is
     * cleared, and only after an OK upload reply, so every upload also resends any paths left over
     * from an earlier failed one.
     */
    var myImageList = ArrayList<String>()
    var myImagePathList = ArrayList<String>()
    var order: Order = Order()
    var orderId = ""
    /**
     * Server flags that default to 1 when getOrderDetails finds no matching key:
     * attachmentimageicon shows the attach button, barcodeprinting shows the print-file button,
     * hidemessagelinkinapp hides the messages link.
     */
    var attachmentimageicon = 1
    var statusArrayList = ArrayList<String>()
    /**
     * Filled from the order's attachment array. It is only appended to, so a second details load
     * would list each attachment twice.
     */
    var imageArrayList = ArrayList<AtatchResponse>()
    var barcodeprinting = 1
    var currentStatus = ""
    var imgPath = ""
    /**
     * Created while the activity is built on the main thread, so the no-argument Handler posts to
     * the main looper. That is where the progress steps update the views.
     */
    val handler = Handler()
    var hidemessagelinkinapp = 1
    private var ctx: Context = this@OrderDetailActivity
    /**
     * Parallel lists filled by getReasons: index i of reasonIDList holds the id of the reason text
     * at index i of reasonList.
     */
    var reasonList = ArrayList<String>()
    var reasonIDList = ArrayList<String>()
    /**
     * One Order per lab test, built by getOrderDetails. Its fields are reused here: clientName
     * holds the test name, zplURL the test's file link and primeInsuranceId the test id.
     */
    var barsList = ArrayList<Order>()
    /**
     * Request code that PermissionHelper passes back with its results.
     */
    val REQUEST_WRITE_PERMISSION = 111

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // From API 33 (TIRAMISU), image access is requested as READ_MEDIA_IMAGES; older versions
        // ask for WRITE_EXTERNAL_STORAGE instead.
        if (Build.VERSION.SDK_INT >= 33) { // TIRAMISU
            permissionHelper = PermissionHelper(
                this, arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES
                ),
                REQUEST_WRITE_PERMISSION
            )
        } else {
            permissionHelper = PermissionHelper(
                this, arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ),
                REQUEST_WRITE_PERMISSION
            )
        }
        // Each field reads a fresh Calendar. MONTH counts from 0, so adding 1 stores March (MONTH
        // 2) as 3.
        mYear = Calendar.getInstance().get(Calendar.YEAR)
        mMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
        mDay = Calendar.getInstance().get(Calendar.DATE)
        mHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        mMinute = Calendar.getInstance().get(Calendar.MINUTE)
        // Registers this activity with the holder. The holder reference itself arrives later
        // through attachStateHolder.
        BluetoothStateHolder.attachContextListener(this, this)
        status = intent.getIntExtra("status", 0)
        // The !! throws if the intent carries no orderId, so every caller must supply it.
        orderId = intent.getStringExtra("orderId")!!
        // Starts the load chain. getOrderDetails is called only from getReasons' OK branch, so a
        // failed reasons request leaves the details unloaded.
        getReasons()
        binding.btnStatus.setVisibility(View.GONE)
        // An order already at status 4 cannot be collected or rejected again from this screen.
        if (status == 4) {
            binding.layoutCollect.setVisibility(View.GONE)
            binding.layoutReject.setVisibility(View.GONE)
        }
        // The dialog title uses order.orderCode, which stays at the Order default until the
        // details reply has been parsed.
        binding.layoutCollect.setOnClickListener { showDialog("collect") }
        binding.layoutReject.setOnClickListener { showDialog("reject") }
        binding.imgBack.setOnClickListener { finish() }
        // The picker is chosen by the server flag galleryaccessinapp. The picker activity receives
        // this instance through a static field and returns the image through onImagePicked, which
        // uploads it at once.
        binding.layoutPrint.setOnClickListener {
            if (galleryaccessinapp == 1) {
                ImagePicker.picker = this@OrderDetailActivity
                startActivity(Intent(this@OrderDetailActivity, ImagePicker::class.java))
            } else {
                ImagePicker3.picker = this@OrderDetailActivity
                startActivity(Intent(this@OrderDetailActivity, ImagePicker3::class.java))
            }
        }
        // Requests the print file directly. onPermissionGranted takes the same path once
        // PermissionHelper reports a grant.
        binding.layoutPrint2.setOnClickListener { getFile(orderId) }
        binding.layoutMessage.setOnClickListener {
            startActivity(
                Intent(this@OrderDetailActivity, OrderSubjectsActivity::class.java)
                    .putExtra("orderId", orderId).putExtra("orderCode", order.orderCode)
            )
        }
    }

    /**
     * Sends the tech id, order id and stored location as multipart form fields, plus one "image"
     * part per pending path. It shows the timed progress dialog while the request runs.
     */
    private fun uploadPhoto() {
        //show dialog
        uploadProgress = 1
        showDialog(this, "Please Wait...")
        val builder = WebServiceHandler.createMultiPartBuilder(
            arrayOf("tech_id", "order_id", "latitude", "longitude"),
            arrayOf(
                SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, "") as String,
                orderId,
                SharedPreferenceUtility.getInstance().get(AppConstants.PREF_LAT, "") as String,
                SharedPreferenceUtility.getInstance().get(AppConstants.PREF_LONG, "") as String
            )
        )
        // imgPath holds the latest picked path, but every entry in myImagePathList is attached.
        // fileData[0] is used as the part's file name and fileData[1] as its MIME type.
        if (!TextUtils.isEmpty(imgPath)) {
            builder.setType(MultipartBody.FORM)
            for (i in myImagePathList.indices) {
                val fileData = WebServiceHandler.getFileNameAndType(myImagePathList[i])
                Log.e("type", "" + fileData[1])
                val mimeType = fileData[1]
                builder.addFormDataPart(
                    "image", "" + fileData[0],
                    RequestBody.create(MediaType.parse(mimeType), File(myImagePathList[i]))
                )
            }
        }
        WebServiceHandler(this).apply {
            setServiceListener(object : WebServiceListener {
                override fun onResponse(response: String) {
                    Log.e("Reject Client", response)
                    runOnUiThread {
                        try {
                            val res = JSONObject(response)
                            if (res.getString("status") == "OK") {
                                myImagePathList.clear()
                                // Bumping progressRun first stops the counting thread and drops
                                // any step it has already posted, so the bar cannot change after
                                // it is forced to 100.
                                progressRun++
                                uploadProgress = 100
                                // The bar is forced to 100 before the progress dialog is
                                // dismissed. Any other reply dismisses it without filling it.
                                progressbars!!.progress = 100
                                // Always true right after the assignment above. uploadProgress
                                // goes back to 1 for the next upload and the dialog closes.
                                if (uploadProgress == 100) {
                                    uploadProgress = 1
                                    dialog!!.dismiss()
                                }
                                Toast.makeText(
                                    this@OrderDetailActivity,
                                    res.getString("message"), Toast.LENGTH_SHORT
                                )
                                    .show()
                            } else {
                                // Failure replies and unparsable replies also bump progressRun, so
                                // the counter stops together with the dismissed dialog.
                                progressRun++
                                dialog?.dismiss()
                                MyApplication.errorAlert(
                                    this@OrderDetailActivity,
                                    res.getString("message"), "Orders"
                                )
                            }
                        } catch (e: JSONException) {
                            progressRun++
                            dialog?.dismiss()
                            e.printStackTrace()
                        }
                    }
                }
            })
            postMultiPartWithStatus(AppConstants.URL_vieworderimagestore, builder, false)
        }
    }

    /**
     * Posts a fixed "user" field and expects a "reasonlist" array of objects with an int "id" and
     * a string "reason". On OK it fills the two parallel reason lists and then loads the order
     * details.
     */
    private fun getReasons() {
        val builder = WebServiceHandler.createBuilder(arrayOf("user"), arrayOf("user"))
        WebServiceHandler(this).apply {
            setServiceListener(object : WebServiceListener {
                override fun onResponse(response: String) {
                    Log.e("Reasons", response)
                    runOnUiThread {
                        try {
                            val jsonObject = JSONObject(response)
                            if (jsonObject.getString("status") == "OK") {
                                val reasonsArray = jsonObject.getJSONArray("reasonlist")
                                // Appends to the lists without clearing them. This is safe only
                                // because onCreate is the sole caller.
                                for (i in 0 until reasonsArray.length()) {
                                    val `object` = reasonsArray.getJSONObject(i)
                                    reasonIDList.add(`object`.getInt("id").toString())
                                    reasonList.add(`object`.getString("reason"))
                                }
                                getOrderDetails()
                            } else {
                                MyApplication.errorAlert(
                                    this@OrderDetailActivity,
                                    "Couldn't get reasons",
                                    "Reasons"
                                )
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
            })
            post(AppConstants.URL_GET_REJECT_REASONS, builder, true)
        }
    }

    /**
     * Builds the status dialog for type "collect" or "reject". The dialog is 80 px narrower than
     * the screen, and its Update button checks the input before handing off to changeStatus.
     */
    private fun showDialog(type: String) {
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val deviceWidth = size.x
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_status)
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        // Leaves 40 px on each side. On a 1080 px wide display the dialog is 1000 px wide.
        lp.width = deviceWidth - 80
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp
        val txtOrder = dialog.findViewById<TextView>(R.id.txtOrder)
        txtOrder.text = "Change the order status for #" + order.orderCode
        val etNotes = dialog.findViewById<EditText>(R.id.etNotes)
        val btnCancel = dialog.findViewById<Button>(R.id.btnCancel)
        val btnUpdate = dialog.findViewById<Button>(R.id.btnUpdate)
        val spinnerLocality = dialog.findViewById<Spinner>(R.id.spinnerLocality)
        var otherLocality: EditText? = null
        val layoutDraw: LinearLayout
        val etDrawDate: EditText
        val etDrawTime: EditText
        layoutDraw = dialog.findViewById(R.id.layoutDraw)
        etDrawDate = dialog.findViewById(R.id.etDrawDate)
        etDrawTime = dialog.findViewById(R.id.etDrawTime)
        otherLocality = dialog.findViewById(R.id.etOther)
        val txtTitle = dialog.findViewById<TextView>(R.id.txtTitle)
        // Only the collect title is set here; a reject dialog keeps the title from the layout.
        if (type == "collect") {
            txtTitle.text = "Collect Specimens"
        }
        val spinnerStatus = dialog.findViewById<Spinner>(R.id.spinnerStatus)
        val txtStatus = dialog.findViewById<TextView>(R.id.txtStatus)
        // The status spinner is never used; the new status is fixed by the dialog type.
        txtStatus.visibility = View.GONE
        spinnerStatus.visibility = View.GONE
        btnCancel.setOnClickListener { dialog.dismiss() }
        etDrawDate.setOnClickListener { v -> show_Datepicker(etDrawDate) }
        etDrawTime.setOnClickListener { v -> show_Timepicker(etDrawTime) }
        // The draw locality, date and time fields apply only to collection.
        if (type != "reject") {
            layoutDraw.visibility = View.VISIBLE
        } else {
            layoutDraw.visibility = View.GONE
        }
        val localityOther = otherLocality
        spinnerLocality.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // the free-text field is only needed for the "other" locality entry
                localityOther!!.visibility = if (position == 5) View.VISIBLE else View.GONE
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        val finalOtherLocality = otherLocality
        // Checks run in order. For a status 3 collection: a locality other than position 0, text
        // in the other field when position 5 is chosen, then both date and time. Every type then
        // needs non-blank notes. A reject with notes "refused" goes straight to changeStatus.
        btnUpdate.setOnClickListener { view: View? ->
            var drawLocality = ""
            var other = ""
            val notes = etNotes.text.toString().trim { it <= ' ' }
            // Read for every type, but only the status 3 collect request sends it.
            other = finalOtherLocality!!.text.toString()
            // For other statuses drawLocality stays "" and the draw fields are neither checked nor
            // sent.
            if (status == 3 && type != "reject") {
                drawLocality = spinnerLocality.selectedItem.toString()
                if (spinnerLocality.selectedItemPosition == 0) {
                    Toast.makeText(
                        this@OrderDetailActivity,
                        "Select draw locality first",
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
                if (spinnerLocality.selectedItemPosition == 5 && TextUtils.isEmpty(other)) {
                    Toast.makeText(this@OrderDetailActivity, "Please fill other field", Toast.LENGTH_SHORT)
                        .show()
                    return@setOnClickListener
                }
                if (!isDateSelected || !isTimeSelected) {
                    Toast.makeText(this@OrderDetailActivity, "Please select date and time", Toast.LENGTH_SHORT)
                        .show()
                    return@setOnClickListener
                }
            }
            if (TextUtils.isEmpty(notes)) {
                Toast.makeText(this@OrderDetailActivity, "Write any notes first", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            changeStatus(dialog, notes, other, drawLocality, etDrawDate, etDrawTime, type)
        }
        dialog.show()
    }

    /**
     * Posts the status change with the tech id, order id, server status, notes and stored
     * location. For a status 3 collection it sends nine fields instead of six. On an OK reply it
     * restarts NewMainActivity as a fresh task.
     */
    private fun changeStatus(
        dialog: Dialog,
        notes: String,
        other: String,
        drawLocality: String,
        etDrawDate: EditText,
        etDrawTime: EditText,
        type: String
    ) {
        newStatus = 4
        if (type == "reject") {
            newStatus = 1
        }
        // Values are filled by index to line up with the keys array below.
        val values = arrayOf("", "", "", "", "", "")
        values[0] =
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, "") as String
        values[1] = orderId
        // Sends the server's status string saved by getOrderDetails, not newStatus. The endpoint
        // alone tells collect from reject.
        values[2] = currentStatus
        values[3] = notes
        values[4] =
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_LAT, "") as String
        values[5] =
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_LONG, "") as String

        val keys = arrayOf("tech_id", "order_id", "status", "statusnotes", "latitude", "longitude")
        var builder = WebServiceHandler.createBuilder(keys, values)
        // Replaces the six-field builder with the draw details. drawdate joins the two text fields
        // with a space, so a picked 7:05 on a given day is sent as that day's yyyy-MM-dd text, a
        // space and "07:05".
        if (status == 3 && type != "reject") {
            val values = arrayOf("", "", "", "", "", "", "", "", "")
            val date = etDrawDate.text
            val time = etDrawTime.text
            val serviceDate = "$date $time"
            val keys = arrayOf(
                "tech_id",
                "order_id",
                "status",
                "statusnotes",
                "draw_locality",
                "other_data",
                "drawdate",
                "latitude",
                "longitude"
            )
            values[0] =
                SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, "") as String
            values[1] = orderId
            values[2] = currentStatus
            values[3] = notes
            values[4] = drawLocality
            values[5] = other
            values[6] = serviceDate
            values[7] =
                SharedPreferenceUtility.getInstance()
                    .get(AppConstants.PREF_LAT, "") as String
            values[8] =
                SharedPreferenceUtility.getInstance()
                    .get(AppConstants.PREF_LONG, "") as String
            builder = WebServiceHandler.createBuilder(keys, values)
        }
        WebServiceHandler(this).apply {
            setServiceListener(object : WebServiceListener {
                override fun onResponse(response: String) {
                    Log.e("Change Status", response)
                    runOnUiThread {
                        // Dismissed before the reply is parsed, so the status dialog closes
                        // whatever the outcome.
                        dialog.dismiss()
                        try {
                            val res = JSONObject(response)
                            if (res.getString("status") == "OK") {
                                MyApplication.singleActionWarningAlert(
                                    this@OrderDetailActivity,
                                    "Order Status Changed Successfully",
                                    "Order Status",
                                    "Ok",
                                    R.drawable.ic_circle_success,
                                    R.color.fancyColorSuccess
                                ) {
                                    // NEW_TASK together with CLEAR_TASK clears the whole back
                                    // stack, so Back from the main screen cannot return to this
                                    // order.
                                    val intent = Intent(this@OrderDetailActivity, NewMainActivity::class.java)
                                    intent.addFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    )
                                    startActivity(intent)
                                    finish()
                                }
                            } else {
                                MyApplication.errorAlert(
                                    this@OrderDetailActivity,
                                    "Couldn't change order status",
                                    "Order Status"
                                )
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            MyApplication.errorAlert(this@OrderDetailActivity, "Couldn't change order status", "Order Status")
                        }
                    }
                }
            })
            // newStatus was set at the top of this method: 4 for collect, 1 for reject.
            if (newStatus == 4) {
                post(AppConstants.URL_CHANGE_STATUS_COLLECTED, builder, true)
            } else {
                post(AppConstants.URL_CHANGE_ORDER_STATUS_REJECTED, builder, true)
            }
        }
    }

    /**
     * Posts the tech id and order id, then parses the reply into the order fields, the feature
     * flags, the attachment grid, the lab-test print list, the patient and order views and the
     * progress notes. Its OK check ignores case, unlike the other requests here.
     */
    private fun getOrderDetails() {
        val values = arrayOf("", "")
        values[0] =
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, "") as String
        val keys = arrayOf("tech_id", "order_id")
        values[1] = orderId
        val builder = WebServiceHandler.createBuilder(keys, values)
        WebServiceHandler(this).apply {
            setServiceListener(object : WebServiceListener {
                override fun onResponse(response: String) {
                    Log.e("OrderDetail", response)
                    runOnUiThread {
                        try {
                            val jsonObject = JSONObject(response)
                            // Every getString and getJSONObject below throws JSONException if its
                            // key is missing. The catch only prints, so any view after the failing
                            // key keeps its layout text.
                            if (jsonObject.getString("status").equals("OK", ignoreCase = true)) {
                                val objOrderDetails = jsonObject.getJSONObject("Order_Details")
                                order.orderId = objOrderDetails.getString("Order_id")
                                // Each optional flag keeps its default when the key is absent.
                                if (jsonObject.has("attachmentimageicon")) {
                                    attachmentimageicon = jsonObject.getInt("attachmentimageicon")
                                }
                                if (jsonObject.has("galleryaccessinapp")) {
                                    galleryaccessinapp = jsonObject.getInt("galleryaccessinapp")
                                }
                                if (jsonObject.has("barcodeprinting")) {
                                    barcodeprinting = jsonObject.getInt("barcodeprinting")
                                }
                                if (jsonObject.has("hidemessagelinkinapp")) {
                                    hidemessagelinkinapp = jsonObject.getInt("hidemessagelinkinapp")
                                }
                                if (hidemessagelinkinapp == 1) {
                                    binding.layoutMessage.visibility = View.GONE
                                } else {
                                    binding.layoutMessage.visibility = View.VISIBLE
                                }
                                if (barcodeprinting == 1) {
                                    binding.layoutPrint2.visibility = View.VISIBLE
                                } else {
                                    binding.layoutPrint2.visibility = View.GONE
                                }
                                order.orderCode = objOrderDetails.getString("Order_code")
                                order.serviceDate = objOrderDetails.getString("Service_Date")
                                order.patientName = objOrderDetails.getString("Patient_name")
                                order.patientPhone = objOrderDetails.getString("Patient_Phone")
                                order.clientName = objOrderDetails.getString("Client_name")
                                order.address = objOrderDetails.getString("Address")
                                order.currentStatus = objOrderDetails.getString("current_status")
                                order.distance = objOrderDetails.getString("distance")
                                // currentStatus comes from "status" and is what changeStatus sends
                                // back. order.currentStatus holds the separate "current_status"
                                // value.
                                currentStatus = objOrderDetails.getString("status")
                                val labTestArray = jsonObject.getJSONArray("Lab_test")
                                // The key is read exactly as "orderattachemnt". The grid gets
                                // three columns and is set up only when at least one attachment
                                // exists.
                                val imgArray = objOrderDetails.getJSONArray("orderattachemnt")
                                if (imgArray.length() != 0) {
                                    for (i in 0 until imgArray.length()) {
                                        val `object` = imgArray.getJSONObject(i)
                                        imageArrayList.add(
                                            AtatchResponse(
                                                `object`.getString("filename"),
                                                `object`.getString("filelink")
                                            )
                                        )
                                    }
                                    val imageSetAdapter = ImageSetAdapter(this@OrderDetailActivity, imageArrayList)
                                    val gridLayoutManager = GridLayoutManager(this@OrderDetailActivity, 3)
                                    binding.recimg.setLayoutManager(gridLayoutManager)
                                    binding.recimg.setAdapter(imageSetAdapter)
                                }
                                // Builds a separate local Order per lab test, which shadows the
                                // activity's order inside this loop.
                                for (i in 0 until labTestArray.length()) {
                                    val `object` = labTestArray.getJSONObject(i)
                                    val order = Order()
                                    order.clientName = `object`.getString("labtest_name")
                                    order.zplURL = `object`.getString("labtest_zplfilelink")
                                    order.orderId = orderId
                                    order.primeInsuranceId = `object`.getString("labtest_id")
                                    barsList.add(order)
                                }
                                // The adapter receives barcodeprinting and the Bluetooth holder as
                                // they stand at this moment.
                                val orderPrintBarsAdapter = OrderPrintBarsAdapter(
                                    this@OrderDetailActivity,
                                    R.layout.row_print_bars,
                                    barsList,
                                    barcodeprinting,
                                    bluetoothService
                                )
                                binding.listBars.setAdapter(orderPrintBarsAdapter)
                                // Fills the header views from the order fields assigned above.
                                setData()
                                val patientObj = jsonObject.getJSONObject("Patient_details")
                                binding.txtDOB.text =
                                    setNotNullText("Date of Birth: ", patientObj.getString("Patient_dob"))
                                binding.txtSSN.text =
                                    setNotNullText("SSN: ", patientObj.getString("SSN"))
                                binding.txtPrimeInsu.text =
                                    setNotNullText(
                                        "Primary Insurance: ",
                                        patientObj.getString("Primary_Insurance_name")
                                    )
                                binding.txtPrimeInsuNumber.text =
                                    setNotNullText(
                                        "Primary Insurance No.: ",
                                        patientObj.getString("Primary_Insurance_id")
                                    )
                                binding.txtSecInsu.text =
                                    setNotNullText(
                                        "Secondary Insurance: ",
                                        patientObj.getString("Secondary_Insurance_name")
                                    )
                                binding.txtSecInsuNumber.text =
                                    setNotNullText(
                                        "Secondary Insurance No.: ",
                                        patientObj.getString("Secondary_Insurance_id")
                                    )
                                binding.txtGender.text =
                                    setNotNullText("Gender: ", patientObj.getString("Patient_Gender"))
                                binding.txtFacility.text =
                                    setNotNullText("Facility: ", patientObj.getString("Facility_Name"))

                                //other Information
                                val orderInfoObj = jsonObject.getJSONObject("Other_Information")
                                binding.txtServices.text =
                                    setNotNullText("Services: ", orderInfoObj.getString("Service_name"))
                                binding.txtDxCode.text =
                                    setNotNullText("Dx Code: ", orderInfoObj.getString("Dx_Code"))
                                binding.txtTestTube.text =
                                    setNotNullText("Test Tube: ", orderInfoObj.getString("Test_Tube"))
                                binding.txtServiceDate1.text =
                                    setNotNullText("Service Date: ", orderInfoObj.getString("Service_Date"))
                                binding.txtFasting.text =
                                    setNotNullText("Fasting: ", orderInfoObj.getString("Fasting"))
                                // Notes is the only field read with optString, so a missing
                                // "Notes" key leaves just the prefix.
                                binding.txtNotes.text =
                                    setNotNullText("Notes: ", orderInfoObj.optString("Notes", ""))
                                binding.txtLaboratory.text =
                                    setNotNullText(
                                        "Laboratory: ",
                                        orderInfoObj.getString("Laboratory")
                                    )
                                binding.txtLabTest.text =
                                    setNotNullText("Lab_Test: ", orderInfoObj.getString("Lab_Test"))
                                binding.txtLabWarning.text =
                                    setNotNullText("Warning: ", orderInfoObj.getString("Warning"))
                                // Urgency is shown with no label, so an empty or "null" value
                                // leaves the view blank.
                                binding.txtUrgency.text =
                                    setNotNullText("", orderInfoObj.getString("Urgency"))
                                binding.txtCCInfo.text =
                                    setNotNullText(
                                        "Results_CC_Info: ",
                                        orderInfoObj.getString("Results_CC_Information")
                                    )

                                if (orderInfoObj.has("elapsed_time")) {
                                    binding.txtetime?.text =
                                        orderInfoObj.getString("elapsed_time").toString()
                                }

                                // Stat_order 1 shows the stat badge, and the elapsed time appears
                                // only when its text is non-empty. Any other value hides both. If
                                // the key is absent, both views keep their layout visibility.
                                if (orderInfoObj.has("Stat_order")) {
                                    if (orderInfoObj.getInt("Stat_order") == 1) {
                                        binding.txtstate?.visibility = View.VISIBLE
                                        if ((orderInfoObj.getString("elapsed_time")
                                                .toString() != null) && (!orderInfoObj.getString("elapsed_time")
                                                .toString().equals(""))
                                        ) {
                                            binding.txtetime?.visibility = View.VISIBLE
                                        }
                                    } else {
                                        binding.txtstate?.visibility = View.GONE
                                        binding.txtetime?.visibility = View.GONE
                                    }
                                }


                                // drawtimepicture 0 hides the draw time row; otherwise the row
                                // shows the raw "drawtime" text.
                                if (orderInfoObj.getInt("drawtimepicture") == 0) {
                                    binding.layoutDrawTime.visibility = View.GONE
                                } else {
                                    binding.txtTime.text = orderInfoObj.getString("drawtime")
                                }

                                val progressObject = jsonObject.getJSONObject("Progress_Notes")
                                setProgressNotes(progressObject)
                                if (attachmentimageicon == 1) {
                                    binding.layoutPrint.setVisibility(View.VISIBLE)
                                } else {
                                    binding.layoutPrint.setVisibility(View.GONE)
                                }
                            } else {
                                MyApplication.errorAlert(
                                    this@OrderDetailActivity,
                                    "Sorry, You don't have any records Now", "Orders"
                                )
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
            })
            post(AppConstants.URL_GET_ORDER_DETAILS, builder, true)
        }
    }

    /**
     * JSONObject.getString turns a JSON null into the text "null", so that value is treated like
     * an empty one. ("SSN: ", "null") gives "SSN: " and ("SSN: ", "12") gives "SSN: 12".
     */
    private fun setNotNullText(prefix: String, value: String): String {
        return if (TextUtils.isEmpty(value) || value == "null") {
            prefix
        } else {
            prefix + value
        }
    }

    /**
     * Turns each child object of the notes object into one list row, titled by its key. Each row
     * is packed into a single string and split again in getView.
     */
    private fun setProgressNotes(rootProgressObject: JSONObject) {
        val notesList = ArrayList<String>()
        val keys = rootProgressObject.keys()

        while (keys.hasNext()) {
            val key = keys.next()
            try {
                // A key whose value is not an object throws here. The catch covers one key at a
                // time, so the other notes still load.
                val progressObject = rootProgressObject.getJSONObject(key)
                // Children with no message, an empty message or a "null" message are skipped. A
                // child with a message but no "date" throws and is skipped too.
                if (progressObject.has("message")) {
                    if (!TextUtils.isEmpty(progressObject.getString("message"))
                        && progressObject.getString("message") != "null"
                    ) {
                        // The title is the part of the key before the first underscore, so "Lab_2"
                        // shows as "Lab".
                        val title = key.split("_")[0]
                        notesList.add(
                            title + "::" + progressObject.getString(
                                "message"
                            ) + "::" + progressObject.getString("date")
                        )
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // Row order follows JSONObject key iteration, not any date order.
        val adapter = object : ArrayAdapter<String>(
            this@OrderDetailActivity,
            R.layout.row_progress_notes,
            R.id.txtTitle,
            notesList
        ) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent)
                // each entry is stored as "title::message::date"
                val parts = notesList[position].split("::")
                view.findViewById<TextView>(R.id.txtTitle).text = parts[0]
                view.findViewById<TextView>(R.id.txtName).text = parts[1]
                view.findViewById<TextView>(R.id.txtDate).text = parts[2]
                return view
            }
        }
        binding.listProgressNotes.setAdapter(adapter)
    }

    /**
     * Copies the parsed order fields into the header views and makes the phone number open the
     * dialer.
     */
    private fun setData() {
        binding.txtOrderId.text = "#" + order.orderCode
        binding.txtPatientName.text = order.patientName
        binding.txtServiceDate.text = "DOS: " + order.serviceDate
        binding.txtAddress.text = order.address
        binding.txtClientName.text = order.clientName
        binding.txtPhone.text = order.patientPhone
        binding.txtPhone.setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed. A device with no dialer lands in the catch below.
            val callIntent = Intent(Intent.ACTION_DIAL)
            callIntent.data = Uri.parse("tel:" + binding.txtPhone.getText().toString().trim { it <= ' ' })
            try {
                startActivity(callIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this@OrderDetailActivity, "Something is not Right", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Opens the date picker at the last chosen date, or today at first. The choice is written back
     * into the shared date fields and the field as yyyy-MM-dd.
     */
    private fun show_Datepicker(etDrawDate: EditText) {
        Calendar.getInstance()
        val mYearParam = mYear
        // Turns the stored 1-based month back into the 0-based month the picker expects.
        val mMonthParam = mMonth - 1
        val mDayParam = mDay
        val datePickerDialog = DatePickerDialog(ctx, { view, year, month, dayOfMonth ->
            isDateSelected = true
            mMonth = month + 1
            mDay = dayOfMonth
            mYear = year

            var yy = mYear.toString()
            var mm = mMonth.toString()
            var dd = mDay.toString()
            // Pads single digits, so month 3 and day 7 become "03" and "07".
            if (mMonth.toString().length == 1) {
                mm = "0$mMonth"
            }
            if (mDay.toString().length == 1) {
                dd = "0$mDay"
            }
            etDrawDate.setText("$yy-$mm-$dd") //Show selected date text
        }, mYearParam, mMonthParam, mDayParam)
        datePickerDialog.show()
    }

    /**
     * Opens a 24-hour time picker at the last chosen time and writes the result as HH:mm. 9:05
     * becomes "09:05".
     */
    private fun show_Timepicker(etDrawTime: EditText) {
        val timePickerDialog = TimePickerDialog(ctx, TimePickerDialog.OnTimeSetListener { view, pHour, pMinute ->
            isTimeSelected = true
            mHour = pHour
            mMinute = pMinute

            //Show selected Time format
            var hh = mHour.toString()
            var mm = mMinute.toString()
            if (mHour.toString().length == 1) {
                hh = "0$mHour"
            }
            if (mMinute.toString().length == 1) {
                mm = "0$mMinute"
            }
            etDrawTime.setText("$hh:$mm") //Show selected time text
        }, mHour, mMinute, true)
        timePickerDialog.show()
    }

//region Permissions
    override fun onIndividualPermissionGranted(grantedPermission: Array<String?>, requestCode: Int) {}
    /**
     * A full grant goes straight to fetching the print file for this order.
     */
    override fun onPermissionGranted(requestCode: Int) {
        getFile(orderId)
    }

    /**
     * Denial by the system and denial by the user show the same alert.
     */
    override fun onPermissionDeniedBySystem(requestCode: Int) {
        MyApplication.errorAlert(
            this@OrderDetailActivity, "You need to allow Write Storage Permission",
            "Write Permission"
        )
    }

    override fun onPermissionDenied(requestCode: Int) {
        MyApplication.errorAlert(
            this@OrderDetailActivity,
            "You need to allow Write Storage Permission", "Write Permission"
        )
    }

    /**
     * Results reach the helper only through this forward. The helper lives in the companion, so it
     * is checked for null first.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (permissionHelper != null) {
            permissionHelper!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Posts the order id and expects a "link" field on OK. The link and the Bluetooth holder go to
     * Utils.downloadFile2, and the !! throws if the holder has not been attached yet.
     */
    private fun getFile(orderId: String) {
        val keys = arrayOf("order_id")
        val values = arrayOf("")
        values[0] = orderId
        val builder = WebServiceHandler.createBuilder(keys, values)
        WebServiceHandler(this).apply {
            setServiceListener(object : WebServiceListener {
                override fun onResponse(response: String) {
                    Log.e("ZPLFILE", response)
                    runOnUiThread {
                        try {
                            val res = JSONObject(response)
                            if (res.getString("status") == "OK") {
                                val fileURL = res.getString("link")
                                Utils.downloadFile2(fileURL, this@OrderDetailActivity, false, bluetoothService!!)
                            } else {
                                MyApplication.errorAlert(
                                    this@OrderDetailActivity,
                                    "Unable to get order file", "ZPL File"
                                )
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            MyApplication.errorAlert(this@OrderDetailActivity, "Unable to get order file", "ZPL File")
                        }
                    }
                }
            })
            post(AppConstants.URL_GET_FILE, builder, true)
        }
    }

    /**
     * Called by the picker activity with the chosen image. An empty or null path is ignored.
     * Otherwise the file name after the last "/" is kept, so "/x/y/img.jpg" gives "img.jpg", and
     * every pending path is uploaded.
     */
    override fun onImagePicked(bitmap: Bitmap?, imagePath: String?) {
        if (!TextUtils.isEmpty(imagePath)) {
            imgPath = imagePath!!
            val filename = imgPath.substring(imgPath.lastIndexOf("/") + 1)
            myImageList.add(filename)
            myImagePathList.add(imgPath)
            if (myImageList.size > 0) {
                val sb = StringBuilder()
                for (details in myImageList) sb.append(details + "\n")
            }
            uploadPhoto()
        }
    }

    /**
     * Replaces the activity's dialog and progressbars fields with a new progress dialog and starts
     * a counting thread that fills the bar over time. The upload reply in uploadPhoto then stops
     * the thread through progressRun and dismisses the dialog.
     */
    fun showDialog(activity: Activity?, msg: String?) {
        dialog = Dialog(activity!!)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back or an outside tap can close this dialog, but its thread keeps counting until
        // uploadProgress reaches 100 or a reply bumps progressRun.
        dialog!!.setCancelable(true)
        dialog!!.setContentView(R.layout.dialog)
        progressbars = dialog!!.findViewById<View>(R.id.progress_horizontal) as ProgressBar
        val text = dialog!!.findViewById<View>(R.id.value123) as TextView
        // Every 200 ms the counting thread posts a step that adds 1 to uploadProgress while it is
        // below 100. Starting from 1 it needs 99 steps, about 20 seconds, unless a reply moves
        // uploadProgress first. View updates go through handler because only the main thread may
        // touch views.
        val runId = ++progressRun
        // runId holds the progressRun value taken for this dialog. Each upload reply increments
        // progressRun, so after a reply both this loop and any step it has already posted stop.
        Thread {
            while (uploadProgress < 100 && runId == progressRun) {
                try {
                    Thread.sleep(200)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                handler.post {
                    // Checked again on the main thread, because a reply can arrive between posting
                    // a step and running it.
                    if (runId == progressRun && uploadProgress < 100) {
                        uploadProgress += 1
                        progressbars!!.progress = uploadProgress
                        text.text = "$uploadProgress%"
                        if (uploadProgress == 100) {
                        }
                    }
                }
            }
        }.start()
        // setLayout is called after show() so the dialog window spans the full width.
        dialog!!.show()
        dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onBluetoothStateUpdate() {}
    /**
     * The holder hands itself in after attachContextListener. From then on getFile and any later
     * details load can use it.
     */
    override fun attachStateHolder(bluetoothStateHolder: BluetoothStateHolder) {
        bluetoothService = bluetoothStateHolder
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the static reference to the helper that was built with this activity.
        permissionHelper = null
    }

    companion object {
        /**
         * Kept in the companion, so it is shared by every instance: each onCreate replaces it and
         * each onDestroy clears it.
         */
        var permissionHelper: PermissionHelper? = null
    }

    //endregion
}
