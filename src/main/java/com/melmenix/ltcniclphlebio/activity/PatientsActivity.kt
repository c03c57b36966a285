/*
 * Shows the patients of one client visit, loaded from a web service, and lets the user sort,
 * search, select and open a requisition download for them. onCreate reads the client, visit and
 * order extras, starts the technician and laboratory lookups, wires the sort, search, select-all
 * and print controls, and requests permissions; onResume then shows a loading dialog and reloads
 * reasons and patients. Each load, sort or search builds a new PatientAdapter from the shared
 * lists, the server flags and the last known coordinates. Selection lives in each Patient's
 * isSelected and in checklist, and isCheck gates the print link; the adapter reports back through
 * getList and onclicks.
 */
package com.melmenix.ltcniclphlebio.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.adapter.OnClecks
import com.melmenix.ltcniclphlebio.adapter.PatientAdapter
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.application.AppConstants.PREF_USER_ID
import com.melmenix.ltcniclphlebio.customviews.DotLoadingDialog
import com.melmenix.ltcniclphlebio.databinding.ActivityPatientsBinding
import com.melmenix.ltcniclphlebio.helper.PermissionHelper
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility
import com.melmenix.ltcniclphlebio.interfaces.RecyclarLister
import com.melmenix.ltcniclphlebio.model.Clients
import com.melmenix.ltcniclphlebio.model.Patient
import com.melmenix.ltcniclphlebio.model.TechnicialModel
import com.melmenix.ltcniclphlebio.print.BluetoothStateHolder
import com.melmenix.ltcniclphlebio.service.WebServiceHandler
import com.melmenix.ltcniclphlebio.service.WebServiceHandler.Companion.createBuilder
import com.melmenix.ltcniclphlebio.service.WebServiceListener
import java.util.Collections
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as its own Bluetooth, permission and adapter listener, so every PatientAdapter it builds is
 * handed this activity for row callbacks.
 */
class PatientsActivity : AppCompatActivity(), BluetoothStateHolder.BluetoothStateListener,
        PermissionHelper.PermissionCallback, OnClecks, RecyclarLister {
    /**
     * Client id from the launching intent; getPatients sends it as client_id.
     */
    var clientID: String = ""
    /**
     * String flag, "1" when at least one patient is selected; the print link click returns at once
     * while it is "0".
     */
    var isCheck: String = "0"
    lateinit var layoutPrintReq: LinearLayout
    /**
     * Optional extra; stays empty when absent, is sent as visit_client_id and is copied onto every
     * loaded Patient.
     */
    var visitClientId: String = ""
    /**
     * Optional extra; stays empty when absent, is sent as orderids and is copied onto every loaded
     * Patient.
     */
    var orderIds: String = ""
    /**
     * Null until attachStateHolder runs; adapters built before then receive null.
     */
    var bluetoothService: BluetoothStateHolder? = null
    /**
     * techid and technamelist start with a placeholder entry, so their indices are one ahead of
     * techlist.
     */
    var techid = ArrayList<String>()
    var techlist = ArrayList<TechnicialModel>()
    var technamelist  = ArrayList<String>()
    /**
     * Defaults below are kept unless a patient response carries the matching key.
     */
    var rejectionimageicon  = 0
    /**
     * IDs of the currently selected patients; additions check contains first, so each ID appears
     * once.
     */
    var checklist  = ArrayList<String>()
    /**
     * Rebuilt from scratch on each print click.
     */
    var myOrderIdForLabList  = ArrayList<String>()
    var galleryaccessinapp  = 1 // allowgalleryattachment
    var barcodeprinting  = 1
    var hideprintrequisitioninapp  = 1
    var techattachmentimageicon  = 1 //  allow techattachmentimageicon
    var hidemessagelinkinapp  = 1
    lateinit var binding: ActivityPatientsBinding
    private lateinit var mFilter: ConstraintLayout
    private lateinit var mFilterBtn: TextView
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    lateinit var orderAdapter: PatientAdapter
    /**
     * Master list of loaded patients; the sort buttons reorder it in place.
     */
    var patientList = ArrayList<Patient>()
    var reasonList = ArrayList<String>()
    var reasonIDList = ArrayList<String>()
    /**
     * Holds the search hits, or a copy of patientList after the search closes; it contains the
     * same Patient objects as patientList.
     */
    var filteredOrderList = ArrayList<Patient>()
    lateinit var btnSelect: CheckBox
    /**
     * One request code for whichever permission set onCreate picks.
     */
    val REQUEST_WRITE_PERMISSION = 111
    /**
     * Parallel to laboratoryIDList; index 0 of both is a placeholder once a response succeeds.
     */
    var laboratoryList = ArrayList<String>()
    var laboratoryIDList = ArrayList<String>()

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPatientsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mFilter = findViewById(R.id.patient_filter_view)
        mFilterBtn = findViewById(R.id.patient_filter)
        btnSelect = findViewById(R.id.btnSelect)
        layoutPrintReq = findViewById(R.id.layoutPrintReq)
        // The print link starts disabled and dimmed until a patient is selected.
        layoutPrintReq.isClickable = false
        mFilter.visibility = View.GONE
        layoutPrintReq.alpha = 0.3f
        // Registers for Bluetooth callbacks; the holder itself arrives later through
        // attachStateHolder.
        BluetoothStateHolder.attachContextListener(this, this)
        // The companion cid must be set before getLaboratoryList, which reads it with a non-null
        // assertion; a missing clientID extra throws here.
        cid=intent.getStringExtra("clientID")!!
        clientID = intent.getStringExtra("clientID")!!
        // Technicians and laboratories load once per creation, not on every resume, and their
        // results fill lists that later adapters receive.
        gettechnicialn()
        getLaboratoryList()
        // Reaches into the SearchView's internal icon and text views by their AppCompat ids to
        // turn them white.
        val imageView: ImageView = binding.imgSearch.findViewById(androidx.appcompat.R.id.search_button)
        imageView.setColorFilter(Color.WHITE)

        val searchEditText: EditText = binding.imgSearch.findViewById(androidx.appcompat.R.id.search_src_text)
        searchEditText.setTextColor(resources.getColor(R.color.colorWhite))
        searchEditText.setHintTextColor(resources.getColor(R.color.colorWhite))
        // Toggles the sort panel open and closed.
        mFilterBtn.setOnClickListener {
            if (mFilter.visibility == View.VISIBLE)
                mFilter.visibility = View.GONE
            else
                mFilter.visibility = View.VISIBLE
        }

        // Collects the order ids of selected patients and opens the download URL for them.
        layoutPrintReq.setOnClickListener {
            if(isCheck == "0") {
                return@setOnClickListener
            }
            // Example: two selected patients of order type 1 with ordersArray
            // [{orderid:5},{orderid:7}] and [{orderid:9}] give "5,7,9", which is appended to
            // URL_DOWNLOAD; unselected patients and other order types add nothing.
            myOrderIdForLabList.clear()
            for(it in patientList){
                if(it.isSelected && it.orderType == 1){
                    // ordersArray is the orderlist JSON stored as a string by getPatients, so it
                    // is parsed again here.
                    val jsonArray=JSONArray(it.ordersArray)
                    for (i in 0 until jsonArray.length() ) {

                        val jsonObject = jsonArray.getJSONObject(i)
                        val orderID = jsonObject.getInt("orderid")
                        myOrderIdForLabList.add(orderID.toString())
                    }
                    // Also records the patient in checklist.
                    if (!checklist.contains(it.patientID)) checklist.add(it.patientID)
                }
            }

            val orderids= myOrderIdForLabList.joinToString(",")
            val url = AppConstants.URL_DOWNLOAD + orderids
            Log.d("TAG", "onCreate: $url")
            // ACTION_VIEW hands the URL to whatever app on the device handles it.
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(browserIntent)
        }


        setListeners()
        // API 33 and up asks for location, camera, media images and Bluetooth; API 31 and 32 only
        // for Bluetooth; older versions for location, camera and external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionHelper = PermissionHelper(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                ),
                REQUEST_WRITE_PERMISSION
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionHelper = PermissionHelper(
                this,
                arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                ),
                REQUEST_WRITE_PERMISSION
            )
        } else {
            permissionHelper = PermissionHelper(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ),
                REQUEST_WRITE_PERMISSION
            )
        }
        // Results return through onRequestPermissionsResult, which forwards them to the helper,
        // which calls one of the permission callbacks below.
        permissionHelper?.request(this)

        Log.e(
            "StringData",
            intent.getStringExtra("clientID")
                .toString() + " visit : " + intent.getStringExtra("visitClientId")
                .toString() + " orderIds : " + intent.getStringExtra("orderIds").toString()
        )
        // Read after the network calls above are started, but before onResume runs getPatients,
        // which is the only request that sends these values.
        if (intent.getStringExtra("orderIds") != null)
            orderIds = intent.getStringExtra("orderIds")!!
        if (intent.getStringExtra("visitClientId") != null)
            visitClientId = intent.getStringExtra("visitClientId")!!
        // Row clicks on the list itself do nothing here.
        binding.listPatients.onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id -> }

        // Sorting always rebinds the full patientList, so an active search result is replaced by
        // the whole sorted list.
        binding.patientNameAZ.setOnClickListener {
            // The comparators sort patientList in place, and the sorted patientList is shown.
            Collections.sort(patientList, Patient.PatientNameAZComparator)
            mFilter.visibility = View.GONE
            // A new adapter is built because the server flags and coordinates are passed in as
            // constructor values.
            orderAdapter =
                    PatientAdapter(this@PatientsActivity,
                            R.layout.row_patient,
                            patientList, reasonIDList, reasonList,
                            rejectionimageicon, this, galleryaccessinapp,
                            latitude.toString(), longitude.toString(),barcodeprinting,
                            bluetoothService,hideprintrequisitioninapp,hidemessagelinkinapp, techlist, laboratoryList,laboratoryIDList)
            binding.listPatients.adapter = orderAdapter
            orderAdapter.setClickListener(this@PatientsActivity);
        }

        // Same pattern as the A to Z button, with the descending name comparator.
        binding.patentNameZA.setOnClickListener {
            Collections.sort(patientList, Patient.PatientNameZAComparator)
            mFilter.visibility = View.GONE
            orderAdapter =
                    PatientAdapter(this@PatientsActivity,
                            R.layout.row_patient,
                            patientList, reasonIDList, reasonList,
                            rejectionimageicon, this, galleryaccessinapp,
                            latitude.toString(), longitude.toString(),barcodeprinting,
                            bluetoothService,hideprintrequisitioninapp,hidemessagelinkinapp, techlist, laboratoryList,laboratoryIDList)
            binding.listPatients.adapter = orderAdapter
            orderAdapter.setClickListener(this@PatientsActivity)
        }

        // Same pattern, ordering by room ascending.
        binding.patentRoomAscending.setOnClickListener {
            Collections.sort(patientList, Patient.PatientRoomAscendingComparator)
            mFilter.visibility = View.GONE
            orderAdapter =
                    PatientAdapter(this@PatientsActivity,
                            R.layout.row_patient, patientList,
                            reasonIDList, reasonList,
                            rejectionimageicon, this, galleryaccessinapp,
                            latitude.toString(), longitude.toString(),barcodeprinting,
                            bluetoothService,hideprintrequisitioninapp,hidemessagelinkinapp, techlist, laboratoryList,laboratoryIDList)
            binding.listPatients.adapter = orderAdapter
            orderAdapter.setClickListener(this@PatientsActivity);
        }

        // Same pattern, ordering by room descending.
        binding.patentDescendignRoom.setOnClickListener {
            Collections.sort(patientList, Patient.PatientRoomDescendingComparator)
            mFilter.visibility = View.GONE
            orderAdapter =
                    PatientAdapter(this@PatientsActivity, R.layout.row_patient,
                            patientList,
                            reasonIDList, reasonList,
                            rejectionimageicon, this, galleryaccessinapp,
                            latitude.toString(), longitude.toString(),barcodeprinting,
                            bluetoothService,hideprintrequisitioninapp,
                            hidemessagelinkinapp, techlist, laboratoryList,laboratoryIDList)
            binding.listPatients.adapter = orderAdapter
            orderAdapter.setClickListener(this@PatientsActivity);
        }

        binding.imgBack.setOnClickListener {
            onBackPressed()
        }
    // Select-all marks every loaded patient, not only the search hits, and enables the print link;
    // unchecking clears every flag and checklist.
    btnSelect.setOnCheckedChangeListener{ buttonview,ischecked->
            if(ischecked){
                layoutPrintReq.isClickable = true
                isCheck = "1"
                layoutPrintReq.alpha = 0.9f
                // Cleared before the refill so each patient ID is added once.
                checklist.clear()
                patientList.forEach {
                    it.isSelected = true
                    checklist.add(it.patientID)
                }
                // orderAdapter must already exist, because it is lateinit and is only set once a
                // patient list has been bound.
                orderAdapter.setClickListener(this@PatientsActivity)
                orderAdapter.changeData()
            } else {
                layoutPrintReq.isClickable = false
                layoutPrintReq.alpha = 0.5f
                isCheck = "0"
                checklist.clear()
                patientList.forEach {
                    it.isSelected = false
                }

                // changeData is called after the isSelected flags on the shared Patient objects
                // have changed.
                orderAdapter.changeData()
                orderAdapter.setClickListener(this@PatientsActivity)

            }
        }

    }

    /**
     * Search filters only on submit and only by patient name.
     */
    private fun setListeners() {
        binding.imgSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // The header stays hidden while a search is shown.
                binding.headerLayout.visibility = View.GONE
                // An empty query leaves the current list as it is.
                if (!TextUtils.isEmpty(query)) {
                    filteredOrderList.clear()

                    // Case-insensitive substring match in the default locale, so "an" matches both
                    // "Joanna" and "ANDREW".
                    val s = query.lowercase(Locale.getDefault())
                    for (i in patientList.indices) {
                        if (patientList[i].patientName.lowercase(Locale.getDefault()).contains(s)) filteredOrderList.add(
                            patientList[i]
                        )
                    }
                    orderAdapter = PatientAdapter(
                        this@PatientsActivity,
                        R.layout.row_patient,
                        filteredOrderList,
                        reasonIDList,
                        reasonList,
                        rejectionimageicon,
                        this@PatientsActivity,
                        galleryaccessinapp,
                        latitude.toString(),
                        longitude.toString(), barcodeprinting, bluetoothService,hideprintrequisitioninapp,
                        hidemessagelinkinapp, techlist, laboratoryList, laboratoryIDList
                    )
                    binding.listPatients.adapter = orderAdapter
                    orderAdapter.setClickListener(this@PatientsActivity);

                    // No hits hide the list entirely rather than showing an empty one.
                    if (filteredOrderList.size == 0) {
                        binding.listPatients.visibility = View.GONE
                    } else binding.listPatients.visibility = View.VISIBLE
                }
                // Returning false lets the SearchView carry out its default submit handling.
                return false
            }

            // Typing alone never filters; only onQueryTextSubmit does.
            override fun onQueryTextChange(newText: String): Boolean {
                return false
            }
        })
        // Closing restores the header and rebinds a fresh copy of every patient in
        // filteredOrderList.
        binding.imgSearch.setOnCloseListener {
            binding.headerLayout.visibility = View.VISIBLE
            filteredOrderList.clear()
            filteredOrderList.addAll(patientList)
            orderAdapter = PatientAdapter(
                this@PatientsActivity, R.layout.row_patient,
                filteredOrderList,
                reasonIDList, reasonList,
                rejectionimageicon, this, galleryaccessinapp,
                latitude.toString(), longitude.toString(), barcodeprinting, bluetoothService ,hideprintrequisitioninapp,
                hidemessagelinkinapp,techlist, laboratoryList, laboratoryIDList
            )
            binding.listPatients.adapter = orderAdapter
            orderAdapter.setClickListener(this@PatientsActivity);

            if (filteredOrderList.size == 0) {
                binding.listPatients.visibility = View.GONE
            } else binding.listPatients.visibility = View.VISIBLE
            // Returning false keeps the SearchView's default clear-and-collapse behaviour.
            false
        }
        // Hides the header as soon as the search field opens.
        binding.imgSearch.setOnSearchClickListener {
            binding.headerLayout.visibility = View.GONE
        }
    }

    /**
     * Fetches rejection reasons into two parallel lists, both seeded with a placeholder at index 0
     * so ids and labels share indices.
     */
    private fun getReasons() {
        reasonList.clear()
        reasonIDList.clear()
        reasonList.add("Select Reason")
        reasonIDList.add("Select Reason")
        // The request sends the key "user" with the value "user".
        val stringArray1 = arrayOf("user")
        val stringArray2 = arrayOf("user")
        val builder = createBuilder(stringArray1, stringArray2)
        val handler = WebServiceHandler(this)
        handler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Reasons", response)
                // Parsed on the UI thread because the lists are shared with the adapters that
                // display them.
                runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        // A non-OK status leaves only the placeholder; a JSON error is printed and
                        // leaves whatever entries were added before it.
                        if (jsonObject.getString("status") == "OK") {
                            val jsonArray = jsonObject.getJSONArray("reasonlist")
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject1 = jsonArray.getJSONObject(i)
                                reasonIDList.add(jsonObject1.getInt("id").toString())
                                reasonList.add(jsonObject1.getString("reason"))
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()

                    }
                }
            }
        })
        handler.post(AppConstants.URL_GET_REJECT_REASONS, builder, false)
    }

    /**
     * Created in onResume and in onclicks, and dismissed only by the getPatients response.
     */
    lateinit var progressDialog: AlertDialog
    /**
     * Clears patientList before the request is sent, so the list is empty until the response
     * arrives.
     */
    fun getPatients() {
        patientList.clear()
        // Keys and values are paired by index: tech_id from the stored user id, then client, visit
        // and order ids.
        val stringArray = arrayOf(
            "tech_id",
            "client_id",
            "visit_client_id",
            "orderids"
        )
        val stringArray1 = arrayOf(
            SharedPreferenceUtility.getInstance()[PREF_USER_ID, ""],
            clientID,
            visitClientId,
            orderIds
        )

        val builder = createBuilder(stringArray, stringArray1)
        val handler = WebServiceHandler(this)
        handler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Patients", response)
                runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        if (jsonObject.getString("status") == "OK") {
                            binding.relmin.visibility=View.VISIBLE
                            binding.txtnoorder.visibility=View.GONE
                            // Each flag changes only when its key is present; otherwise the
                            // previous value or the field default stays.
                            if (jsonObject.has("rejectionimageicon"))
                                rejectionimageicon = jsonObject.getInt("rejectionimageicon")
                            if (jsonObject.has("galleryaccessinapp"))
                                galleryaccessinapp =
                                    jsonObject.getInt("galleryaccessinapp")
                            if (jsonObject.has("barcodeprinting"))
                                barcodeprinting = jsonObject.getInt("barcodeprinting")
                            if (jsonObject.has("hideprintrequisitioninapp"))
                                hideprintrequisitioninapp =
                                    jsonObject.getInt("hideprintrequisitioninapp")
                            if (jsonObject.has("techattachmentimageicon"))
                                techattachmentimageicon =
                                    jsonObject.getInt("techattachmentimageicon")
                            if (jsonObject.has("hidemessagelinkinapp"))
                                hidemessagelinkinapp =
                                    jsonObject.getInt("hidemessagelinkinapp")

                            // A value of 1 hides both select-all and the print link.
                            if (hideprintrequisitioninapp == 1) {
                                btnSelect.visibility = View.GONE
                                layoutPrintReq.visibility = View.GONE
                            } else {
                                btnSelect.visibility = View.VISIBLE
                                layoutPrintReq.visibility = View.VISIBLE
                            }
                            binding.text1.text = jsonObject.getString("client_name")
                            binding.txtTotal.text = jsonObject.getInt("total_patients").toString()
                            binding.txtCollected.text =
                                jsonObject.getInt("total_collectedpatient").toString()
                            // Resetting select-all fires its listener only if it was checked,
                            // which then clears the selection through the adapter that is still
                            // bound.
                            btnSelect.isChecked = false
                            val jsonArray = jsonObject.getJSONArray("Order_Details")
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject1 = jsonArray.getJSONObject(i)
                                val patient = Patient()
                                // Uses the first entry of orderlist; an empty orderlist throws,
                                // the catch below stops the loop, and the adapter is not rebuilt.
                                patient.orderCode =
                                    jsonObject1.getJSONArray("orderlist").getJSONObject(0)
                                        .getString("ordercode")
                                // Lab test names are joined with commas and the trailing one
                                // removed, so ["CBC","BMP"] becomes "CBC,BMP,", then "CBC,BMP".
                                var lablest = ""
                                for (j in 0 until jsonObject1.getJSONArray("labtest").length()) {
                                    lablest =
                                        lablest + jsonObject1.getJSONArray("labtest")
                                            .getJSONObject(j).getString("labtestname") + ","
                                }
                                patient.orderType = jsonObject1.getInt("order_type")
                                lablest = lablest.removeSuffix(",")
                                patient.labTestCode = lablest
                                // Every patient gets the activity-level orderIds and
                                // visitClientId, not values from the response.
                                patient.orderIds = this@PatientsActivity.orderIds
                                patient.visitClientId = this@PatientsActivity.visitClientId
                                // Kept as a JSON string for the print handler to parse again.
                                patient.ordersArray = jsonObject1.getJSONArray("orderlist").toString()
                                patient.orderValidate = jsonObject1.getString("order_validate")
                                // order_id is stored both here and in patient.order_id further
                                // down.
                                patient.orderID =
                                    jsonObject1.getInt("order_id")
                                patient.clientID = jsonObject1.getString("client_id")
                                patient.patientID = jsonObject1.getString("patient_id")
                                patient.patientName = jsonObject1.getString("patient_name")
                                patient.stat_order = jsonObject1.getInt("Stat_order")
                                patient.elapsed_time = jsonObject1.getString("elapsed_time")
                                patient.patientDob = jsonObject1.getString("patient_dob")
                                patient.totalOrders = jsonObject1.getString("total_orders")
                                patient.room = jsonObject1.getString("room")
                                patient.drawTimePicture = jsonObject1.getInt("drawtimepicture")
                                patient.drawTime = jsonObject1.getString("drawtime")
                                patient.techattachmentimageicon =
                                    jsonObject1.getInt("techattachmentimageicon")
                                patient.showorderlistscreen =
                                    jsonObject1.getInt("showorderlistscreen")
                                patient.showfullorder_id = jsonObject1.getString("showfullorder_id")
                                patient.showcollectbtnonfacilityvisit =
                                    jsonObject1.getInt("showcollectbtnonfacilityvisit")
                                patient.transferclientlevel =
                                    jsonObject1.getInt("transferpatientlevel")
                                patient.warningStatus = jsonObject1.getInt("warningstatus")
                                patient.urgency = jsonObject1.getString("Urgency")
                                patient.status = jsonObject1.getString("status")
                                patient.statusName = jsonObject1.getString("status_name")
                                patient.order_id = jsonObject1.getInt("order_id")
                                patient.showcameraicon =
                                    jsonObject1.getInt("showcameraicon")
                                patientList.add(patient)
                            }
                            Log.d("patientList", "patientList++>" + patientList.size)

                            // Binds the new list with the flags just read and the coordinates as
                            // they stand now.
                            orderAdapter =
                                PatientAdapter(
                                    this@PatientsActivity, R.layout.row_patient, patientList,
                                    reasonIDList, reasonList, rejectionimageicon, this@PatientsActivity,
                                    galleryaccessinapp,
                                    latitude.toString(),
                                    longitude.toString(),
                                    barcodeprinting, bluetoothService,hideprintrequisitioninapp,
                                    hidemessagelinkinapp, techlist, laboratoryList, laboratoryIDList
                                )
                            binding.listPatients.adapter = orderAdapter
                            orderAdapter.setClickListener(this@PatientsActivity)
                        }
                        else
                        {

                            // A non-OK status hides the list container and shows the no-orders
                            // text.
                            binding.relmin.visibility=View.GONE
                            binding.txtnoorder.visibility=View.VISIBLE
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }
                // Outside the try block, so the dialog is dismissed after every response,
                // including ones that fail to parse.
                if (progressDialog.isShowing) progressDialog.dismiss()

            }
        })
        // Response handling runs in the listener above, after the request completes.
        handler.post(AppConstants.URL_GET_PATIENTS, builder, false)
    }

    /**
     * Passes every result to the helper, which decides which permission callback to call.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forward results to PermissionHelper
        if (permissionHelper != null) permissionHelper?.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }

    /**
     * Every return to this screen, including from the browser opened by the print link, reloads
     * reasons and patients behind a new loading dialog.
     */
    override fun onResume() {
        super.onResume()
        progressDialog = DotLoadingDialog.Builder().setContext(this).build()
        progressDialog.setCancelable(true)
        progressDialog.show()
        getReasons()
        getPatients()
    }

    /**
     * Drops the companion reference to the helper, which was constructed with this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        permissionHelper = null
    }

    /**
     * Companion fields are shared by every instance, so a newer instance overwrites cid and the
     * helper of an older one.
     */
    companion object {
        var cid:String?=null
        var permissionHelper: PermissionHelper? = null
    }

    /**
     * The location client is created only here, so getLocation runs only after a grant.
     */
    override fun onPermissionGranted(requestCode: Int) {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        getLocation()
    }

    override fun onIndividualPermissionGranted(
        grantedPermission: Array<String>,
        requestCode: Int
    ) {
        // A partial grant still starts the location lookup; getLocation() returns at once when
        // location is not among the granted permissions.
        onPermissionGranted(requestCode)
    }

    /**
     * Denials are ignored and the coordinates stay 0.0.
     */
    override fun onPermissionDenied(requestCode: Int) {
    }

    /**
     * Also ignored; the screen works without location.
     */
    override fun onPermissionDeniedBySystem(requestCode: Int) {
    }

    /**
     * Adapter callback that reloads patients and reasons behind a new loading dialog; its
     * arguments are not used.
     */
    override fun onclicks(text: String?, position: Int, count: Int) {
        progressDialog = DotLoadingDialog.Builder().setContext(this).build()
        progressDialog.setCancelable(true)
        progressDialog.show()
        getPatients()
        getReasons()
    }

    override fun onGetList(type: Boolean, position: Int, clientsArrayList: ArrayList<Clients>?) {
        TODO("Not yet implemented")
    }

    /**
     * Adapter selection callback; position indexes the list the adapter was given, which holds the
     * same Patient objects as patientList, even during a search.
     */
    override fun getList(type: Boolean, position: Int, clientsArrayList: ArrayList<Patient>?) {
        // Example: selecting the patient at position 2 sets isCheck to "1", enables the link and
        // adds that patient's ID once.
        if (type) {
            isCheck = "1"
            layoutPrintReq.isClickable = true
            layoutPrintReq.alpha = 0.9f
            val id = clientsArrayList?.get(position)!!.patientID
            if (!checklist.contains(id)) checklist.add(id)
        } else {
            checklist.remove(clientsArrayList?.get(position)!!.patientID)
        }
        // The flag is set on the shared Patient object, so the print handler sees it through
        // patientList.
        clientsArrayList[position].isSelected = type
        clientsArrayList.forEach {
            if (it.status == "5") {
                it.isSelected
            }
        }
        // Deselecting the last patient disables and dims the print link again.
        if(checklist.size == 0 ) {
            isCheck = "0"
            layoutPrintReq.isClickable = false
            layoutPrintReq.alpha = 0.5f
        }
    }

    /**
     * Stay 0.0 until a location arrives; adapters take string snapshots when built, so those built
     * earlier keep "0.0".
     */
    var latitude = 0.0
    var longitude = 0.0
    /**
     * Either fine or coarse location permission is enough; with neither, it returns without
     * asking.
     */
    fun getLocation() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // The last known location can be null, and then the coordinates keep their earlier values.
        val task = fusedLocationClient.lastLocation
        task.addOnSuccessListener { location: Location? ->
            if (location != null) {
                latitude = location.latitude
                longitude = location.longitude
            }
        }
    }

    override fun onBluetoothStateUpdate() {
    }

    /**
     * Stored for adapters built afterwards; adapters already bound keep what they were given.
     */
    override fun attachStateHolder(bluetoothStateHolder: BluetoothStateHolder?) {
        bluetoothService = bluetoothStateHolder

    }
    /**
     * Fills techlist with the technicians for the stored user and mirrors them into techid and
     * technamelist after their placeholders.
     */
    fun gettechnicialn() {
        techid.clear()
        technamelist.clear()
        techlist.clear()
        techid.add("Select Technician")
        technamelist.add("Select Technician")
        val builder = createBuilder(
            arrayOf(
                "tech_id"
            ), arrayOf(
                SharedPreferenceUtility.getInstance()[PREF_USER_ID, ""] as String
            )
        )
        val handler = WebServiceHandler(this)
        handler.setServiceListener(object : WebServiceListener {
            // Unlike the other loaders, this one parses directly in the callback rather than
            // posting to the UI thread.
            override fun onResponse(response: String) {
                val TAGS = "Clients"
                Log.e(TAGS, response)
                try {
                    val jsonObject = JSONObject(response)
                    if (jsonObject.getString("status") == "OK") {

                        val firstjsonArray = jsonObject.getJSONArray("technicianlist")
                        for (i in 0 until firstjsonArray.length()) {
                            val jsonObject1 = firstjsonArray.getJSONObject(i)

                            // get(...).toString() accepts the id and name whether the JSON holds
                            // them as numbers or strings.
                            val aa= jsonObject1.get("tech_id").toString()
                            val bb= jsonObject1.get("tech_name").toString()
                            techlist.add(TechnicialModel(aa,bb))

                        }

                        // Example: techlist [("12","A")] gives techid ["Select Technician","12"]
                        // and technamelist ["Select Technician","A"].
                        for (techname in techlist) {
                            techid.add(techname.tech_id)
                            technamelist.add(techname.tech_name)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()

                }
            }
        })
        handler.post(AppConstants.techlist, builder, true)
    }
    /**
     * Fetches the laboratories for the tech and the client held in the companion cid.
     */
    private fun getLaboratoryList() {

        val builder = createBuilder(
            arrayOf(
                "tech_id",
                "client_id"
            ), arrayOf(
                SharedPreferenceUtility.getInstance()[PREF_USER_ID, ""] as String,
                cid!!
            )
        )
        val handler = WebServiceHandler(this)
        handler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {

                runOnUiThread{
                    try {
                        val jsonObject = JSONObject(response)
                        if (jsonObject.getString("status") == "OK") {
                            // The lists are reset only on an OK status, so a failed response keeps
                            // the previous entries.
                            laboratoryList.clear()
                            laboratoryIDList.clear()
                            // The placeholder pairs the label "Select Laboratory" with id "0" at
                            // index 0.
                            laboratoryList.add(0, "Select Laboratory")
                            laboratoryIDList.add(0, "0")

                            val jsonArray = jsonObject.getJSONArray("laboratorieslist")

                            // Names and ids are appended in the same order, so they share an
                            // index.
                            for (i in 0 until jsonArray.length()) {
                                laboratoryList.add(
                                    jsonArray.getJSONObject(i).getString("laboratory_name")
                                )
                                laboratoryIDList.add(
                                    jsonArray.getJSONObject(i).getString("laboratory_id")
                                )
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()

                    }
                }

            }
        })
        handler.post(AppConstants.URL_GET_LABORATORIEST_LIST, builder, false)
    }

}
