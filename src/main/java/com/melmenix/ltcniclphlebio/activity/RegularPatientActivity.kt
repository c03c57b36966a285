/*
 * Runs the sample collection screen for one order. It reads the client, order and patient ids from
 * the launching intent, then starts several independent requests that fill the pick lists, the
 * per-client display flags, the lab test list and the order's own patient row. Each reply is
 * parsed inside runOnUiThread and handed to AddPatientAdapter through swapData along with the
 * current flags, so the reply that lands last decides what the rows show. Rows live in mData: the
 * add row button, the add patient dialog and removeRow change it, and the update button checks
 * every row before addMessage flattens all rows into one multipart request with any image
 * attachments. The search dialogs and the progress dialog share the dialog field, and the pick
 * callbacks map a chosen name back to its server id through parallel name and id lists.
 */
package com.melmenix.ltcniclphlebio.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.adapter.AddPatientAdapter
import com.melmenix.ltcniclphlebio.adapter.EnthicitySearchAdapter2
import com.melmenix.ltcniclphlebio.adapter.InsuranceSearchAdapter
import com.melmenix.ltcniclphlebio.adapter.InsuranceSearchAdapter2
import com.melmenix.ltcniclphlebio.adapter.NeiewAdapter
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.application.MyApplication
import com.melmenix.ltcniclphlebio.databinding.ActivityPatientAddBinding
import com.melmenix.ltcniclphlebio.helper.PatientModel
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility
import com.melmenix.ltcniclphlebio.interfaces.IMyPatientHandler
import com.melmenix.ltcniclphlebio.model.AddPatientData
import com.melmenix.ltcniclphlebio.model.AttahmentModel
import com.melmenix.ltcniclphlebio.model.TubeData
import com.melmenix.ltcniclphlebio.model.TubeeModel
import com.melmenix.ltcniclphlebio.model.dex.DxcodeItem
import com.melmenix.ltcniclphlebio.service.WebServiceHandler
import com.melmenix.ltcniclphlebio.service.WebServiceHandler2
import com.melmenix.ltcniclphlebio.service.WebServiceListener

import java.io.File
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Locale

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

/**
 * Besides the activity, this class takes the callbacks of the row adapter (IMyPatientHandler), the
 * tube dialog and the three search adapters, so a pick made in any of them writes straight into
 * this activity's fields.
 */
class RegularPatientActivity : AppCompatActivity(), IMyPatientHandler, TueDIalog.Clicks,
    InsuranceSearchAdapter.ItemClicks,
    InsuranceSearchAdapter2.ItemClicks,
    EnthicitySearchAdapter2.ItemClicks {

    /**
     * Set by showDialog(Activity, String). The counter thread and a successful submit both write
     * the progress value into it through handler.post.
     */
    var progressbars: ProgressBar? = null
    /**
     * Shared by the progress dialog and all three search dialogs, and each of them replaces it.
     * itemsclick, seconitemclick and enthcityitemclick dismiss whatever dialog this field holds
     * when they run. addMessage copies it into a local right after showing the progress dialog, so
     * that reply dismisses the dialog it opened.
     */
    var dialog: Dialog? = null
    @Volatile
    var status: Int = 0
    private lateinit var mListView: RecyclerView
    private lateinit var txtTitle: TextView
    private lateinit var txtOrder: TextView

    /**
     * Filled from the intent extras in onCreate. getStringExtra returns null for a missing extra,
     * and calling toString on that null gives the four-letter text "null", which is then sent to
     * the server.
     */
    var clientId: String = ""
    var otderId: String = ""
    var ppname: String = ""
    /**
     * Per-client display flags. They keep these defaults until getPatient reads a reply that
     * carries the matching key, and every swapData call passes their values at that moment to the
     * adapter.
     */
    var hidepatientdxcodeinapp: Int = 1
    var hidepatientproviderinapp: Int = 1
    var hidepatientinsuranceinapp: Int = 0
    var apphidereturnvisitincollectscreen: Int = 1
    var dobStatus: Int = 0
    var apphidelabtestincollectscreen: Int = 0
    var apphidereqincollectscreen: Int = 0
    var pId: String = ""
    /**
     * Comma-joined provider names for the submit. The update button resets it to empty, and
     * addMessage appends each row's chosen provider to it.
     */
    var providerItem: String = ""
    var galleryaccessinapp: Int = 1
    var labtestrequired: Int = 0
    /**
     * Created along with the activity on the main thread, so it is bound to the main looper and
     * anything posted to it runs on the UI thread. The progress counter thread relies on this to
     * touch views.
     */
    val handler = Handler()


    /**
     * Rebuilt by removeRow. Every other path keeps this adapter and refreshes it through swapData.
     */
    lateinit var mAdapter: AddPatientAdapter
    /**
     * One PatientModel per visible row. addMessage reads insurance, dob, note, req and the checked
     * list from index 0 only, so it needs at least one row.
     */
    internal var mData = ArrayList<PatientModel>()

    internal lateinit var mRecyclerView: RecyclerView

    private var mTubeDrawnAdapter: NeiewAdapter? = null


    /**
     * Fields of the add patient dialog, copied from its inputs when it is submitted and then read
     * by submitData. They stay set between openings of the dialog.
     */
    var state: String = ""
    var city: String = ""
    var mrn: String = ""
    var zip: String = ""
    var address: String = ""
    var room: String = ""
    var msp: String = ""
    var station: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var race: String = ""
    var floor: String = ""
    var bed: String = ""
    var ethnicity: String = ""
    /**
     * Server ids, not names, set by seconitemclick and itemsclick from the insurance id list.
     * ethnicity above is set the same way by enthcityitemclick.
     */
    var secon_no: String = ""
    var primary_no: String = ""


    /**
     * Both come from the order details in getPatientData and are passed to the adapter on every
     * swapData. They stay empty until that reply arrives.
     */
    var fullltubeStr: String = ""
    var fulllabtestStr: String = ""


    /**
     * Typed insurance numbers and group numbers from the add patient dialog, copied in when its
     * update button is pressed.
     */
    var stsrcondaryno: String = ""
    var stsrcondaryGrono: String = ""
    var stprimaryNo: String = ""
    var stprimaryGrpNo: String = ""

    /**
     * Filtered insurance names shown while the user types. Both insurance search dialogs replace
     * it with a new list on each non-empty change of the search text.
     */
    var secondSearchlist = ArrayList<String>()

    var enthisecondSearchlist = ArrayList<String>()

    var enthifirstSearchlist = ArrayList<String>()

    /**
     * Unfiltered copy of the insurance names that the search filters are matched against.
     * get_inaurnacelist clears and refills it together with insuranceList.
     */
    var firstSearchlist = ArrayList<String>()

    var dexsecondSearchlist = ArrayList<String>()


    /**
     * Last date picked in show_Datepicker. The month is stored 1-based after that method adds one
     * to the picker's value.
     */
    private var mYear: Int = 0
    private var mMonth: Int = 0
    private var mDay: Int = 0


    /**
     * Patients of the client from getPatient. The adapter is given this same list object, so it
     * sees entries added by a later reply.
     */
    internal val patientsArrayList = ArrayList<AddPatientData>()
    /**
     * insuranceList and insuranceNUmbeList are parallel: index i holds a name in one and its id in
     * the other. The pick callbacks depend on both being filled in the same order.
     */
    private val insuranceList = ArrayList<String>()
    private val insuranceNUmbeList = ArrayList<String>()
    /**
     * Same pairing for ethnicity: the name and the id at each index belong together.
     */
    private val ethnicityList = ArrayList<String>()
    private val ethnicityNumberList = ArrayList<String>()
    internal val tubeDataArrayList = ArrayList<TubeData>()

    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Pieces of fulllabtestStr, split by getPatientData and passed to the adapter.
     */
    internal var strArray = ArrayList<String>()

    private var spinner_primary_no: EditText? = null

    /**
     * Three parallel locality lists. Index 0 of each holds the placeholder "Select Locality", and
     * the update button rejects any row still showing it.
     */
    private val localityList = ArrayList<String>()
    private val localityListid = ArrayList<String>()
    private val localityListvalue = ArrayList<String>()
    private var spinner_secondary_no: EditText? = null
    private var spinner_enthicity: EditText? = null
    private var etcymnder: EditText? = null
    private var ettime: EditText? = null

    /**
     * Each holds the adapter currently shown by its search dialog. The filter replaces it with a
     * new one on each change of the search text.
     */
    private var insuranceSearchAdapter: InsuranceSearchAdapter? = null

    private var insuranceSearchAdapter2: InsuranceSearchAdapter2? = null

    private var enthicitySearchAdapter2: EnthicitySearchAdapter2? = null
    /**
     * When 1, the add patient dialog requires a primary insurance pick and a primary insurance
     * number before it submits.
     */
    var newpatientinsurancerequired: Int = 0
    /**
     * Kept so calender can set spinner mode on it before showing it.
     */
    var datepicker: DatePickerDialog? = null


    lateinit var binding: ActivityPatientAddBinding
    /**
     * Each fetch below handles its reply inside runOnUiThread. Called off the main thread,
     * runOnUiThread queues the block behind onCreate, and by then mAdapter, which several replies
     * use, has been set further down.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPatientAddBinding.inflate(layoutInflater)
        setContentView(binding.root)
        etcymnder = findViewById(R.id.etcymnder)
        ettime = findViewById(R.id.ettime)
        txtOrder = findViewById(R.id.txtOrder)
        txtTitle = findViewById(R.id.txtTitle)

        // The four extras feed every request in this class. otderId and pId also identify the
        // order and the patient whose row getPatientData adds.
        clientId = intent.getStringExtra("clientId").toString()
        otderId = intent.getStringExtra("otderId").toString()
        ppname = intent.getStringExtra("ppname").toString()
        pId = intent.getStringExtra("pId").toString()
        txtTitle.text = ppname
        txtOrder.text = "Change the order status for #Order-" + otderId

        // The five requests are independent and their replies can come back in any order.
        // getPatient, get_collectedTude and getPatientData each end in swapData with the state at
        // that moment, so a flag set by getPatient reaches the adapter only on that call or on
        // later ones.
        get_enthcitylist()
        get_inaurnacelist()
        get_collectedTude()
        getPatient()
        get_simpleLocality()
        // The client has to be assigned before getLocation, which reads it at once.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        getLocation()


        mRecyclerView = findViewById(R.id.recyclerView)
        // Checks every row before submitting. The first row with no name, or with the locality
        // placeholder, stops the press with a toast and nothing is sent.
        binding.btnUpdate.setOnClickListener {
            providerItem = ""
            // Rows are checked in list order, and the checks run in order for each row, so a row
            // missing both name and locality only reports the name.
            for (i in mData) {
                if (i.getName() == "") {
                    Toast.makeText(this, "Please Select Patient Name", Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                } else if (i.getLocaLITY() == "Select Locality") {
                    Toast.makeText(this, "Please Select Draw Locality", Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                } else if (i.getProvider_name() == "select provider") {
                    providerItem = "  "
                }

                // Applies only when getPatient turned labtestrequired on. A row whose tube items
                // are empty or the JSON text "[]" blocks the submit.
                if (labtestrequired == 1 &&
                    (i.getTubeModelsItems() == "" || i.getTubeModelsItems() == "[]")
                ) {
                    Toast.makeText(this, "Please Select Test Collected", Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                } else if (i.getDexname() == "") {

                }
            }

            // Reached only when every row has passed the checks above.
            addMessage(clientId)
        }
        binding.btnCancel.setOnClickListener {
            onBackPressed()
        }


        // The third argument, true, reverses the layout, so position 0 sits at the bottom and rows
        // appended to mData appear above the ones already shown.
        mRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
        // Receives the same list objects that the fetches fill later, along with this activity as
        // the row callback handler.
        mAdapter = AddPatientAdapter(
            this,
            mData,
            patientsArrayList,
            tubeDataArrayList,
            this,
            clientId,
            localityList,
            localityListvalue
        )
        mRecyclerView.adapter = mAdapter

        // Appends a row whose 18 constructor fields are all empty strings, then pushes the whole
        // list and the current flags to the adapter.
        binding.btnAddRow.setOnClickListener {
            val size = mData.size
            Log.e("size", "" + size)

            mData.add(
                PatientModel(
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ""
                )
            )

            // The flags passed are whatever the replies have set so far. A row added before
            // getPatient replies is shown with the defaults.
            mAdapter.swapData(
                mData,
                patientsArrayList,
                tubeDataArrayList,
                binding.recyclerView,
                "1",
                galleryaccessinapp,
                labtestrequired,
                hidepatientdxcodeinapp,
                hidepatientproviderinapp,
                hidepatientinsuranceinapp,
                apphidereqincollectscreen,
                apphidereturnvisitincollectscreen,
                apphidelabtestincollectscreen, strArray, fullltubeStr, fulllabtestStr, dobStatus
            )
        }


        val c = Calendar.getInstance()
        val hous = c.get(Calendar.HOUR_OF_DAY)
        val minuts = c.get(Calendar.MINUTE)
        val s1 = "$hous:$minuts"

        // Starts the draw date at today in MM/dd/yyyy and the time at now in 24-hour HH:mm.
        // addMessage joins the two texts with nothing between them.
        try {
            val dates = Date()
            val format: DateFormat = SimpleDateFormat("HH:mm")
            System.out.println(format.format(dates))
            ettime!!.setText(format.format(dates))


            val date = Calendar.getInstance().time
            val formatedDate = SimpleDateFormat("MM/dd/yyyy").format(date)
            System.out.println(formatedDate)
            etcymnder!!.setText(formatedDate)


        } catch (e: ParseException) {
            e.printStackTrace()
        }



        // Both fields are filled only through these pickers. The date picker writes the same
        // MM/dd/yyyy form as the default above.
        ettime!!.setOnClickListener {
            showCustomTimePicker(ettime!!)
        }

        etcymnder!!.setOnClickListener {
            calender(etcymnder!!)

        }

        // Adds the order's own patient as a row once its details come back.
        getPatientData(clientId, pId, otderId)

    }


    /**
     * Posts client_id and reads the display flags and the client's patient list from the reply.
     */
    private fun getPatient() {
        val myArrayList: Array<String> = arrayOf("client_id")
        val myArrayValue: Array<String> = arrayOf(clientId)

        val builder = WebServiceHandler.createBuilder(myArrayList, myArrayValue)
        val serviceTask = WebServiceHandler(this)
        serviceTask.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {

                Log.e("Clients", response)
                runOnUiThread {
                    try {
                        val json = JSONObject(response)

                        // A reply without status, or one that is not valid JSON, throws
                        // JSONException. That exception is caught below, and nothing is applied.
                        if (json.getString("status") == "OK") {
                            // Read before any flag, so a reply that has status OK but lacks
                            // patientdatadetails throws here and none of the flags below are
                            // applied.
                            val jSONObject = json.getJSONObject("patientdatadetails")
                            if (json.has("galleryaccessinapp")) {
                                galleryaccessinapp = json.getInt("galleryaccessinapp")
                            }
                            if (json.has("newpatientinsurancerequired")) {
                                newpatientinsurancerequired = json.getInt("newpatientinsurancerequired")
                            }

                            if (json.has("hidepatientdxcodeinapp")) {
                                hidepatientdxcodeinapp = json.getInt("hidepatientdxcodeinapp")
                            }
                            if (json.has("hidepatientproviderinapp")) {
                                hidepatientproviderinapp = json.getInt("hidepatientproviderinapp")
                            }
                            if (json.has("hidepatientinsuranceinapp")) {
                                hidepatientinsuranceinapp = json.getInt("hidepatientinsuranceinapp")
                            }

                            if (json.has("apphidereturnvisitincollectscreen")) {
                                apphidereturnvisitincollectscreen =
                                    json.getInt("apphidereturnvisitincollectscreen")
                            }
                            if (json.has("appeditpatientdobcollectscreen")) {
                                dobStatus = json.getInt("appeditpatientdobcollectscreen")
                            }
                            if (json.has("apphidelabtestincollectscreen")) {
                                apphidelabtestincollectscreen =
                                    json.getInt("apphidelabtestincollectscreen")
                            }
                            // labtestrequired is read only when apphidelabtestincollectscreen is
                            // 1. Otherwise it keeps its value, which is 0 unless an earlier reply
                            // set it.
                            if (apphidelabtestincollectscreen == 1) {
                                if (json.has("labtestrequired")) {
                                    labtestrequired = json.getInt("labtestrequired")
                                }
                            }


                            if (json.has("apphidereqincollectscreen")) {
                                apphidereqincollectscreen = json.getInt("apphidereqincollectscreen")
                            }

                            // An empty patientdatadetails object skips the patient list and the
                            // swapData call, but the flags above have still been set.
                            if (jSONObject.length() > 0) {

                                val jarray = jSONObject.getJSONArray("testtubedata")
                                for (i in 0 until jarray.length()) {
                                    val jobj = jarray.getJSONObject(i)

                                    val tubeda = TubeData()
                                    tubeda.setTubeName(jobj.getString("tube_name"))
                                    tubeda.setTubeId(jobj.getInt("testtube_id"))

                                }

                                // Each patient is appended without clearing patientsArrayList
                                // first, so a second reply would add the same patients again.
                                val jarray_patient = jSONObject.getJSONArray("patientdata")
                                for (i in 0 until jarray_patient.length()) {
                                    val jobj = jarray_patient.getJSONObject(i)

                                    val add = AddPatientData()
                                    add.setPatient_id(jobj.getString("patient_id"))
                                    add.setPatient_name(jobj.getString("patient_name"))
                                    add.setPatient_dob(jobj.getString("patient_dob"))
                                    add.setPatient_insurance_primary(jobj.getString("patient_insurance_primary"))

                                    add.setPatient_insurance_primary_id(
                                        jobj.getString(
                                            "patient_insurance_primary_id"
                                        )
                                    )

                                    add.setPatient_insurance_secondary(
                                        jobj.getString(
                                            "patient_insurance_secondary"
                                        )
                                    )
                                    add.setPatient_insurance_secondary_id(
                                        jobj.getString(
                                            "patient_insurance_secondary_id"
                                        )
                                    )
                                    add.setClientId(clientId)
                                    patientsArrayList.add(add)

                                }

                                Log.e(
                                    "TubeListSize",
                                    " Size " + tubeDataArrayList.size + " : " + tubeDataArrayList.toString()
                                )

                                // Sends the flags read above to the adapter together with the new
                                // patient list.
                                mAdapter.swapData(
                                    mData,
                                    patientsArrayList,
                                    tubeDataArrayList,
                                    mRecyclerView,
                                    "1",
                                    galleryaccessinapp,
                                    labtestrequired,
                                    hidepatientdxcodeinapp, hidepatientproviderinapp,
                                    hidepatientinsuranceinapp, apphidereqincollectscreen,
                                    apphidereturnvisitincollectscreen,
                                    apphidelabtestincollectscreen, strArray, fullltubeStr,
                                    fulllabtestStr, dobStatus
                                )


                            }


                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        Log.e("error", "" + Unit)
                        e.printStackTrace()
                    }
                }
            }
        })

        serviceTask.post(AppConstants.URL_GET_PATIENTS_DATA, builder, true)


    }

    override fun selectPatientName(data: ArrayList<AddPatientData>) {


    }

    /**
     * Hands the shared tube list to the dialog through TueDIalog's companion field list before
     * showing it. The data and holder parameters are not read here.
     */
    override fun selectTubeName(
        data: ArrayList<TubeData>,
        holder: AddPatientAdapter.AddPatientAdapterViewHolder
    ) {
        val fm = supportFragmentManager
        val tueDIalog = TueDIalog()
        TueDIalog.list = this.tubeDataArrayList
        tueDIalog.show(fm, "PioneersFragment_tag")
    }

    /**
     * Shows tubeDataArrayList in a vertical list inside an alert. It reassigns mListView and
     * mTubeDrawnAdapter, which showDialogTubeDraw also sets.
     */
    fun logdialog() {
        val alertDialog = AlertDialog.Builder(this)


        // setting dialog message
        alertDialog.setMessage("Are you sure you want to Logout?")
        val inflater = layoutInflater
        val alertLayout = inflater.inflate(R.layout.recycler_layout, null)
        alertDialog.setView(alertLayout)

        mListView = alertLayout.findViewById(R.id.listview)
        mTubeDrawnAdapter = NeiewAdapter(this, tubeDataArrayList)

        val ll = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mListView.layoutManager = ll
        mListView.adapter = mTubeDrawnAdapter


        val dialog = alertDialog.create()
        dialog.show()


    }

    /**
     * Shows the shared tube list in a dialog built from recycler_layout, titled Choose Tube Draw.
     */
    private fun showDialogTubeDraw(holder: AddPatientAdapter.AddPatientAdapterViewHolder) {
        val selectedList = ArrayList<Any>()
        val builderSingle = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val alertLayout = inflater.inflate(R.layout.recycler_layout, null)
        mListView = alertLayout.findViewById(R.id.listview)

        val dialog = builderSingle.create()
        dialog.setView(alertLayout)

        // Clearing these two window flags lets views inside the dialog take focus and bring up the
        // soft keyboard.
        dialog.window!!.clearFlags(
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        mTubeDrawnAdapter = NeiewAdapter(this, tubeDataArrayList)

        val ll = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mListView.layoutManager = ll
        mListView.adapter = mTubeDrawnAdapter


        dialog.setTitle("Choose Tube Draw")

        builderSingle.setNegativeButton("cancel") { dialog1, which -> dialog1.dismiss() }

        builderSingle.setPositiveButton("DONE") { dialogInterface, i ->

            val selectedStrings = ArrayList<String>()

            val arr = selectedList.size
            for (j in 0 until arr) {
            }
            Toast.makeText(
                applicationContext,
                "Items selected are: " + Arrays.toString(selectedStrings.toTypedArray()),
                Toast.LENGTH_SHORT
            ).show()
        }
        dialog.show()

        // Sized in pixels after show, because the window layout is applied once the dialog is
        // showing.
        dialog.window!!.setLayout(600, 1200)


    }


    /**
     * Opens the add patient dialog for the row at position, which the new patient is later written
     * into.
     */
    override fun addNewPatent(
        data: ArrayList<AddPatientData>,
        holder: AddPatientAdapter.AddPatientAdapterViewHolder,
        position: Int
    ) {
        showDialogAddPatation(holder, position)

    }

    /**
     * Takes the adapter's current list, which may hold edits made in the rows, removes the row and
     * installs a fresh adapter over the result. A position outside the list throws
     * IndexOutOfBoundsException.
     */
    override fun removeRow(position: Int) {
        mData = mAdapter.data
        mData.removeAt(position)
        mAdapter = AddPatientAdapter(
            this,
            mData,
            patientsArrayList,
            tubeDataArrayList,
            this,
            clientId,
            localityList,
            localityListvalue
        )
        mRecyclerView.adapter = mAdapter

    }

    /**
     * Add patient dialog. Its update button checks the inputs, copies them into fields and calls
     * submitData.
     */
    private fun showDialogAddPatation(
        holder: AddPatientAdapter.AddPatientAdapterViewHolder,
        position: Int
    ) {

        val activity = this
        val display = activity.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val deviceWidth = size.x
        val dialog = Dialog(activity)
        // 1 and 17 are the values of Window.FEATURE_NO_TITLE and Gravity.CENTER, which showDialog
        // uses by name.
        dialog.requestWindowFeature(1)
        dialog.setContentView(R.layout.add_patient_pop_row)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(
                ColorDrawable(
                    Color.TRANSPARENT
                )
            )
        }
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        // Width is the screen width less 80 pixels. On a 1080 pixel wide screen the dialog is 1000
        // pixels wide.
        lp.width = deviceWidth - 80
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = 17
        dialog.window!!.attributes = lp

        val etFirstName = dialog.findViewById<EditText>(R.id.etFirstName)
        val etprimaryGrp = dialog.findViewById<EditText>(R.id.etprimaryGrp)
        val etprimarysingle = dialog.findViewById<EditText>(R.id.etprimarysingle)
        // Stored in fields rather than locals so that seconitemclick, enthcityitemclick and
        // itemsclick can write the picked name into them.
        spinner_secondary_no = dialog.findViewById<EditText>(R.id.spinner_secondary)
        val etpsecondaaryGrp = dialog.findViewById<EditText>(R.id.etpsecondaaryGrp)
        val etsecondarysingle = dialog.findViewById<EditText>(R.id.etsecondarysingle)
        val etStreetAddress = dialog.findViewById<EditText>(R.id.etStreetAddress)
        val etState = dialog.findViewById<EditText>(R.id.etState)
        val etStation = dialog.findViewById<EditText>(R.id.etStation)
        val etCity = dialog.findViewById<EditText>(R.id.etCity)
        val etZip = dialog.findViewById<EditText>(R.id.etZip)
        val etMRN = dialog.findViewById<EditText>(R.id.etMRN)
        val etFloor = dialog.findViewById<EditText>(R.id.etFloor)
        spinner_enthicity = dialog.findViewById<EditText>(R.id.spinner_enthicity)
        val etRace = dialog.findViewById<EditText>(R.id.etRace)
        val etRoom = dialog.findViewById<EditText>(R.id.etRoom)
        val etMiddleName = dialog.findViewById<EditText>(R.id.etMiddleName)
        val etBed = dialog.findViewById<EditText>(R.id.etBed)
        val etLastName = dialog.findViewById<EditText>(R.id.etLastName)
        val etDob = dialog.findViewById<EditText>(R.id.etPatientDob)
        spinner_primary_no = dialog.findViewById<EditText>(R.id.spinner_priary_no)
        val btnCancel = dialog.findViewById<Button>(R.id.btnCancel)
        val rg1 = dialog.findViewById<RadioGroup>(R.id.radioGroup1)
        val btnUpdate = dialog.findViewById<Button>(R.id.btnUpdate)
        val spinner_tech = dialog.findViewById<Spinner>(R.id.spinnerLocality)

        // Both fetches clear their lists before posting, so a search dialog opened before the
        // replies arrive shows nothing to pick.
        get_inaurnacelist()
        get_enthcitylist()


        etDob.setOnClickListener {
            showDialog(etDob)

        }

        spinner_primary_no!!.setOnClickListener {
            insuranceSearchLabDialogs()
        }

        spinner_secondary_no!!.setOnClickListener {
            insuranceSearchLabDialogs2()
        }
        spinner_enthicity!!.setOnClickListener {
            enthcitySearchLabDialogs2()
        }


        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        // Each press reads every input again, so a second press after correcting a field sends the
        // new values.
        btnUpdate.setOnClickListener {
            val stFirstName = etFirstName.text.toString().trim()
            val stMiddleName = etMiddleName.text.toString().trim()
            val stThirdName = etLastName.text.toString().trim()
            val stPatientDob = etDob.text.toString().trim()

            val selectedId = rg1.checkedRadioButtonId

            // All address and insurance inputs go into activity fields, which submitData reads
            // instead of taking them as parameters. msp and mrn are both taken from etMRN.
            stsrcondaryGrono = etpsecondaaryGrp.text.toString().trim()
            stsrcondaryno = etsecondarysingle.text.toString().trim()
            stprimaryNo = etprimarysingle.text.toString().trim()
            stprimaryGrpNo = etprimaryGrp.text.toString().trim()

            state = etState.text.toString().trim()
            zip = etZip.text.toString().trim()
            address = etStreetAddress.text.toString().trim()
            room = etRoom.text.toString().trim()
            msp = etMRN.text.toString().trim()

            city = etCity.text.toString().trim()
            station = etStation.text.toString().trim()
            mrn = etMRN.text.toString().trim()
            race = etRace.text.toString().trim()
            floor = etFloor.text.toString().trim()
            bed = etBed.text.toString().trim()

            val rButton = dialog.findViewById<RadioButton>(selectedId)

            // a is the gender code sent as patient_gender: 1, 2 or 3 for the labels Male, Female
            // and Other, and -1 for any other label.
            var a = -1
            if (rButton.text.toString() == "Male") {
                a = 1
            } else if (rButton.text.toString() == "Female") {
                a = 2
            } else if (rButton.text.toString() == "Other") {
                a = 3
            }

            // Checked in this order and only the first failure is reported: first name, then last
            // name (not trimmed, so spaces alone pass), then date of birth.
            if (TextUtils.isEmpty(stFirstName)) {

                etFirstName.error = "Enter Patient First Name"
                Toast.makeText(activity, "Enter Patient First Name", Toast.LENGTH_LONG).show()


            } else if (TextUtils.isEmpty(etLastName.text.toString())) {

                etLastName.error = "Enter Patient Last Name"
                Toast.makeText(activity, "Enter Patient Last Name", Toast.LENGTH_LONG).show()

            } else
                if (TextUtils.isEmpty(stPatientDob)) {
                    etDob.error = "Select Date of Birth"
                    Toast.makeText(activity, "Select Date of Birth", Toast.LENGTH_LONG).show()
                } else {
                    // primary_no is a field, so a primary insurance picked in an earlier opening
                    // of this dialog still passes this check.
                    if (newpatientinsurancerequired == 1) {
                        if (primary_no == "") {
                            Toast.makeText(
                                activity,
                                "Please Select Primary insurance Name",
                                Toast.LENGTH_LONG
                            ).show()
                            return@setOnClickListener
                        } else if (etprimarysingle.text.toString() == "") {
                            Toast.makeText(
                                activity,
                                "Please Enter Primary Insurance Number",
                                Toast.LENGTH_LONG
                            ).show()
                            return@setOnClickListener
                        }

                    }


                    // The dialog stays open. It is passed on to the reply listener together with
                    // the holder and row position.
                    submitData(
                        holder,
                        activity,
                        dialog,
                        stFirstName,
                        stMiddleName,
                        stThirdName,
                        stPatientDob,
                        a,
                        position
                    )

                }

        }

        dialog.show()
    }


    /**
     * Clears and refetches the insurance names and ids. Each reply entry appends a name to three
     * lists and its id to insuranceNUmbeList, which keeps the name and id lists aligned by index.
     */
    fun get_inaurnacelist() {
        insuranceList.clear()
        insuranceNUmbeList.clear()
        firstSearchlist.clear()
        secondSearchlist.clear()
        val myArrayList = arrayOf("tech_id")
        val myArrayValue = arrayOf("")
        val builder = WebServiceHandler.createBuilder(myArrayList, myArrayValue)
        val serviceTask = WebServiceHandler(this)
        serviceTask.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Clients", response)
                runOnUiThread {
                    try {
                        val json = JSONObject(response)

                        if (json.getString("status") == "OK") {


                            // JSONObject.get followed by toString turns numeric ids into text, so
                            // ids can be compared and sent as strings.
                            val array = json.getJSONArray("insurancelist")
                            for (i in 0 until array.length()) {
                                val object1 = array.getJSONObject(i)
                                val aa = object1["insurance_id"].toString()
                                val bb = object1["insurance_name"].toString()


                                insuranceList.add(bb)
                                firstSearchlist.add(bb)
                                secondSearchlist.add(bb)
                                insuranceNUmbeList.add(aa)
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        })


        serviceTask.post(AppConstants.URL_insurancelist, builder, true)
    }


    /**
     * Same pattern as get_inaurnacelist for ethnicity, with ethnicityList and ethnicityNumberList
     * aligned by index.
     */
    fun get_enthcitylist() {
        ethnicityList.clear()
        ethnicityNumberList.clear()
        enthisecondSearchlist.clear()
        enthifirstSearchlist.clear()
        val myArrayList = arrayOf("tech_id")
        val myArrayValue = arrayOf("")
        val builder = WebServiceHandler.createBuilder(myArrayList, myArrayValue)
        val serviceTask = WebServiceHandler(this)
        serviceTask.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Clients", response)
                runOnUiThread {
                    try {
                        val json = JSONObject(response)

                        if (json.getString("status") == "OK") {


                            val array = json.getJSONArray("ethnicitylist")
                            for (i in 0 until array.length()) {
                                val object1 = array.getJSONObject(i)
                                val aa = object1["ethnicitylist_id"].toString()
                                val bb = object1["ethnicitylist_name"].toString()


                                ethnicityList.add(bb)
                                enthisecondSearchlist.add(bb)
                                enthifirstSearchlist.add(bb)
                                ethnicityNumberList.add(aa)
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        })


        serviceTask.post(AppConstants.URL_ethicitylist, builder, true)
    }


    /**
     * Creates the new patient on the server from the dialog fields and the ids picked in the
     * search dialogs.
     */
    private fun submitData(
        holder: AddPatientAdapter.AddPatientAdapterViewHolder,
        activity: Activity,
        dialog: Dialog,
        stFirstName: String,
        stMiddleName: String,
        stThirdName: String,
        stPatientDob: String,
        a: Int,
        position: Int
    ) {
        // Keys and values are paired by index, 23 of each. For example,
        // patient_insurance_primary_id is at the same index as primary_no, the id chosen in the
        // primary insurance search.
        val myArrayList = arrayOf(
            "client_id",
            "patient_first_name",
            "patient_middle_name",
            "patient_last_name",
            "patient_dob",
            "patient_gender",
            "primary_insurance_group_no",
            "patient_insurance_primary_id",
            "primary_insurance_name",

            "secondary_insurance_group_no",
            "patient_insurance_secondary_id",
            "secondary_insurance_name",


            "streetAddress",
            "state",
            "city",

            "zip",
            "mrn",

            "ethnicity",
            "race",

            "room",
            "station",
            "floor",

            "bed"

        )

        // Gender goes as text, so a gender of 2 is sent as "2" and no pick is sent as "-1".
        val myArrayValue = arrayOf(
            clientId,
            stFirstName,
            stMiddleName,
            stThirdName,
            stPatientDob,
            "" + a,
            stprimaryGrpNo,
            primary_no,
            stprimaryNo,

            stsrcondaryGrono,
            secon_no,
            stsrcondaryno,


            address,
            state,
            city,

            zip,
            mrn,

            ethnicity,
            race,

            room,
            station,
            floor,

            bed

        )

        val builder = WebServiceHandler.createBuilder(myArrayList, myArrayValue)
        val serviceTask = WebServiceHandler(activity)
        // The reply puts the new patient into the row and the pick list.
        serviceTask.setServiceListener(RegularPatientSubmitListener(activity, dialog, this, holder, position))
        serviceTask.post(AppConstants.URL_ADD_PATIENT_DATA, builder, true)


    }

    /**
     * The picker month is 0-based, so one is added. Picker month 2 and day 5 are written as
     * "03/05/" followed by the year, padded to two digits through the string length check.
     */
    private fun show_Datepicker(etDrawDate: EditText) {
        val c = Calendar.getInstance()
        val mYearParam = c.get(Calendar.YEAR)
        val mMonthParam = c.get(Calendar.MONTH)
        val mDayParam = c.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(this,
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                mMonth = monthOfYear + 1
                mYear = year
                mDay = dayOfMonth

                val yy = mYear.toString()
                var mm = mMonth.toString()
                var dd = mDay.toString()


                // The length check adds a leading zero only to one-digit values. Day 15 stays
                // "15", while day 5 becomes "05".
                if ((mMonth).toString().length.equals(1)) {
                    mm = "0" + mMonth
                }
                if ((mDay).toString().length.equals(1)) {
                    dd = "0" + mDay
                }

                etDrawDate.setText(mm + "/" + dd + "/" + yy)

            }, mYearParam, mMonthParam, mDayParam
        )
        datePickerDialog.show()

    }

    /**
     * Date of birth entry with separate day, month and year fields. The result is written into
     * etDrawDate as month/day/year text.
     */
    private fun showDialog(etDrawDate: EditText) {

        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val deviceWidth = size.x
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.datepickers)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(
                ColorDrawable(
                    Color.TRANSPARENT
                )
            )
        }
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = deviceWidth - 80
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp

        val etdate = dialog.findViewById<EditText>(R.id.etdate)
        val etmonth = dialog.findViewById<EditText>(R.id.etmonth)
        val etyear = dialog.findViewById<EditText>(R.id.etyear)
        val btnUpdate = dialog.findViewById<Button>(R.id.btnSubmit)


        btnUpdate.setOnClickListener {

            // pad single-digit day and month with a leading zero
            if (etdate.text.toString() != "") {
                // The result is discarded, but the call throws NumberFormatException if the field
                // holds anything other than an integer.
                etdate.text.toString().toInt()
                if (etdate.text.toString().length == 1) {

                    val aas = "0" + etdate.text
                    etdate.setText(aas)

                } else {
                    etdate.setText(etdate.text.toString())
                }
            }
            if (etmonth.text.toString() != "") {
                etmonth.text.toString().toInt()
                if (etmonth.text.toString().length == 1) {

                    val aas = "0" + etmonth.text
                    etmonth.setText(aas)

                } else {
                    etmonth.setText(etmonth.text.toString())
                }
            }

            // Day "7" and month "3" produce "03/07/" followed by the year text as typed. Empty
            // fields stay empty, so blank inputs give "//".
            val drawDate = etmonth.text.toString() + "/" + etdate.text.toString() + "/" + etyear.text.toString()

            etDrawDate.setText(drawDate)


            dialog.dismiss()
        }
        dialog.show()
    }


    /**
     * Spinner-style date picker that starts at today and writes MM/dd/yyyy into the given field.
     */
    fun calender(editText: EditText) {
        val cldr = Calendar.getInstance()
        val day = cldr[Calendar.DAY_OF_MONTH]
        val month = cldr[Calendar.MONTH]
        val year = cldr[Calendar.YEAR]
        // date picker dialog
        datepicker = DatePickerDialog(
            this, R.style.MySpinnerDatePickerStyle,
            { view, year, monthOfYear, dayOfMonth ->
                // set day of month , month and year value in the edit text
                val aa = monthOfYear + 1
                var strmnt = aa.toString()
                var strday = "" + dayOfMonth
                // monthOfYear is 0-based, so the value is already shifted by one here. Month 8
                // with day 9 becomes "08/09".
                if (aa < 10) {
                    strmnt = "0" + aa
                }
                if (dayOfMonth < 10) {
                    strday = "0" + strday
                }
                editText.setText(strmnt + "/" + strday + "/" + year)
            }, year, month, day
        )

        // Spinner mode is set before show so the dialog opens with the spinners and not the
        // calendar.
        datepicker!!.datePicker.setSpinnersShown(true)
        datepicker!!.show()
    }


    /**
     * 24-hour time picker that starts at now and writes HH:mm into the given field.
     */
    fun showCustomTimePicker(etttimew: EditText) {
        val myCalender = Calendar.getInstance()
        val hour = myCalender[Calendar.HOUR_OF_DAY]
        val minute = myCalender[Calendar.MINUTE]
        val second = myCalender[Calendar.SECOND]
        val myTimeListener = TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
            if (view.isShown) {
                // Runs only when the picker view is still shown. Hour 9 and minute 5 are padded to
                // "09:05".
                myCalender[Calendar.HOUR_OF_DAY] = hourOfDay
                myCalender[Calendar.MINUTE] = minute
                try {
                    var hourText = hourOfDay.toString()
                    var minuteText = minute.toString()
                    if (minute < 10) {
                        minuteText = "0" + minuteText
                    }
                    if (hourOfDay < 10) {
                        hourText = "0" + hourText
                    }
                    etttimew.setText(hourText + ":" + minuteText)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // The final true selects 24-hour mode, which matches the HH:mm default set in onCreate.
        val timePickerDialog = TimePickerDialog(
            this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
            myTimeListener, hour, minute, true
        )
        timePickerDialog.setTitle("Choose hour:")
        timePickerDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        timePickerDialog.show()
    }


    /**
     * Posts the rows to URL_collectnewpatientsdata. It builds each list by prefixing a comma to
     * every entry, then cutting the leading part off with substring.
     */
    private fun updatesa(clientId: String) {
        var st = ""
        var allocatlity = ""
        var allattchment = ""
        var maindrow = ""
        // Date text and time text are joined with no separator, so the date is immediately
        // followed by the HH:mm time.
        val ddate = etcymnder!!.text.toString() + "" + ettime!!.text.toString()
        for (i in mData) {
            val drow = i.getTtub()
            maindrow = "$maindrow,$drow"

            st = st + "," + i.getPid()
            val dlocatity = i.getPid() + "_" + i.getLocaLITY()
            val attchment = i.getPid() + "_" + i.getImage()


            allocatlity = allocatlity + "," + dlocatity
            allattchment = allattchment + "," + attchment
        }
        // substring(1) needs at least one row. With mData empty the string is empty and this
        // throws.
        maindrow = maindrow.substring(1)


        allattchment = allattchment.substring(1)

        val imglist = ArrayList<AttahmentModel>()
        val gson = Gson()
        // Nothing is added to imglist here, so attachment is sent as an empty JSON array, "[]".
        val liststr = gson.toJson(imglist)

        val timeStampFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")

        val myDate = Date()
        val filename = timeStampFormat.format(myDate)




        val myArrayList = arrayOf(
            "tech_id",
            "client_id",
            "patient_ids",
            "orderids",
            "draw_date",
            "draw_locality",
            "tube_drawn",
            "attachment",
            "latitude",
            "longitude",
            "apptype",
            "current_date"
        )
        // tech_id comes from the stored user id, with an empty string when none is saved.
        val myArrayValue = arrayOf(
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, ""),
            clientId,
            st.substring(1),
            otderId,
            ddate,
            allocatlity.substring(2),
            maindrow,
            liststr,
            latitude.toString(),
            longitude.toString(),
            "android",
            filename
        )

        val builder = WebServiceHandler.createBuilder(myArrayList, myArrayValue)
        val serviceTask = WebServiceHandler(this)
        serviceTask.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Accept Client", response)
                runOnUiThread {
                    try {
                        val json = JSONObject(response)

                        if (json.getString("status") == "OK") {
                            mAdapter.notifyDataSetChanged()


                            MyApplication.singleActionWarningAlert(
                                this@RegularPatientActivity,
                                json.getString("message"),
                                "Orders",
                                "Ok",
                                R.drawable.ic_circle_success,
                                R.color.fancyColorSuccess) {
                                onBackPressed()
                            }

                        } else {
                            MyApplication.errorAlert(
                                this@RegularPatientActivity,
                                json.getString("message"),
                                "Orders"
                            )
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        })

        serviceTask.post(AppConstants.URL_collectnewpatientsdata, builder, true)
    }


    /**
     * Main submit. It shows the progress dialog, flattens every row into joined strings, adds each
     * row image as a file part and posts one multipart form. It needs at least one row, since
     * several values are taken from mData index 0.
     */
    private fun addMessage(clinetid: String) {

        val gson = GsonBuilder().create()


        // Shows the progress dialog and sets the dialog field to it. The next line copies it, so
        // the reply dismisses this dialog even if a search dialog later replaces the field.
        showDialog(this, "Please Wait...")
        val progressDialog = dialog

        var st = ""
        var allocatlity = ""
        var allattchment = ""
        var maindrow = ""
        // This starts as two spaces, not empty, so the substring(1) at the call site always has a
        // character to drop. With codes A and B it becomes ",A,B" and "A,B" is sent. With no
        // codes a single space is sent.
        var dexData = "  "
        var tubeData = ""
        // Same joined date and time text as in updatesa, with no separator between the two.
        val ddate = etcymnder!!.text.toString() + "" + ettime!!.text.toString()

        val imglist = ArrayList<AttahmentModel>()
        // A single space, so the labtestlist value is not empty when the first row has no checked
        // list.
        var checklist = " "
        if (mData.size != 0) {
            if (mData.get(0).getCheckedList() != null) {
                checklist = mData.get(0).getCheckedList()
            }

            for (i in mData) {

                val drow = i.getTtub()
                maindrow = "$maindrow,$drow"

                // Patient ids and localities get a leading comma per row, which substring(1)
                // removes when sent. Two rows with pids 7 and 8 give ",7,8" and send "7,8".
                st = st + "," + i.getPid()
                val pid = i.getPid()
                val dlocatity = i.getLocaLITY()
                val pItem = i.getProvider_name()
                if (pItem != "select provider") {
                    // providerItem is reset at each press before the rows are checked, so this
                    // appends to what that check left in it. It is sent without its first character.
                    this.providerItem = providerItem + "," + pItem
                }

                val attchment = i.getImage()


                allocatlity = allocatlity + "," + dlocatity
                allattchment = allattchment + "," + attchment

                val dex = i.getDexname()
                // Each row's dx-code string must be a JSON array of DxcodeItem. Gson returns null
                // for an empty string, which is read as no codes.
                val theList1 = gson.fromJson(dex, object : TypeToken<ArrayList<DxcodeItem>>() {}.type) as? ArrayList<*> ?: ArrayList<Any>()


                for (element in theList1) {
                    val temp = (element as DxcodeItem).getValue().toString()
                    dexData = "${dexData.trim()},$temp"
                }
                // A non-empty value must be a JSON array of TubeeModel, or Gson throws, and that
                // is not caught here. "[]" gives an empty list and adds nothing.
                val tubitems = i.getTubeModelsItems()
                if (tubitems != "") {
                    val tubitems = gson.fromJson(tubitems, object : TypeToken<ArrayList<TubeeModel>>() {}.type) as ArrayList<*>
                    for (tubitemitemsList in tubitems) {
                        val it = tubitemitemsList as TubeeModel
                        // Each entry is pid_qty_tid_collectedid, joined with "@". An empty qty is
                        // written as the literal text null. Pid 7, no qty, tid 3, collected id 9,
                        // then qty 2 with tid 4, gives "@7_null_3_9@7_2_4_9", sent as
                        // "7_null_3_9@7_2_4_9".
                        if (it.getQty() == "") {
                            val tid = it.getTid()
                            val collectedid = it.getCollectedid()
                            var temp = pid + "_null_" + tid + "_" + collectedid

                            temp = "$tubeData@$temp"
                           tubeData=temp
                        } else {
                            val qty = it.getQty()
                            val tid = it.getTid()
                            val collectedid = it.getCollectedid()
                            val temp = pid + "_" + qty + "_" + tid + "_" + collectedid

                            tubeData = "$tubeData@$temp"
                        }
                    }
                } else {
                    // A row with no tube items sets tubeData to two spaces only when no earlier
                    // row added an entry. Rows after it append to those spaces.
                    if (tubeData == "") {
                        tubeData = "  "
                    }
                }

                // Only rows with an image path become attachments, each tagged with its row's pid.
                if (i.getImage() != "") {
                    imglist.add(AttahmentModel(i.getImage(), pid))

                }
            }
        }
        // With no tube entries at all, two spaces are kept here, so substring(1) sends a single
        // space.
        if (tubeData == "") {
            tubeData = "  "
        }

        allattchment = allattchment.substring(1)

        // Serialised, but only the builder loop below uses imglist. This JSON is not one of the
        // form values.
        val liststr = gson.toJson(imglist)

        val timeStampFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")

        val myDate = Date()
        val filename = timeStampFormat.format(myDate)


        val myArrayList = arrayOf(
            "tech_id",
            "client_id",
            "patient_ids",
            "orderids",
            "draw_date",
            "draw_locality",
            "tube_drawn",
            "latitude",
            "longitude",
            "dxcode",
            "providerlist",
            "primary_insurance_id",
            "primary_insurance_name",
            "secondary_insurance_id",
            "secondary_insurance_name",
            "dob",
            "notes",
            "req",
            "labtestlist",
            "apptype",
            "current_date"
        )


        var ids = SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, "")
        // Matched to myArrayList by index, 21 values. The seven values after the provider list
        // come from mData index 0, so only the first row's insurance, dob, note and req are sent.
        val myArrayValue = arrayOf(
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, ""),
            clientId,
            st.substring(1),
            otderId,
            ddate,
            allocatlity.substring(1),
            tubeData.substring(1),  //draw detail
            latitude.toString(),
            longitude.toString(),
            dexData.substring(1),
            providerItem.substring(1),
            mData.get(0).getPatient_insurance_primary_id(),
            mData.get(0).getPatient_insurance_primary(),
            mData.get(0).getPatient_insurance_secondary_id(),
            mData.get(0).getPatient_insurance_secondary(),
            mData.get(0).getDob(),
            mData.get(0).getNote(),
            mData.get(0).getReq(),
            checklist,
            "android",
            filename

        )


        // Forced to form encoding so the file parts below go into the same multipart body as the
        // fields.
        var builder = WebServiceHandler2.createMultiPartBuilder(myArrayList, myArrayValue)

        builder.setType(MultipartBody.FORM)
        val i = imglist.size
        // Each file part is named pid_ followed by the file name after the last "/". Path
        // "/x/y/img.jpg" for pid 7 is uploaded as "7_img.jpg", with the media type taken from the
        // second element of getFileNameAndType.
        for (index in 0 until i) {
            val fileNameAndType = WebServiceHandler2.getFileNameAndType(imglist[index].getPid() + "_" + imglist[index].getImg())
            builder.addFormDataPart(
                "attachment[]",
                imglist[index].getPid() + "_" + imglist[index].getImg().substring(imglist[index].getImg().lastIndexOf("/") + 1),
                RequestBody.create(
                    MediaType.parse(fileNameAndType[1]),
                    File(imglist[index].getImg())
                )
            )
        }

        val serviceTask = WebServiceHandler2(this)
        serviceTask.setServiceListener(object : WebServiceListener {

            override fun onResponse(response: String) {
                Log.e("AddMSG", response)
                runOnUiThread {
                    // Closes the progress dialog opened for this request before any alert is
                    // shown.
                    progressDialog?.dismiss()
                    try {
                        val json = JSONObject(response)

                        if (json.getString("status") == "OK") {

                            // handler.post queues this block, so the check below runs first. It
                            // sees 100 only if the counter thread already got there.
                            handler.post {

                                // Showing Current Progress Percentage inside ProgressBar
                                synchronized(this@RegularPatientActivity) {
                                    status = 100
                                }
                                progressbars!!.setProgress(100)
                                status
                            }


                            // If true, the dialog field is dismissed here as well. By then it may
                            // hold a search dialog opened after the submit.
                            if (status == 100) {
                                status
                                dialog!!.dismiss()
                            }
                            mAdapter.notifyDataSetChanged()


                            MyApplication.singleActionWarningAlert(
                                this@RegularPatientActivity,
                                json.getString("message"),
                                "Orders",
                                "Ok",
                                R.drawable.ic_circle_success,
                                R.color.fancyColorSuccess) {
                                onBackPressed()
                            }

                        } else {
                            MyApplication.errorAlert(
                                this@RegularPatientActivity,
                                json.getString("message"),
                                "Orders"
                            )
                        }
                    } catch (e: JSONException) {
                        // Bad JSON from the server shows an error alert, so the user is not left
                        // with no feedback.
                        e.printStackTrace()
                        MyApplication.errorAlert(this@RegularPatientActivity, "Unable to read the server response", "Orders")
                    }
                }
            }
        })
        serviceTask.postMultiPart( AppConstants.URL_collectpatientdata, builder)

    }


    override fun oneclick(list: ArrayList<TubeeModel>, text: TextView, posd: Int?) {
        Toast.makeText(this, "dd$list", Toast.LENGTH_LONG).show()

    }

    /**
     * Progress dialog with a bar and a percent label. A background thread moves status toward 100
     * while the request runs. msg is not shown.
     */
    fun showDialog(activity: Activity, msg: String) {

        dialog = Dialog(activity)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCancelable(true)
        dialog!!.setContentView(R.layout.dialog)

        progressbars = dialog!!.findViewById(R.id.progress_horizontal)

        val text: TextView = dialog!!.findViewById(R.id.value123)

        // Adds 1 every 200 ms, so going from 0 to 100 takes about 20 seconds. The loop ends once
        // status reaches 100, which happens at once if an earlier submit already left it there.
        val runnable = Runnable {
            while (status < 100) {

                // Checked again under the lock, so a 100 set by the main thread in between is not
                // pushed to 101.
                synchronized(this@RegularPatientActivity) {
                    if (status < 100) status += 1
                }

                // Update the progress bar and display the current value in text view
                try {
                    Thread.sleep(200)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

                // Views may only be changed on the main thread, so each step is posted to the
                // main-looper handler.
                handler.post {

                    // Showing Current Progress Percentage inside ProgressBar
                    progressbars!!.setProgress(status)


                    text.setText(status.toString() + "%")
                }
            }
        }
        Thread(runnable).start()

        dialog!!.show()
        // Width is set after show, where the window layout takes effect, so the dialog spans the
        // screen width.
        dialog!!.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

    }

    /**
     * Fetches the tests allowed for this client, tech and order. It appends them to the shared
     * tubeDataArrayList and refreshes the adapter.
     */
    fun get_collectedTude() {


        var ids = SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, "")
        val myArrayList = arrayOf("client_id", "tech_id", "order_id")
        val myArrayValue = arrayOf(clientId, ids, otderId)

        val builder = WebServiceHandler.createBuilder(myArrayList, myArrayValue)
        val serviceTask = WebServiceHandler(this)
        serviceTask.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Clients labtestdata", response)
                runOnUiThread {
                    try {
                        val json = JSONObject(response)

                        // Read before status is checked, so a reply without labtestdata throws
                        // JSONException even when status is not OK. The exception is caught below.
                        val jarray = json.getJSONArray("labtestdata")
                        if (json.getString("status") == "OK") {
                            for (i in 0 until jarray.length()) {
                                val jobj = jarray.getJSONObject(i)

                                val tubeda = TubeData()
                                tubeda.setTubeName(jobj.getString("test_code"))
                                tubeda.setTubeId(jobj.getInt("labtest_id"))

                                // Appends without clearing, so each call adds the tests again.
                                // onCreate calls it once.
                                tubeDataArrayList.add(tubeda)
                            }

                            mAdapter.swapData(
                                mData,
                                patientsArrayList,
                                tubeDataArrayList,
                                mRecyclerView, "1",
                                galleryaccessinapp,
                                labtestrequired,
                                hidepatientdxcodeinapp,
                                hidepatientproviderinapp,
                                hidepatientinsuranceinapp,
                                apphidereqincollectscreen,
                                apphidereturnvisitincollectscreen,
                                apphidelabtestincollectscreen,
                                strArray, fullltubeStr, fulllabtestStr, dobStatus
                            )


                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        })

        serviceTask.post(AppConstants.URL_testcollectedlist, builder, true)
    }


    /**
     * Primary insurance search. It starts with the full insuranceList, filters on every non-empty
     * change of the search text, and sends a pick to itemsclick through deleteclicks.
     */
    private fun insuranceSearchLabDialogs() {


        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val deviceWidth = size.x

        dialog = Dialog(this)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog!!.setContentView(R.layout.layout_new_spinner)
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog!!.window!!.attributes)
        lp.width = deviceWidth - 80
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog!!.window!!.attributes = lp

        val searchableSpinner = dialog!!.findViewById(R.id.newspinner) as EditText
        val recline = dialog!!.findViewById(R.id.recline) as RecyclerView
        val iv_cancel = dialog!!.findViewById(R.id.iv_cancel) as ImageView


        iv_cancel.setOnClickListener {

            dialog!!.dismiss()

        }


        // The first list is the full insuranceList. A filtered list is used only after the user
        // has typed.
        recline.layoutManager = LinearLayoutManager(this)


        insuranceSearchAdapter =
            InsuranceSearchAdapter(this, insuranceList, 0)
        recline.adapter = insuranceSearchAdapter
        insuranceSearchAdapter!!.deleteclicks(this)

        // Case-insensitive substring match in the default locale. Typing "al" against ALPHA, BETA
        // and SALT keeps ALPHA and SALT. Clearing the text does not filter, so the last filtered
        // list stays on screen.
        searchableSpinner.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                if (s.toString() != "") {
                    val charText = s.toString().lowercase(Locale.getDefault())

                    // A new list object on each change, so an adapter built earlier keeps the list
                    // it was given.
                    secondSearchlist = ArrayList()
                    for (i in firstSearchlist.indices) {
                        val text = firstSearchlist[i].toString().lowercase(Locale.getDefault())
                        if (text.contains(charText)) {
                            secondSearchlist.add(firstSearchlist[i].toString())
                        }
                    }
                    recline.layoutManager = LinearLayoutManager(this@RegularPatientActivity)
                    insuranceSearchAdapter = InsuranceSearchAdapter(
                        this@RegularPatientActivity, secondSearchlist,
                        0
                    )
                    recline.adapter = insuranceSearchAdapter
                    insuranceSearchAdapter!!.deleteclicks(this@RegularPatientActivity)

                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        dialog!!.show()

    }

    /**
     * Secondary insurance search. It matches against the same firstSearchlist and writes the same
     * secondSearchlist, and its adapter reports picks to seconitemclick.
     */
    private fun insuranceSearchLabDialogs2() {


        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val deviceWidth = size.x

        dialog = Dialog(this)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog!!.setContentView(R.layout.layout_new_spinner)
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog!!.window!!.attributes)
        lp.width = deviceWidth - 80
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog!!.window!!.attributes = lp


        val searchableSpinner = dialog!!.findViewById(R.id.newspinner) as EditText
        val recline = dialog!!.findViewById(R.id.recline) as RecyclerView
        recline.layoutManager = LinearLayoutManager(this@RegularPatientActivity)
        insuranceSearchAdapter2 =
            InsuranceSearchAdapter2(this, insuranceList, 0)
        recline.adapter = insuranceSearchAdapter2
        insuranceSearchAdapter2!!.deleteclicks(this)
        val iv_cancel = dialog!!.findViewById(R.id.iv_cancel) as ImageView


        iv_cancel.setOnClickListener {

            dialog!!.dismiss()

        }

        searchableSpinner.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                if (s.toString() != "") {
                    val charText = s.toString().lowercase(Locale.getDefault())

                    secondSearchlist = ArrayList()
                    for (i in firstSearchlist.indices) {
                        val text = firstSearchlist[i].toString().lowercase(Locale.getDefault())
                        if (text.contains(charText)) {
                            secondSearchlist.add(firstSearchlist[i].toString())
                        }
                    }
                    recline.layoutManager = LinearLayoutManager(this@RegularPatientActivity)
                    insuranceSearchAdapter2 = InsuranceSearchAdapter2(
                        this@RegularPatientActivity, secondSearchlist,
                        0
                    )
                    recline.adapter = insuranceSearchAdapter2
                    insuranceSearchAdapter2!!.deleteclicks(this@RegularPatientActivity)

                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        dialog!!.show()

    }


    /**
     * Ethnicity search built the same way. It filters enthifirstSearchlist into
     * enthisecondSearchlist, and picks go to enthcityitemclick.
     */
    private fun enthcitySearchLabDialogs2() {


        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val deviceWidth = size.x

        dialog = Dialog(this)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog!!.setContentView(R.layout.layout_new_spinner)
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog!!.window!!.attributes)
        lp.width = deviceWidth - 80
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog!!.window!!.attributes = lp


        val searchableSpinner = dialog!!.findViewById(R.id.newspinner) as EditText
        val recline = dialog!!.findViewById(R.id.recline) as RecyclerView
        recline.layoutManager = LinearLayoutManager(this@RegularPatientActivity)
        enthicitySearchAdapter2 =
            EnthicitySearchAdapter2(this, ethnicityList, 0)
        recline.adapter = enthicitySearchAdapter2
        enthicitySearchAdapter2!!.deleteclicks(this)

        searchableSpinner.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                if (s.toString() != "") {
                    val charText = s.toString().lowercase(Locale.getDefault())

                    enthisecondSearchlist = ArrayList()
                    for (i in enthifirstSearchlist.indices) {
                        val text = enthifirstSearchlist[i].toString().lowercase(Locale.getDefault())
                        if (text.contains(charText)) {
                            enthisecondSearchlist.add(enthifirstSearchlist[i].toString())
                        }
                    }
                    recline.layoutManager = LinearLayoutManager(this@RegularPatientActivity)
                    enthicitySearchAdapter2 = EnthicitySearchAdapter2(
                        this@RegularPatientActivity, enthisecondSearchlist,
                        0
                    )
                    recline.adapter = enthicitySearchAdapter2
                    enthicitySearchAdapter2!!.deleteclicks(this@RegularPatientActivity)

                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        dialog!!.show()

    }

    /**
     * Maps the picked name back to its id through its index in the full list, which also works for
     * filtered lists. Names [A, B, C] with ids [10, 20, 30] and filtered list [C] at position 0
     * give index 2 and id "30". A repeated name resolves to its first index, and a missing name
     * gives -1, which throws.
     */
    override fun itemsclick(list: ArrayList<String>, position: Int, positions: Int) {
        primary_no = insuranceNUmbeList.get(insuranceList.indexOf(list.get(position))).toString()
        dialog!!.dismiss()
        spinner_primary_no!!.setText(list.get(position).toString())
    }

    /**
     * Same lookup as itemsclick, but it fills secon_no and the secondary field.
     */
    override fun seconitemclick(list: ArrayList<String>, position: Int, positions: Int) {
        secon_no = insuranceNUmbeList.get(insuranceList.indexOf(list.get(position))).toString()
        dialog!!.dismiss()
        spinner_secondary_no!!.setText(list.get(position).toString())
    }

    /**
     * Same lookup against the ethnicity lists. It sets the ethnicity id and the shown name.
     */
    override fun enthcityitemclick(list: ArrayList<String>, position: Int, positions: Int) {
        ethnicity = ethnicityNumberList.get(ethnicityList.indexOf(list.get(position))).toString()
        dialog!!.dismiss()
        spinner_enthicity!!.setText(list.get(position).toString())

    }


    /**
     * Fetches the order and its patient and adds that patient as a new row, with the order's
     * tests, dx codes, collected tests, provider and insurance, then refreshes the adapter.
     */
    private fun getPatientData(clientId: String, patientID: String, orderId: String) {

        var ids = SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, "")
        val myArrayValue = arrayOf(ids, orderId, patientID, clientId)
        val myArrayList = arrayOf("tech_id", "order_id", "patient_id", "client_id")
        val builder = WebServiceHandler.createBuilder(myArrayList, myArrayValue)
        val serviceTask = WebServiceHandler(this)
        serviceTask.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("DASHBOARD", response)
                runOnUiThread {
                    try {
                        val json = JSONObject(response)

                        val dexitems = ArrayList<DxcodeItem>()
                        val tubeModels = ArrayList<TubeeModel>()

                        val gson = GsonBuilder().create()

                        if (json.getString("status") == "OK") {


                            val jSONObject = json.getJSONObject("orderdetails")



                            // Both strings are kept in fields and passed on every later swapData.
                            // getString throws if a key is missing, which skips the rest of this
                            // reply.
                            fulllabtestStr = jSONObject.getString("fulllabtest_information")
                            fullltubeStr = jSONObject.getString("fulltesttube_information")
                            val aa = fulllabtestStr

                            // Splitting on "]," removes that text from every piece but the last.
                            // "[a],[b]" gives "[a" and "[b]".
                            val strArr = aa.split("],").toTypedArray()
                            strArray = strArr.toCollection(ArrayList())


                            val patinetJsonObejct = jSONObject.getJSONObject("patientdetails")
                            val pName = patinetJsonObejct["patient_name"]
                            val patient_dob = patinetJsonObejct["patient_dob"].toString()
                            val patient_insurance_primary =
                                patinetJsonObejct["patient_insurance_primary"].toString()
                            val patient_insurance_primary_id =
                                patinetJsonObejct["patient_insurance_primary_id"].toString()
                            val patient_insurance_secondary =
                                patinetJsonObejct["patient_insurance_secondary"].toString()
                            val patient_insurance_secondary_id =
                                patinetJsonObejct["patient_insurance_secondary_id"].toString()


                            val tubeDataArray = ArrayList<TubeData>()
                            for (i in 0 until jSONObject.getJSONArray("labtest").length()) {

                                val tube_json =
                                    jSONObject.getJSONArray("labtest").getJSONObject(i)

                                val temp = TubeData()


                                temp.setTubeName(tube_json.getString("test_code"))
                                temp.setTubeId(tube_json.getInt("labtest_id"))

                                tubeDataArray.add(temp)

                            }

                            // Each dx code becomes a DxcodeItem of text and value, and the list is
                            // stored on the row as Gson JSON text.
                            for (i in 0 until jSONObject.getJSONArray("dxcode").length()) {
                                val json4 = jSONObject.getJSONArray("dxcode").getJSONObject(i)

                                val dexdata = DxcodeItem(json4.getString("text"), json4.getString("value"))
                                dexitems.add(dexdata)

                            }

                            val dexitems1 = gson.toJson(dexitems)
                            val tubeItems = gson.toJson(tubeDataArray)


                            // Each collected test becomes a TubeeModel with its first two fields
                            // empty, followed by labtest id, test code, tube name and tube id.
                            for (i in 0 until jSONObject.getJSONArray("testcollected").length()) {
                                val object1 = jSONObject.getJSONArray("testcollected").getJSONObject(i)


                                val aa = TubeeModel(
                                    "",
                                    "",
                                    object1.getString("labtest_id"),
                                    object1.getString("test_code"),
                                    object1.getString("tube_name"),
                                    object1.getString("testtube_id")
                                )
                                tubeModels.add(aa)
                            }

                            var pname = ""
                            // The loop overwrites pname on each entry, so only the last
                            // provider_id remains. An empty array leaves it as "".
                            for (i in 0 until jSONObject.getJSONArray("orderProviders").length()) {
                                val object1 = jSONObject.getJSONArray("orderProviders").getJSONObject(i)

                                pname = object1.get("provider_id").toString()
                            }


                            val ssss = gson.toJson(tubeModels)

                            // Appended to mData, which may already hold rows added with the add
                            // row button before this reply arrived.
                            mData.add(
                                PatientModel(
                                    pId,
                                    pName.toString(),
                                    patient_dob,
                                    "",
                                    "", "", "",
                                    tubeItems,
                                    dexitems1,
                                    pname,
                                    patient_insurance_primary,
                                    patient_insurance_primary_id,
                                    patient_insurance_secondary,
                                    patient_insurance_secondary_id,
                                    ssss, "", "", ""

                                )
                            )


                            mAdapter.swapData(
                                mData,
                                patientsArrayList,
                                tubeDataArrayList,
                                mRecyclerView, "1",
                                galleryaccessinapp,
                                labtestrequired,
                                hidepatientdxcodeinapp,
                                hidepatientproviderinapp,
                                hidepatientinsuranceinapp, apphidereqincollectscreen,
                                apphidereturnvisitincollectscreen,
                                apphidelabtestincollectscreen, strArray, fullltubeStr, fulllabtestStr, dobStatus
                            )


                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        })


        serviceTask.post(AppConstants.URL_patientorderdata, builder, true)
    }



    /**
     * Without a location permission it returns and requests nothing. latitude and longitude then
     * stay 0.0 and are sent as "0.0".
     */
    fun getLocation() {
        if (ActivityCompat.checkSelfPermission(
                this,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // lastLocation returns a cached fix and does not start tracking. The listener runs later,
        // so a submit made before it fires sends 0.0.
        fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            // Got last known location. In some rare situations this can be null.
            if (location != null) {
                latitude = location.latitude
                longitude = location.longitude
            }
        }
    }



    /**
     * Rebuilds the three locality lists. The placeholder goes first in each, and reply entries are
     * appended after it in matching order.
     */
    fun get_simpleLocality() {
        localityList.clear()
        localityListid.clear()
        localityListvalue.clear()
        // This placeholder text is what the update button compares a row's locality against, so
        // the two strings must match.
        localityList.add("Select Locality")
        localityListid.add("Select Locality")
        localityListvalue.add("Select Locality")
        val myArrayList = arrayOf("tech_id")
        val myArrayValue = arrayOf("")
        val builder = WebServiceHandler.createBuilder(myArrayList, myArrayValue)
        val serviceTask = WebServiceHandler(this)
        serviceTask.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("loclityssss", response)
                runOnUiThread {
                    try {
                        val json = JSONObject(response)

                        if (json.getString("status") == "OK") {


                            val array = json.getJSONArray("localitylist")
                            for (i in 0 until array.length()) {
                                val object1 = array.getJSONObject(i)
                                val locality_id = object1["locality_id"].toString()
                                val locality_name = object1["locality_name"].toString()
                                val locality_value = object1["locality_value"].toString()

                                localityListid.add(locality_id)
                                localityList.add(locality_name)
                                localityListvalue.add(locality_value)
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        })


        serviceTask.post(AppConstants.URL_samplelocalityList, builder, true)
    }

}
