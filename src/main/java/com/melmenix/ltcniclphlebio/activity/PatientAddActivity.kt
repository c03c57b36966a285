/*
 * Collects samples for patients under one order for one client. onCreate starts five web requests:
 * patients, lab tests, insurance names, ethnicity names and draw localities. It also shows
 * AddPatientAdapter over mData, a list of PatientModel rows that begins with one empty row. The
 * patient and lab-test replies push the server flags and loaded lists into the adapter through
 * swapData, so mAdapter has to exist before those replies arrive. The Update button checks every
 * row and then calls addMessage, which joins row values into comma- or '@'-separated strings and
 * posts them as a multipart form with any attached images. A separate popup adds a new patient
 * through submitData. Its insurance and ethnicity search dialogs store the chosen ids in activity
 * fields that submitData reads later.
 */
package com.melmenix.ltcniclphlebio.activity

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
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
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.DatePicker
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
import androidx.fragment.app.FragmentManager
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
 * Receives row callbacks from AddPatientAdapter (IMyPatientHandler), tube picks from TueDIalog,
 * and name picks from the two insurance search adapters and the ethnicity search adapter. All of
 * these write into this activity's shared fields.
 */
class PatientAddActivity : AppCompatActivity(), IMyPatientHandler, TueDIalog.Clicks,
    InsuranceSearchAdapter.ItemClicks, InsuranceSearchAdapter2.ItemClicks, EnthicitySearchAdapter2.ItemClicks {

    lateinit var binding: ActivityPatientAddBinding
    private lateinit var etcymnder: EditText
    private lateinit var txtTitle: TextView
    private lateinit var ettime: EditText
    private lateinit var txtOrder: TextView
    /**
     * clientId, otderId and ppname are built as "" + the extra. A missing extra therefore becomes
     * the text "null", not an empty string, and that text is what goes into every request body.
     */
    var clientId = ""
    var otderId = ""
    var ppname = ""
    /**
     * A single slot shared by the "Please Wait" progress dialog and by the insurance and ethnicity
     * search dialogs. Each of these assigns it when opened. The item-click callbacks dismiss
     * whatever dialog the slot currently holds.
     */
    var dialog: Dialog? = null
    /**
     * strArray, fullltubeStr and fulllabtestStr are passed to every swapData call just as they
     * are. Nothing shown in this class fills them.
     */
    var fullltubeStr = ""
    internal var strArray = ArrayList<String>()
    /**
     * Reset on every Update click. addMessage then appends ",name" for each row whose provider is
     * not the "select provider" placeholder and sends the result with its first character dropped.
     */
    var providerItem = ""
    var datepicker: DatePickerDialog? = null

    /**
     * Server-driven display flags, overwritten in getPatient only when the reply contains the
     * matching key. Until then, these defaults are what swapData sends to the adapter.
     * labtestrequired == 1 makes the Update button reject rows that have no collected tests.
     * newpatientinsurancerequired == 1 makes the add-patient popup require a primary insurance.
     */
    var galleryaccessinapp = 1
    var newpatientinsurancerequired = 0
    var hidepatientdxcodeinapp = 1
    var dobStatus = 0
    var apphidereqincollectscreen = 1
    var apphidelabtestincollectscreen = 1
    var apphidereturnvisitincollectscreen = 1
    var hidepatientproviderinapp = 1
    var labtestrequired = 0
    var hidepatientinsuranceinapp = 0

    /**
     * Created while the activity is being constructed on the main thread, so the Runnables posted
     * to it by the progress thread and by addMessage run on the UI thread.
     */
    val handler = Handler()
    @Volatile
    var status = 0
    var mAdapter: AddPatientAdapter? = null
    /**
     * One PatientModel per on-screen row, holding the values the adapter collects. It starts with
     * a single empty row and must never be empty when Update is pressed, because addMessage reads
     * mData.get(0).
     */
    var mData = ArrayList<PatientModel>()
    var progressbars: ProgressBar? = null
    var state = ""
    var city = ""
    /**
     * Patient details from the add-patient popup. They are kept as activity fields and not as
     * locals because submitData reads them from here. Values left from an earlier popup stay until
     * the next Update press overwrites them.
     */
    var mrn = ""
    var zip = ""
    var address = ""
    var room = ""
    var msp = ""
    var station = ""
    var race = ""
    var floor = ""
    var bed = ""
    var ethnicity = ""
    var fulllabtestStr = ""
    /**
     * Insurance ids chosen in the search dialogs: primary_no by itemsclick and secon_no by
     * seconitemclick. Both stay "" until a name is picked, and the new-patient check depends on
     * that.
     */
    var secon_no = ""
    var primary_no = ""
    var stsrcondaryno = ""
    var stsrcondaryGrono = ""
    var stprimaryNo = ""
    var stprimaryGrpNo = ""

    /**
     * Search lists. firstSearchlist holds all loaded insurance names and secondSearchlist holds
     * the filtered names. The primary and secondary insurance dialogs share both of them. The
     * enthi pair does the same job for ethnicity names.
     */
    var secondSearchlist = ArrayList<String>()
    var enthisecondSearchlist = ArrayList<String>()
    var enthifirstSearchlist = ArrayList<String>()
    var firstSearchlist = ArrayList<String>()
    private lateinit var insuranceSearchAdapter: InsuranceSearchAdapter
    private lateinit var insuranceSearchAdapter2: InsuranceSearchAdapter2
    private lateinit var enthicitySearchAdapter2: EnthicitySearchAdapter2
    private lateinit var spinner_primary_no: EditText
    private lateinit var spinner_secondary_no: EditText
    private lateinit var spinner_enthicity: EditText
    private lateinit var mListView: RecyclerView
    private var mTubeDrawnAdapter: NeiewAdapter? = null
    /**
     * Last date chosen in show_Datepicker, stored with a 1-based month.
     */
    private var mDay: Int = 0
    private var mYear: Int = 0
    private var mMonth: Int = 0
    internal lateinit var mRecyclerView: RecyclerView
    var dexsecondSearchlist = ArrayList<String>()
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Start at 0.0 and are replaced only if getLocation gets a non-null last known location.
     * Because that lookup is asynchronous, a submit can still send 0.0.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    internal val patientsArrayList = ArrayList<AddPatientData>()
    /**
     * insuranceList and insuranceNUmbeList are parallel lists: index i holds a name and that
     * name's id. The item-click callbacks depend on this alignment. ethnicityList and
     * ethnicityNumberList follow the same rule.
     */
    private val insuranceList = ArrayList<String>()
    private val insuranceNUmbeList = ArrayList<String>()
    private val ethnicityList = ArrayList<String>()
    private val ethnicityNumberList = ArrayList<String>()
    /**
     * Lab tests loaded by get_collectedTude, stored as TubeData (test_code as the name, labtest_id
     * as the id). The list is passed to the adapter and to TueDIalog.
     */
    internal val tubeDataArrayList = ArrayList<TubeData>()

    /**
     * Three parallel locality lists: display name, value and id. get_simpleLocality puts the
     * placeholder "Select Locality" at index 0 of each, so the server entries line up from index
     * 1.
     */
    private val localityListvalue=ArrayList<String>()
    private val localityList=ArrayList<String>()
    private val localityListid=ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPatientAddBinding.inflate(layoutInflater)
        setContentView(binding.root)
        etcymnder = findViewById(R.id.etcymnder) as EditText
        ettime = findViewById(R.id.ettime) as EditText
        txtOrder = findViewById(R.id.txtOrder) as TextView
        txtTitle = findViewById(R.id.txtTitle) as TextView

        // The string concatenation turns a null extra into "null" instead of leaving the field
        // empty.
        clientId = "" + intent.getStringExtra("clientId")
        otderId = "" + intent.getStringExtra("otderId")
        ppname = "" + intent.getStringExtra("ppname")

        txtTitle.setText(ppname)
        // The lookup requests run in parallel and fill their lists when the replies arrive. Any
        // order of replies is handled, because each reply either pushes its data through swapData
        // or fills a list that the adapter or a dialog reads later.
        txtOrder.setText("Change the order status for #Order-" + otderId)
        get_enthcitylist()
        get_inaurnacelist()
        get_simpleLocality()
        get_collectedTude()
        getPatient()
        val crashButton = Button(this)
        crashButton.setText("Crash!")

        // The first, blank row. It has eighteen empty strings, one for each PatientModel
        // constructor argument.
        mData.add(PatientModel("", "", "", "", "", "", "", "", "", "","","","","","","","",""))

        mRecyclerView = findViewById<View>(R.id.recyclerView) as RecyclerView
        // Checks the rows in order and stops at the first row that fails, with a toast. A row
        // fails for an empty patient name, the "Select Locality" placeholder, or, when
        // labtestrequired is 1, tube JSON that is "" or "[]". Only when every row passes does
        // addMessage run.
        binding.btnUpdate.setOnClickListener {
            providerItem = ""
            for (i in mData) {
                if (i.getName().equals("")) {
                    Toast.makeText(this, "Please Select Patient Name", Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }
                if (i.getLocaLITY().equals("Select Locality")) {
                    Toast.makeText(this, "Please Select Draw Locality", Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }

                // A row still on the provider placeholder seeds providerItem with two spaces. This
                // keeps the string non-empty for the substring(1) in addMessage even when no row
                // picked a provider.
                if (i.getProvider_name().equals("select provider")) {
                    providerItem="  "
                }

                if (labtestrequired==1){
                    if (i.getTubeModelsItems().equals("") || i.getTubeModelsItems().equals("[]")) {
                        Toast.makeText(this, "Please Select Test Collected", Toast.LENGTH_LONG)
                            .show()
                        return@setOnClickListener
                    }
                }
                i.getDexname().equals("")
            }

            addMessage(clientId)
        }
        binding.btnCancel.setOnClickListener {
            onBackPressed()

        }

        // The third argument, reverseLayout = true, draws item 0 at the bottom, so rows added
        // later stack above the first one.
        mRecyclerView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true))

        mAdapter = AddPatientAdapter(this, mData, patientsArrayList, tubeDataArrayList, this,clientId,localityList,localityListvalue)
        mRecyclerView.setAdapter(mAdapter)
        // Appends a blank row and resends the full state to the adapter. The "2" and the flag
        // values match the arguments of the other swapData calls, so added rows honour the same
        // server flags.
        binding.btnAddRow.setOnClickListener {
            val size = mData.size
            Log.e("size", "" + size)
            mData.add(PatientModel("", "", "", "", "", "", "", "", "", "","","","","","","","",""))
            mAdapter!!.swapData(mData, patientsArrayList, tubeDataArrayList, binding.recyclerView,"2",galleryaccessinapp,labtestrequired,hidepatientdxcodeinapp,hidepatientproviderinapp,hidepatientinsuranceinapp,apphidereqincollectscreen,apphidereturnvisitincollectscreen,apphidelabtestincollectscreen,strArray,fullltubeStr,fulllabtestStr,dobStatus)
        }
        val c = Calendar.getInstance()
        val hous = c[Calendar.HOUR_OF_DAY]
        val minuts = c[Calendar.MINUTE]
        val s1 = "" + hous + ":" + minuts
        // Pre-fills the draw time as 24-hour HH:mm and the draw date as MM/dd/yyyy using the
        // current clock. addMessage later joins the two fields with no separator between them.
        try {
            val dates = Date()
            val format: DateFormat = SimpleDateFormat("HH:mm")
            System.out.println(format.format(dates))
            ettime.setText(format.format(dates))
            val date: Date = Calendar.getInstance().getTime()
            val dateFormat = SimpleDateFormat("MM/dd/yyyy")
            val formatedDate: String = dateFormat.format(date)
            System.out.println(formatedDate)
            etcymnder.setText(formatedDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Tapping either field replaces the pre-filled value through a picker. Both pickers write
        // zero-padded text in the same formats.
        ettime.setOnClickListener {
            showCustomTimePicker(ettime)
        }
        etcymnder.setOnClickListener {
            calender(etcymnder)
        }
        // The client must be created before getLocation, which reads fusedLocationClient.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        getLocation()
    }

    /**
     * Posts client_id and, on an "OK" reply, reads the optional flags. A key that is missing
     * leaves its default in place. It then appends each entry of patientdatadetails.patientdata to
     * patientsArrayList and refreshes the adapter. A missing or malformed field throws
     * JSONException, which skips the rest of the reply. Any patients already appended stay in the
     * list, but swapData is not called.
     */
    private fun getPatient() {
        val keyArray = arrayOf(
            "client_id"
        )
        val valueArray = arrayOf(
            clientId
        )
        val builder = WebServiceHandler.createBuilder(keyArray, valueArray)
        val handler = WebServiceHandler(this)
        handler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Clients", response)
                runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        if (jsonObject.getString("status") == "OK") {
                            if (jsonObject.has("galleryaccessinapp")) {
                                galleryaccessinapp = jsonObject.getInt("galleryaccessinapp")

                            }
                            if (jsonObject.has("newpatientinsurancerequired")) {
                                newpatientinsurancerequired =
                                    jsonObject.getInt("newpatientinsurancerequired")

                            }

                            if (jsonObject.has("hidepatientdxcodeinapp")) {
                                hidepatientdxcodeinapp =
                                    jsonObject.getInt("hidepatientdxcodeinapp")
                            }
                            if (jsonObject.has("apphidereqincollectscreen")) {
                                apphidereqincollectscreen =
                                    jsonObject.getInt("apphidereqincollectscreen")
                            }

                            if (jsonObject.has("apphidelabtestincollectscreen")) {
                                apphidelabtestincollectscreen =
                                    jsonObject.getInt("apphidelabtestincollectscreen")
                            }
                            if (jsonObject.has("apphidereturnvisitincollectscreen")) {
                                apphidereturnvisitincollectscreen = jsonObject.getInt("apphidereturnvisitincollectscreen")
                            }
                            if (jsonObject.has("appeditpatientdobcollectscreen")) {
                                dobStatus = jsonObject.getInt("appeditpatientdobcollectscreen")
                            }

                            if (jsonObject.has("hidepatientproviderinapp")) {
                                hidepatientproviderinapp =
                                    jsonObject.getInt("hidepatientproviderinapp")
                            }
                            if (jsonObject.has("labtestrequired")) {
                                labtestrequired =
                                    jsonObject.getInt("labtestrequired")

                            }
                            if (jsonObject.has("hidepatientinsuranceinapp")) {
                                hidepatientinsuranceinapp =
                                    jsonObject.getInt("hidepatientinsuranceinapp")

                            }
                            // patientdatadetails is required. Its absence throws into the catch
                            // below, so the adapter gets no flags and no patients.
                            val patientsArray = jsonObject.getJSONObject("patientdatadetails")
                            // length() counts the object's keys, so an empty object {} skips both
                            // arrays and the swapData call.
                            if (patientsArray.length() > 0) {
                                val jsonArrayTude = patientsArray.getJSONArray("testtubedata")
                                // Tube entries are parsed but not kept
                                for (i in 0 until jsonArrayTude.length()) {
                                    val data = jsonArrayTude.getJSONObject(i)
                                    val tubeData = TubeData()
                                    tubeData.setTubeName(data.getString("tube_name"))
                                    tubeData.setTubeId(data.getInt("testtube_id"))
                                }
                                val jsonArrayPatient = patientsArray.getJSONArray("patientdata")
                                for (i in 0 until jsonArrayPatient.length()) {
                                    val data = jsonArrayPatient.getJSONObject(i)
                                    val patientData = AddPatientData()
                                    patientData.setPatient_id(data.getString("patient_id"))
                                    patientData.setPatient_name(data.getString("patient_name"))
                                    patientData.setPatient_dob(data.getString("patient_dob"))

                                    patientData.setPatient_insurance_primary(
                                        data.getString(
                                            "patient_insurance_primary"
                                        )
                                    )
                                    patientData.setPatient_insurance_primary_id(
                                        data.getString(
                                            "patient_insurance_primary_id"
                                        )
                                    )
                                    patientData.setPatient_insurance_secondary(
                                        data.getString(
                                            "patient_insurance_secondary"
                                        )
                                    )
                                    patientData.setPatient_insurance_secondary_id(
                                        data.getString(
                                            "patient_insurance_secondary_id"
                                        )
                                    )
                                    // Each patient is tagged with this screen's clientId so the
                                    // adapter can tell which client it belongs to.
                                    patientData.setClientId(clientId)

                                    patientsArrayList.add(patientData)

                                }
                                Log.e("TubeListSize",
                                    " Size ${tubeDataArrayList.size} : ${tubeDataArrayList}"
                                )
                                // Pushes the freshly read flags together with the patient and test
                                // lists. This and the get_collectedTude reply are the two places
                                // where server data reaches the adapter.
                                mAdapter!!.swapData(
                                    mData,
                                    patientsArrayList,
                                    tubeDataArrayList,
                                    mRecyclerView,
                                    "2",galleryaccessinapp,labtestrequired,hidepatientdxcodeinapp,hidepatientproviderinapp,hidepatientinsuranceinapp,apphidereqincollectscreen,apphidereturnvisitincollectscreen,apphidelabtestincollectscreen,strArray,fullltubeStr,fulllabtestStr,dobStatus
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
        handler.post(AppConstants.URL_GET_PATIENTS_DATA, builder, true)
    }

    override fun selectPatientName(data: ArrayList<AddPatientData>) {
    }

    /**
     * TueDIalog reads its entries from the static TueDIalog.list, so the list must be assigned
     * before show(). The data and holder arguments are not used here.
     */
    override fun selectTubeName(
        data: ArrayList<TubeData>,
        holder: AddPatientAdapter.AddPatientAdapterViewHolder
    ) {
        val fm: FragmentManager = getSupportFragmentManager()
        TueDIalog.list = tubeDataArrayList
        val myDialogFragment: TueDIalog = TueDIalog()
        myDialogFragment.show(fm, "PioneersFragment_tag")
    }

    /**
     * Shows the loaded lab tests (tubeDataArrayList) through NeiewAdapter inside an AlertDialog
     * that has a message but no buttons.
     */
    fun logdialog() {
        val alert = AlertDialog.Builder(this)
        alert.setMessage("Are you sure you want to Logout?")
        var inflater = this.layoutInflater
        val view = inflater.inflate(R.layout.recycler_layout, null)
        alert.setView(view)
        mListView = view.findViewById(R.id.listview) as RecyclerView
        mTubeDrawnAdapter = NeiewAdapter(this, tubeDataArrayList)
        val ll = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mListView.setLayoutManager(ll)
        mListView.setAdapter(mTubeDrawnAdapter)
        val dialog = alert.create()
        dialog.show()
    }

    /**
     * Shows the loaded lab tests in a recycler inside an AlertDialog titled "Choose Tube Draw".
     */
    private fun showDialogTubeDraw(holder: AddPatientAdapter.AddPatientAdapterViewHolder) {
        val selectedList: ArrayList<Int> = ArrayList()
        val builderSingle = AlertDialog.Builder(this)
        var inflater: LayoutInflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.recycler_layout, null)
        mListView = dialogView.findViewById(R.id.listview)
        val dialog = builderSingle.create()
        dialog.setView(dialogView)

        // Clearing these two window flags lets views inside the custom layout take focus and bring
        // up the soft keyboard.
        val window: Window = dialog.getWindow()!!
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

        mTubeDrawnAdapter = NeiewAdapter(this, tubeDataArrayList)
        val ll = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mListView.setLayoutManager(ll)
        mListView.setAdapter(mTubeDrawnAdapter)
        dialog.setTitle("Choose Tube Draw")
        builderSingle.setNegativeButton(
            "cancel"
        ) { dialogInterface, i -> dialogInterface.dismiss() }

        builderSingle.setPositiveButton(
            "DONE"
        ) { dialog, which ->
            val selectedStrings: MutableList<String> = ArrayList()
            for (i in selectedList) {
            }
            Toast.makeText(
                applicationContext,
                "Items selected are: " + Arrays.toString(selectedStrings.toTypedArray()),
                Toast.LENGTH_SHORT
            )
                .show()
        }
        dialog.show()
        val window1: Window = dialog.getWindow()!!
        // setLayout is applied after show(). The size is a fixed 600 by 1200 pixels, whatever the
        // screen density.
        window1.setLayout(600, 1200)
    }

    /**
     * Adapter callback for a row's "add new patient" action. The row position is passed through so
     * that the submit reply can be tied back to that row.
     */
    override fun addNewPatent(
        data: ArrayList<AddPatientData>,
        holder: AddPatientAdapter.AddPatientAdapterViewHolder,
        position: Int
    ) {
        this.showDialogAddPatation(holder,position)
    }

    /**
     * Reads the adapter's current data first so that edits made inside the rows are kept, then
     * removes the row and attaches a new adapter built with the constructor arguments only. The
     * flag values that the other paths send through swapData are not passed to this new adapter.
     */
    override fun removeRow(position: Int) {
        this.mData = this.mAdapter!!.data
        mData.removeAt(position)
        mAdapter = AddPatientAdapter(this, mData, patientsArrayList, tubeDataArrayList, this,clientId,localityList,localityListvalue)
        mRecyclerView.setAdapter(mAdapter)
    }

    /**
     * Builds the new-patient popup at the screen width minus 80 pixels and wires its search fields
     * to the insurance and ethnicity dialogs. Update checks the required fields and then calls
     * submitData, or shows a toast.
     */
    private fun showDialogAddPatation(
        holder: AddPatientAdapter.AddPatientAdapterViewHolder,
        position: Int
    ) {
        val context: Context = this
        val activity: Activity = context as Activity
        val display: Display = activity.getWindowManager().getDefaultDisplay()
        val size = Point()
        display.getSize(size)
        val deviceWidth: Int = size.x
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.add_patient_pop_row)
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(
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
        val etFirstName: EditText = dialog.findViewById(R.id.etFirstName)
        val etprimaryGrp: EditText = dialog.findViewById(R.id.etprimaryGrp)
        val etprimarysingle: EditText = dialog.findViewById(R.id.etprimarysingle)
        spinner_secondary_no = dialog.findViewById(R.id.spinner_secondary)
        val etpsecondaaryGrp: EditText = dialog.findViewById(R.id.etpsecondaaryGrp)
        val etsecondarysingle: EditText = dialog.findViewById(R.id.etsecondarysingle)
        val etStreetAddress: EditText = dialog.findViewById(R.id.etStreetAddress)
        val etState: EditText = dialog.findViewById(R.id.etState)
        val etStation: EditText = dialog.findViewById(R.id.etStation)
        val etCity: EditText = dialog.findViewById(R.id.etCity)
        val etZip: EditText = dialog.findViewById(R.id.etZip)
        val etMRN: EditText = dialog.findViewById(R.id.etMRN)
        val etFloor: EditText = dialog.findViewById(R.id.etFloor)
        spinner_enthicity = dialog.findViewById(R.id.spinner_enthicity)
        val etRace: EditText = dialog.findViewById(R.id.etRace)
        val etRoom: EditText = dialog.findViewById(R.id.etRoom)
        val etMiddleName: EditText = dialog.findViewById(R.id.etMiddleName)
        val etBed: EditText = dialog.findViewById(R.id.etBed)
        val etLastName = dialog.findViewById(R.id.etLastName) as EditText
        val etDob = dialog.findViewById(R.id.etPatientDob) as EditText
        spinner_primary_no = dialog.findViewById(R.id.spinner_priary_no)
        val btnCancel = dialog.findViewById(R.id.btnCancel) as Button
        val rg1 = dialog.findViewById(R.id.radioGroup1) as RadioGroup
        val btnUpdate = dialog.findViewById(R.id.btnUpdate) as Button
        var spinnerLocality = dialog.findViewById(R.id.spinnerLocality) as Spinner
        var tvReqPrimary = dialog.findViewById(R.id.tvReqPrimary) as TextView
        var tvissno = dialog.findViewById(R.id.tvissno) as TextView

        // Reloads both lookup lists every time the popup opens. Both methods clear the lists
        // first, so a search opened before the replies arrive sees partial or empty lists.
        get_inaurnacelist()
        get_enthcitylist()
        // The required markers are shown only when the server flag newpatientinsurancerequired is
        // 1. The same flag decides the extra check in btnUpdate below.
        if (newpatientinsurancerequired==1){
            tvReqPrimary.visibility=View.VISIBLE
            tvissno.visibility=View.VISIBLE
        }else{
            tvReqPrimary.visibility=View.GONE
            tvissno.visibility=View.GONE
        }

        etDob.setOnClickListener {

            showDialog(etDob)
        }
        spinner_primary_no.setOnClickListener {
            insuranceSearchLabDialogs()
        }
        spinner_secondary_no.setOnClickListener {
            insuranceSearchLabDialogs2()
        }
        spinner_enthicity.setOnClickListener {
            enthcitySearchLabDialogs2()
        }

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        btnUpdate.setOnClickListener {
            val stFirstName = etFirstName.text.toString().trim()
            val stMiddleName = etMiddleName.text.toString().trim()
            val stThirdName = etLastName.text.toString().trim()
            val stPatientDob = etDob.text.toString().trim()
            val selectedId: Int = rg1.getCheckedRadioButtonId()

            // These values go into activity fields instead of locals because submitData reads them
            // from there.
            stsrcondaryGrono = etpsecondaaryGrp.text.toString().trim()
            stsrcondaryno = etsecondarysingle.text.toString().trim()
            stprimaryNo = etprimarysingle.text.toString().trim()
            stprimaryGrpNo = etprimaryGrp.text.toString().trim()


            state  = etState.text.toString().trim()
            zip  = etZip.text.toString().trim()
            address  = etStreetAddress.text.toString().trim()
            room  = etRoom.text.toString().trim()
            // msp and mrn both read the MRN field. Only mrn is sent by submitData.
            msp  = etMRN.text.toString().trim()
            city  = etCity.text.toString().trim()
            station  = etStation.text.toString().trim()
            mrn  = etMRN.text.toString().trim()
            race  = etRace.text.toString().trim()
            floor  = etFloor.text.toString().trim()
            bed  = etBed.text.toString().trim()

            // Maps the checked radio button's label to a gender code: Male to 1, Female to 2,
            // Other to 3. Any other label leaves -1, which is sent as the text "-1".
            val selectedRadioButton: RadioButton = dialog.findViewById(selectedId)
            var a = -1
            if (selectedRadioButton.getText().toString().equals("Male")) {
                a = 1
            }
            if (selectedRadioButton.getText().toString().equals("Female")) {
                a = 2
            }
            if (selectedRadioButton.getText().toString().equals("Other")) {
                a = 3
            }


            // Checks run in order and stop at the first failure: first name, then last name
            // (checked without trimming), then date of birth. Each failure marks the field and
            // shows a toast.
            if (TextUtils.isEmpty(stFirstName)) {
                etFirstName.setError("Enter Patient First Name")
                Toast.makeText(this, "Enter Patient First Name", Toast.LENGTH_LONG).show()

            } else if (TextUtils.isEmpty(etLastName.getText().toString())) {
                etLastName.setError("Enter Patient Last Name")
                Toast.makeText(this, "Enter Patient Last Name", Toast.LENGTH_LONG).show()

            } else if (TextUtils.isEmpty(stPatientDob)) {
                etDob.setError("Select Date of Birth")
                Toast.makeText(this, "Select Date of Birth", Toast.LENGTH_LONG).show()
            } else {

                // When insurance is required, primary_no must have been set by picking a name in
                // the search dialog. Typing into spinner_primary_no does not set it. The primary
                // insurance number field must also be non-empty.
                if (newpatientinsurancerequired==1){
                    if (primary_no.equals("")) {
                        Toast.makeText(this, "Please Select Primary insurance Name", Toast.LENGTH_LONG)
                            .show()
                    }else if (etprimarysingle.text.toString().equals("")) {
                        Toast.makeText(this, "Please Enter Primary Insurance Number", Toast.LENGTH_LONG)
                            .show()
                    }else{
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

                }else{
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
        }
        dialog.show()
    }

    /**
     * Clears the four insurance lists and refills them from the reply, keeping name and id at the
     * same index in insuranceList and insuranceNUmbeList. tech_id is sent as an empty string. A
     * reply that is not "OK" or cannot be parsed leaves the lists empty.
     */
    fun get_inaurnacelist() {
        insuranceList.clear()
        insuranceNUmbeList.clear()
        firstSearchlist.clear()
        secondSearchlist.clear()
        val keyArray = arrayOf(
            "tech_id"
        )
        val valueArray = arrayOf(
            ""
        )
        val builder = WebServiceHandler.createBuilder(keyArray, valueArray)
        val handler = WebServiceHandler(this)
        handler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Clients", response)
                runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        if (jsonObject.getString("status") == "OK") {
                            // Values are read with get().toString(), so numeric ids and names
                            // arrive as text. A missing key throws JSONException and ends the
                            // loop, keeping only the entries added so far.
                            val jsonArrayClient = jsonObject.getJSONArray("insurancelist")
                            for (i in 0 until jsonArrayClient.length()) {
                                val obj = jsonArrayClient.getJSONObject(i)
                                val aa = obj.get("insurance_id").toString()
                                val bb = obj.get("insurance_name").toString()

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
        handler.post(AppConstants.URL_insurancelist, builder, true)
    }

    /**
     * Refills ethnicityList and ethnicityNumberList in the same index-aligned way as the insurance
     * lists, along with the two ethnicity search lists that enthcitySearchLabDialogs2 filters.
     */
    fun get_enthcitylist() {
        ethnicityList.clear()
        ethnicityNumberList.clear()
        enthisecondSearchlist.clear()
        enthifirstSearchlist.clear()
        val keyArray = arrayOf(
            "tech_id"
        )
        val valueArray = arrayOf(
            ""
        )
        val builder = WebServiceHandler.createBuilder(keyArray, valueArray)
        val handler = WebServiceHandler(this)
        handler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Clients", response)
                runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        if (jsonObject.getString("status") == "OK") {
                            val jsonArrayClient = jsonObject.getJSONArray("ethnicitylist")
                            for (i in 0 until jsonArrayClient.length()) {
                                val obj = jsonArrayClient.getJSONObject(i)
                                val aa = obj.get("ethnicitylist_id").toString()
                                val bb = obj.get("ethnicitylist_name").toString()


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
        handler.post(AppConstants.URL_ethicitylist, builder, true)
    }

    /**
     * Posts the new patient. The fields captured in btnUpdate, plus primary_no, secon_no and
     * ethnicity from the search dialogs, fill the request. PatientAddSubmitListener handles the reply
     * and receives the dialog, holder and row position.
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
        // Keys and values are matched by position, so both arrays must keep the same order and
        // length (23 entries each). The gender a goes out as text, for example "2" for Female.
        val keyArray = arrayOf(
            "client_id",
            "patient_first_name",
            "patient_middle_name",
            "patient_last_name",
            "patient_dob",
            "patient_gender",
            "primary_insurance_group_no",
            "patient_insurance_primary_id",
            "primary_insurance_number",
            "secondary_insurance_group_no",
            "patient_insurance_secondary_id",
            "secondary_insurance_number",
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
            "bed",
            )
        val valueArray = arrayOf(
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
        val builder = WebServiceHandler.createBuilder(keyArray, valueArray)
        // The request is built on the activity passed in, which is this same screen when called
        // from showDialogAddPatation.
        val handler = WebServiceHandler(activity)
        handler.setServiceListener(PatientAddSubmitListener(activity, dialog, this, holder, position))
        handler.post(AppConstants.URL_ADD_PATIENT_DATA, builder, true)
    }

    /**
     * monthOfYear from the picker is 0-based, so 1 is added before formatting. For example,
     * monthOfYear 2 and day 5 give "03/05/" followed by the year. Single-digit values are padded
     * by checking their string length.
     */
    private fun show_Datepicker(etDrawDate: EditText) {
        val c = Calendar.getInstance()
        val mYearParam = c.get(Calendar.YEAR)
        val mMonthParam = c.get(Calendar.MONTH)
        val mDayParam = c.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(
            this,
            object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(
                    view: DatePicker, year: Int,
                    monthOfYear: Int, dayOfMonth: Int
                ) {
                    mMonth = monthOfYear + 1
                    mYear = year
                    mDay = dayOfMonth
                    var yy = mYear.toString()
                    var mm = mMonth.toString()
                    var dd = mDay.toString()
                    if (mMonth.toString().length == 1) {
                        mm = "0" + mMonth
                    }
                    if (mDay.toString().length == 1) {
                        dd = "0" + mDay
                    }
                    etDrawDate.setText("$mm/$dd/$yy")
                }
            }, mYearParam, mMonthParam, mDayParam
        )
        datePickerDialog.show()
    }

    /**
     * Date-of-birth entry with three free-text fields in a dialog sized to the screen width minus
     * 80 pixels. Day and month are rewritten in place with a leading zero when one digit long. For
     * example, day "7" and month "12" produce "12/07/" followed by the year exactly as typed. An
     * empty field stays empty in the result.
     */
    private fun showDialog(etDrawDate: EditText) {
        val context: Context = this
        val activity: Activity = context as Activity
        val display: Display = activity.getWindowManager().getDefaultDisplay()
        val size = Point()
        display.getSize(size)
        val deviceWidth: Int = size.x
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.datepickers)
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(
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
        val etdate = dialog.findViewById(R.id.etdate) as EditText
        val etmonth = dialog.findViewById(R.id.etmonth) as EditText
        val etyear = dialog.findViewById(R.id.etyear) as EditText
        val btnUpdate = dialog.findViewById(R.id.btnSubmit) as Button
        btnUpdate.setOnClickListener {
            var drowdate = ""
            // Day and month are padded to two digits
            val `as`: String = etdate.getText().toString()
            if (`as`.equals("")) {
            } else {
                // parseInt runs only when the field is non-empty. The parsed value is not used
                // further, and the padding decision comes from the text length.
                val aa: Int = Integer.parseInt(etdate.getText().toString())
                if (etdate.getText().toString().length.equals(1)) {
                    val aas = "0" + etdate.getText()
                    etdate.setText(aas)
                } else {
                    etdate.setText(etdate.getText().toString())
                }
            }
            val asss: String = etmonth.getText().toString()
            if (asss.equals("")) {
            } else {
                val aa: Int = Integer.parseInt(etmonth.getText().toString())
                if (etmonth.getText().toString().length.equals(1)) {
                    val aas = "0" + etmonth.getText()
                    etmonth.setText(aas)
                } else {
                    etmonth.setText(etmonth.getText().toString())
                }
            }

            drowdate = "" + etmonth.getText() + "/" + etdate.getText() + "/" + etyear.getText()
            etDrawDate.setText(drowdate)
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Date picker with spinners, opened on today and kept in the datepicker field. The lambda's
     * year parameter shadows the local year. Month is converted to 1-based and both parts are
     * zero-padded, so monthOfYear 0 with day 9 becomes "01/09/" followed by the year.
     */
    fun calender(editText: EditText) {
        val cldr = Calendar.getInstance()
        val day = cldr[Calendar.DAY_OF_MONTH]
        val month = cldr[Calendar.MONTH]
        val year = cldr[Calendar.YEAR]
        datepicker = DatePickerDialog(
            this,
            R.style.MySpinnerDatePickerStyle,
            { view, year, monthOfYear, dayOfMonth ->
                var strmnt = ""
                var strday = ""
                val aa = monthOfYear + 1
                strmnt = aa.toString()
                strday = dayOfMonth.toString()

                if (aa < 10) {
                    strmnt = "0" + aa
                }

                if (dayOfMonth < 10) {
                    strday = "0" + strday
                }
                editText.setText(strmnt+"/"+strday+"/"+year)

            }, year, month, day
        )
        datepicker!!.datePicker.setSpinnersShown(true)
        datepicker!!.show()
    }

    /**
     * 24-hour time picker opened at the current hour and minute. The result is always written into
     * the ettime field, with both parts zero-padded. For example, 9:05 becomes "09:05".
     */
    fun showCustomTimePicker(etttimew: EditText){
        val myCalender = Calendar.getInstance()
        val hour = myCalender.get(Calendar.HOUR_OF_DAY)
        val minute = myCalender.get(Calendar.MINUTE)
        val second = myCalender.get(Calendar.SECOND)
        val myTimeListener =
            TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                if (view.isShown) {
                    // The picker's view must be shown for the value to be applied. myCalender is
                    // updated too, but only the formatted text is used.
                    myCalender[Calendar.HOUR_OF_DAY] = hourOfDay
                    myCalender[Calendar.MINUTE] = minute


                    var min = ""
                    var hour = ""
                    if (minute < 10) min = "0$minute" else min =
                        minute.toString()
                    if (hourOfDay < 10) hour = "0$hourOfDay" else hour =
                        hourOfDay.toString() + ""
                    var vv=""
                    vv="$hour:$min"
                    try {
                        ettime.setText(vv)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        val timePickerDialog = TimePickerDialog(
            this,
            android.R.style.Theme_Holo_Light_Dialog_NoActionBar, myTimeListener, hour, minute, true
        )
        timePickerDialog.setTitle("Choose hour:")
        val window=timePickerDialog.window!!
        window.setBackgroundDrawableResource(android.R.color.transparent)
        timePickerDialog.show()
    }


    /**
     * Builds per-row lists that each start with a leading comma, and strips the comma with
     * substring before sending. draw_date is the date text followed directly by the time text.
     * attachment is the JSON of an empty list, which is "[]". The reply handling matches
     * addMessage, without the progress dialog.
     */
    private fun updatesa(clientId: String) {
        var pids = ""
        var allocatlity = ""
        var allattchment = ""
        var maindrow = ""
        var ddate="" +etcymnder.getText()+ettime.getText()
        for (i in mData) {
            val dweight = i.getTtub()
            maindrow += "," + dweight
            val dtime = i.getPid()
            pids += "," + dtime
            val dlocatity = i.getPid() + "_" + i.getLocaLITY()
            val attchment = i.getPid() + "_" + i.getImage()
            allocatlity += "," + dlocatity
            allattchment += "," + attchment
        }
        var cattch=allattchment.substring(1)
        val imglist :ArrayList<Map<String,String>> = ArrayList<Map<String,String>>()
        val gson1 = Gson()
        val liststr = gson1. toJson(imglist)
        val dodseT = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        val Date = Date()
        val filename = dodseT.format(Date)

        val keyArray = arrayOf(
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
        val valueArray = arrayOf(
            SharedPreferenceUtility.getInstance().get(
                AppConstants.PREF_USER_ID,
                ""
            ),
            clientId,
            pids.substring(1),
            otderId,
            ddate,
            allocatlity.substring(2),
            maindrow.substring(1),
            liststr,
            latitude.toString(),
            longitude.toString(),
            "android",
            filename
        )
        val builder = WebServiceHandler.createBuilder(keyArray, valueArray)
        val handler = WebServiceHandler(this)
        handler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Accept Client", response)
                this@PatientAddActivity.runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        if (jsonObject.getString("status") == "OK") {
                            mAdapter!!.notifyDataSetChanged()
                            MyApplication.singleActionWarningAlert(
                                this@PatientAddActivity,
                                jsonObject.getString("message"),
                                "Orders",
                                "Ok",
                                R.drawable.ic_circle_success,
                                R.color.fancyColorSuccess
                            ) {
                                onBackPressed()
                            }

                        } else {

                            MyApplication.errorAlert(
                                this@PatientAddActivity,
                                jsonObject.getString("message"),
                                "Orders"
                            )
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        })
        handler.post(AppConstants.URL_collectnewpatientsdata, builder, true)
    }

    /**
     * Handler for the Update button. It shows the progress dialog, walks mData once to build every
     * joined field, and posts them as a multipart form to the same endpoint as updatesa. The
     * clinetid parameter is not read; clientId is sent.
     */
    private fun addMessage(clinetid:String) {
        val gson = GsonBuilder().create()
        showDialog(this, "Please Wait...")
        // pids, draw localities and tube weights each gain ",value" per row, and substring(1)
        // later drops the leading comma. For example, two rows with pids 12 and 15 send "12,15".
        var pids = ""
        var allocatlity = ""
        var allattchment = ""
        var maindrow = ""
        // dexdata starts as two spaces, so dexdata.substring(1) sends a single space when no row
        // has dx codes. The first row with codes trims it to "" and every row appends ",a,b",
        // which substring(1) turns into "a,b".
        var dexdata="  "
        var tubedata=""
        val ddate="" +etcymnder.getText()+ettime.getText()
        val imglist = ArrayList<AttahmentModel>()
        for (i in mData) {
            val dweight = i.getTtub()
            maindrow += "," + dweight
            val dtime = i.getPid()
            pids += "," + dtime
            val pid = i.getPid()
            val dlocatity = i.getLocaLITY()
            val pItem = i.getProvider_name()

            if (pItem.equals("select provider")) {
            } else {
                providerItem += "," + pItem
            }
            val attchment = i.getImage()
            allocatlity += "," + dlocatity
            allattchment += "," + attchment
            if (i.getDexname().equals("")){

            }else{
                dexdata = dexdata.trim()
                val dex = i.getDexname()
                // Each row's dx codes are stored as JSON for an ArrayList of DxcodeItem. A
                // non-empty string that does not parse to a list fails here with a Gson exception,
                // which the JSONException catch does not handle.
                val theList1 = gson.fromJson<ArrayList<DxcodeItem>>(dex, object : TypeToken<ArrayList<DxcodeItem>>() {}.type)
                for (i in theList1!!){
                    val temp = i.getValue().toString()

                    dexdata="$dexdata,"+temp
                }
            }

            val tubitems=i.getTubeModelsItems()

            // Each collected tube is sent as pid_qty_tid_collectedid, joined by '@'
            if (tubitems.equals("")){
                // A row with no tube JSON adds nothing, so tubes from earlier rows are kept.
            }
            else{
                val tubitemsList1 = gson.fromJson<ArrayList<TubeeModel>>(tubitems, object : TypeToken<ArrayList<TubeeModel>>() {}.type)
                for (it in tubitemsList1!!){
                    // An empty quantity is sent as the word null. For example, pid 12, tid 3 and
                    // collectedid 7 give "12_null_3_7", while quantity 2 gives "12_2_3_7".
                    // tubedata starts as "", so the first entry gains a leading '@' that
                    // substring(1) removes.
                    if (it.getQty().equals("")){
                        val tid = it.getTid()
                        val collectedid = it.getCollectedid()
                        var temp = "" +pid+"_null_$tid"+"_$collectedid"
                        temp="$tubedata"+"@"+temp
                        tubedata=temp
                    }else{
                        val qty = it.getQty()
                        val tid = it.getTid()
                        val collectedid = it.getCollectedid()
                        val temp = "" +pid+"_$qty"+"_$tid"+"_$collectedid"
                        tubedata="$tubedata"+"@"+temp
                    }

                }
            }
            // Rows with an image path are queued as AttahmentModel entries (path plus pid) to be
            // attached as files below.
            if (i.getImage().equals("")){

            }else{
                imglist.add(AttahmentModel(i.getImage(),pid))

            }

        }
        var cattch=allattchment.substring(1)
        gson.toJson(imglist)
        val tech_id = SharedPreferenceUtility.getInstance().get(
            AppConstants.PREF_USER_ID,
            ""
        )

        val dodseT = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        val Date = Date()
        val filename = dodseT.format(Date)
        val keyArray = arrayOf(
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
            "apptype",
            "current_date"


            )
        // Order, date, localities, tubes, location, dx codes and providers cover all rows.
        // Insurance and date of birth are taken from the first row only. An empty tube string is
        // sent as a single space instead of calling substring(1) on "".
        val valueArray = arrayOf(
            SharedPreferenceUtility.getInstance().get(
                AppConstants.PREF_USER_ID,
                ""
            ),
            clientId,
            pids.substring(1),
            otderId,
            ddate,
            allocatlity.substring(1),
            if (tubedata.isEmpty()) " " else tubedata.substring(1),
            latitude.toString(),
            longitude.toString(),
            dexdata.substring(1),
            providerItem.substring(1),
            mData.get(0).getPatient_insurance_primary_id(),
            mData.get(0).getPatient_insurance_primary(),
            mData.get(0).getPatient_insurance_secondary_id(),
            mData.get(0).getPatient_insurance_secondary(),
            mData.get(0).getDob(),
            "android",
            filename
        )

        // WebServiceHandler2 builds the form parts from the two arrays. Setting MultipartBody.FORM
        // makes the body multipart/form-data so the file parts below can be added.
        val builder = WebServiceHandler2.createMultiPartBuilder(keyArray, valueArray)

        builder.setType(MultipartBody.FORM)

        // Each image is added as an "attachment[]" part named pid_ plus the file's base name, for
        // example "12_photo.jpg". The second element of getFileNameAndType is used as the media
        // type, and the file is read from the stored path.
        for (i in 0 until imglist.size) {
            val ext = WebServiceHandler2.getFileNameAndType(imglist.get(i).getPid()+"_"+imglist.get(i).getImg())
            builder.addFormDataPart(
                "attachment[]",
                imglist.get(i).getPid()+"_"+imglist.get(i).getImg().substring(imglist.get(i).getImg().lastIndexOf("/") + 1),
                RequestBody.create(MediaType.parse(ext[1]), File(imglist.get(i).getImg()))
            )
        }
        // The multipart post goes through WebServiceHandler2.postMultiPart, not the form-encoded
        // post used by the other requests in this class.
        val handler = WebServiceHandler2(this)
        handler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("AddMSG", response)
                this@PatientAddActivity.runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        // On OK, status is set to 100 and the bar is updated through the main
                        // handler, and the success alert returns to the previous screen via
                        // onBackPressed.
                        if (jsonObject.getString("status") == "OK") {

                            // Writing 100 inside the lock stops the progress thread's loop,
                            // because its next check sees status at 100.
                            synchronized(this@PatientAddActivity) {
                                status = 100
                            }
                            this@PatientAddActivity.handler.post(Runnable {
                                status = 100
                                progressbars!!.setProgress(status)
                                status
                            })
                            if (status == 100) {
                                status
                                dialog!!.dismiss()
                            }

                            mAdapter!!.notifyDataSetChanged()
                            MyApplication.singleActionWarningAlert(
                                this@PatientAddActivity,
                                jsonObject.getString("message"),
                                "Orders",
                                "Ok",

                                R.drawable.ic_circle_success,
                                R.color.fancyColorSuccess
                            ) {
                                onBackPressed()

                            }

                        } else {
                            // On a non-OK reply the progress dialog is closed before the server's
                            // message is shown, and the screen stays open so the rows can be
                            // corrected and resent.
                            dialog?.dismiss()
                            MyApplication.errorAlert(
                                this@PatientAddActivity,
                                jsonObject.getString("message"),
                                "Orders"
                            )
                        }
                    } catch (e: JSONException) {
                        // An unreadable reply also closes the progress dialog and shows a fixed
                        // message. Without this, the "Please Wait" dialog would stay up.
                        e.printStackTrace()
                        dialog?.dismiss()
                        MyApplication.errorAlert(
                            this@PatientAddActivity,
                            "Unable to read the server response",
                            "Orders"
                        )
                    }
                }
            }
        })
        handler.postMultiPart(AppConstants.URL_collectnewpatientsdata, builder)

    }

    /**
     * TueDIalog callback. It only shows the picked list in a toast, and text and posd are not
     * used.
     */
    override fun oneclick(list: ArrayList<TubeeModel>, text: TextView, posd: Int?) {
        Toast.makeText(this,"dd"+list,Toast.LENGTH_LONG).show()
    }
    /**
     * Opens the full-width progress dialog, stores it in the shared dialog field, and starts a
     * thread that drives progressbars and the percentage text. status is not reset here, so a
     * second call continues from the current value, and a value already at 100 starts no counting
     * at all.
     */
    fun showDialog(activity: Activity, msg: String?) {
        dialog = Dialog(activity)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCancelable(true)
        dialog!!.setContentView(R.layout.dialog)
        progressbars = dialog!!.findViewById(R.id.progress_horizontal) as ProgressBar
        var textView = dialog!!.findViewById(R.id.value123) as TextView
        // Advances the progress bar by one percent every 200 ms until it reaches 100
        Thread(Runnable {
            // At 1 percent every 200 ms, reaching 100 takes about 20 seconds if no reply arrives
            // first. The UI updates are posted to the main-thread handler because views cannot be
            // touched from this thread.
            while (status < 100) {
                synchronized(this@PatientAddActivity) {
                    if (status < 100) status += 1
                }
                try {
                    Thread.sleep(200)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

                handler.post(Runnable {
                    progressbars!!.setProgress(status)
                    textView.setText("$status%");
                    status
                })
            }
        }).start()
        dialog!!.show()
        val window: Window = dialog!!.getWindow()!!
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Posts client, tech and order ids and appends each lab test to tubeDataArrayList as a
     * TubeData, using test_code as the name and labtest_id as the id, then refreshes the adapter.
     * The list is not cleared first, so each call adds to it.
     */
    fun get_collectedTude() {
        val keyArray = arrayOf(
            "client_id",
            "tech_id",
            "order_id",
        )
        val valueArray = arrayOf(
            clientId,
            SharedPreferenceUtility.getInstance().get(
                AppConstants.PREF_USER_ID,
                ""
            ),
            otderId
        )
        val builder = WebServiceHandler.createBuilder(keyArray, valueArray)
        val handler = WebServiceHandler(this)
        handler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Clients labtestdata", response)
                this@PatientAddActivity.runOnUiThread {
                    try {

                        val jsonObject = JSONObject(response)
                        // The labtestdata array is read before the status is checked, so a reply
                        // without the array throws into the catch even when its status is not
                        // "OK".
                        val jsonArrayClient = jsonObject.getJSONArray("labtestdata")

                        if (jsonObject.getString("status") == "OK") {
                            for (i in 0 until jsonArrayClient.length()) {
                                val data = jsonArrayClient.getJSONObject(i)
                                val dateObject = TubeData()
                                dateObject.setTubeName(data!!.getString("test_code"))
                                dateObject.setTubeId(data!!.getInt("labtest_id"))
                                tubeDataArrayList.add(dateObject)
                            }
                            mAdapter!!.swapData(
                                mData, patientsArrayList, tubeDataArrayList, mRecyclerView,
                                "2",
                                galleryaccessinapp,
                                labtestrequired,
                                hidepatientdxcodeinapp,
                                hidepatientproviderinapp,
                                hidepatientinsuranceinapp,
                                apphidereqincollectscreen,
                                apphidereturnvisitincollectscreen,
                                apphidelabtestincollectscreen,
                                strArray,
                                fullltubeStr,
                                fulllabtestStr,
                                dobStatus,

                                )

                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        })
        handler.post(AppConstants.URL_testcollectedlist, builder, true)
    }


    /**
     * Searchable picker for primary insurance, sized to the screen width minus 80 pixels and
     * stored in the shared dialog field. It starts with the full insuranceList. Picks come back
     * through itemsclick because deleteclicks registers this activity.
     */
    private fun insuranceSearchLabDialogs() {
        val context: Context = this
        val activity: Activity = context as Activity
        val display: Display = activity.getWindowManager().getDefaultDisplay()
        val size = Point()
        display.getSize(size)
        val deviceWidth: Int = size.x
        dialog = Dialog(this)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(R.layout.layout_new_spinner)
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog!!.getWindow()!!.attributes)
        lp.width = deviceWidth - 80
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog!!.getWindow()!!.attributes = lp
        val searchableSpinner = dialog!!.findViewById<EditText>(R.id.newspinner)
        val recline = dialog!!.findViewById<RecyclerView>(R.id.recline)
        val iv_cancel = dialog!!.findViewById<ImageView>(R.id.iv_cancel)
        iv_cancel.setOnClickListener {
            dialog!!.dismiss()
        }
        recline.setLayoutManager(LinearLayoutManager(this))
        insuranceSearchAdapter = InsuranceSearchAdapter(this, insuranceList, 0)
        recline.setAdapter(insuranceSearchAdapter)
        insuranceSearchAdapter.deleteclicks(this)
        searchableSpinner.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Case-insensitive substring match against all loaded names, building a fresh
                // filtered list and adapter on each keystroke. For example, "an b" matches "Plan
                // B" but not "Plan A". Clearing the text skips filtering, so the last filtered
                // list stays on screen.
                if (!s.toString().equals("")) {
                    val st = s.toString().lowercase(Locale.getDefault())
                    secondSearchlist = ArrayList()
                    for (i in firstSearchlist.indices) {
                        val text: String = firstSearchlist.get(i).toString().lowercase(Locale.getDefault())
                        if (text.contains(st)) {
                            secondSearchlist.add(firstSearchlist[i].toString())
                        }
                    }
                    recline.setLayoutManager(LinearLayoutManager(this@PatientAddActivity))
                    insuranceSearchAdapter =
                        InsuranceSearchAdapter(
                            this@PatientAddActivity,
                            secondSearchlist,
                            0
                        )
                    recline.setAdapter(insuranceSearchAdapter)
                    insuranceSearchAdapter.deleteclicks(this@PatientAddActivity)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        dialog!!.show()
    }

    /**
     * Same picker for secondary insurance, using InsuranceSearchAdapter2 so that picks return
     * through seconitemclick. It filters the same firstSearchlist and replaces the same
     * secondSearchlist as the primary dialog.
     */
    private fun insuranceSearchLabDialogs2() {
        val context: Context = this
        val activity: Activity = context as Activity
        val display: Display = activity.getWindowManager().getDefaultDisplay()
        val size = Point()
        display.getSize(size)
        val deviceWidth: Int = size.x
        dialog = Dialog(this)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(R.layout.layout_new_spinner)
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog!!.getWindow()!!.attributes)
        lp.width = deviceWidth - 80
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog!!.getWindow()!!.attributes = lp
        val searchableSpinner = dialog!!.findViewById<EditText>(R.id.newspinner)
        val recline = dialog!!.findViewById<RecyclerView>(R.id.recline)
        recline.setLayoutManager(LinearLayoutManager(this))
        insuranceSearchAdapter2 = InsuranceSearchAdapter2(this, insuranceList, 0)
        recline.setAdapter(insuranceSearchAdapter2)
        insuranceSearchAdapter2.deleteclicks(this)
        val iv_cancel = dialog!!.findViewById<ImageView>(R.id.iv_cancel)
        iv_cancel.setOnClickListener {
            dialog!!.dismiss()
        }
        searchableSpinner.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (!s.toString().equals("")) {
                    val st = s.toString().lowercase(Locale.getDefault())
                    secondSearchlist = ArrayList()
                    for (i in firstSearchlist.indices) {
                        val text: String = firstSearchlist.get(i).toString().lowercase(Locale.getDefault())
                        if (text.contains(st)) {
                            secondSearchlist.add(firstSearchlist[i].toString())
                        }
                    }
                    recline.setLayoutManager(LinearLayoutManager(this@PatientAddActivity))
                    insuranceSearchAdapter2 =
                        InsuranceSearchAdapter2(
                            this@PatientAddActivity,
                            secondSearchlist,
                            0
                        )
                    recline.setAdapter(insuranceSearchAdapter2)
                    insuranceSearchAdapter2.deleteclicks(this@PatientAddActivity)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        dialog!!.show()
    }
    /**
     * Ethnicity picker built the same way, over ethnicityList and the enthi search lists. Picks
     * return through enthcityitemclick.
     */
    private fun enthcitySearchLabDialogs2() {
        val context: Context = this
        val activity: Activity = context as Activity
        val display: Display = activity.getWindowManager().getDefaultDisplay()
        val size = Point()
        display.getSize(size)
        val deviceWidth: Int = size.x
        dialog = Dialog(this)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(R.layout.layout_new_spinner)
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog!!.getWindow()!!.attributes)
        lp.width = deviceWidth - 80
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog!!.getWindow()!!.attributes = lp
        val searchableSpinner = dialog!!.findViewById<EditText>(R.id.newspinner)
        val recline = dialog!!.findViewById<RecyclerView>(R.id.recline)
        recline.setLayoutManager(LinearLayoutManager(this))
        enthicitySearchAdapter2 = EnthicitySearchAdapter2(this, ethnicityList, 0)
        recline.setAdapter(enthicitySearchAdapter2)
        enthicitySearchAdapter2.deleteclicks(this)
        val iv_cancel = dialog!!.findViewById<ImageView>(R.id.iv_cancel)
        iv_cancel.setOnClickListener {
            dialog!!.dismiss()
        }
        searchableSpinner.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Filtering matches the insurance dialogs: a lowercase substring test in the
                // default locale, with a new adapter for each non-empty text.
                if (!s.toString().equals("")) {
                    val st = s.toString().lowercase(Locale.getDefault())
                    enthisecondSearchlist = ArrayList()
                    for (i in enthifirstSearchlist.indices) {
                        val text: String = enthifirstSearchlist.get(i).toString().lowercase(Locale.getDefault())
                        if (text.contains(st)) {
                            enthisecondSearchlist.add(enthifirstSearchlist[i].toString())
                        }
                    }
                    recline.setLayoutManager(LinearLayoutManager(this@PatientAddActivity))
                    enthicitySearchAdapter2 =
                        EnthicitySearchAdapter2(
                            this@PatientAddActivity,
                            enthisecondSearchlist
                            ,
                            0
                        )
                    recline.setAdapter(enthicitySearchAdapter2)
                    enthicitySearchAdapter2.deleteclicks(this@PatientAddActivity)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        dialog!!.show()
    }


    /**
     * The lookup by name works whether list is the full list or a filtered one. For example, with
     * names ["Plan A","Plan B"] and ids ["4","9"], picking position 0 of the filtered ["Plan B"]
     * gives indexOf 1 and id "9". If the same name appears twice, indexOf returns the first match,
     * so its id is used.
     */
    override fun itemsclick(list: ArrayList<String>, position: Int, positions: Int) {
        // primary_no keeps the id of the picked name (list may be the filtered one) while the
        // field shows the name. submitData sends primary_no.
        primary_no = insuranceNUmbeList.get(insuranceList.indexOf(list.get(position))).toString()
        dialog!!.dismiss()
        spinner_primary_no.setText(list.get(position).toString())

    }

    override fun seconitemclick(list: ArrayList<String>, position: Int, positions: Int) {
        // Same name-to-id lookup as itemsclick, storing the secondary id in secon_no. The dialog
        // closed is whichever one the shared field holds, which is this search dialog while it is
        // open.
        secon_no = insuranceNUmbeList.get(insuranceList.indexOf(list.get(position))).toString()
        dialog!!.dismiss()
        spinner_secondary_no.setText(list.get(position).toString())
    }

    /**
     * Name-to-id lookup through the parallel ethnicity lists. As with insurance, a repeated name
     * resolves to its first id.
     */
    override fun enthcityitemclick(list: ArrayList<String>, position: Int, positions: Int) {
        // ethnicity takes the id of the picked name and is what submitData sends under
        // "ethnicity".
        ethnicity = ethnicityNumberList.get(ethnicityList.indexOf(list.get(position))).toString()
        dialog!!.dismiss()
        spinner_enthicity.setText(list.get(position).toString())
    }


    /**
     * Does nothing unless fine or coarse location is already granted. It does not request
     * permission itself. Otherwise it asks once for the last known location and keeps the default
     * 0.0 values when that is null.
     */
    fun getLocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        val task = fusedLocationClient.lastLocation

        // The listener runs later, so latitude and longitude may still be 0.0 when the first
        // submit is built.
        task.addOnSuccessListener { location: Location? ->
            if (location != null) {
                latitude = location.latitude
                longitude = location.longitude
            }
        }
    }
    /**
     * Resets the three locality lists to their placeholder entry and then appends name, value and
     * id from the reply at matching indexes. These same list objects were given to
     * AddPatientAdapter in onCreate. The Update check compares a row's locality with this "Select
     * Locality" text.
     */
    fun get_simpleLocality() {
        localityList.clear()
        localityListid.clear()
        localityListvalue.clear()
        localityList.add("Select Locality")
        localityListid.add("Select Locality")
        localityListvalue.add("Select Locality")
        val keyArray = arrayOf(
            "tech_id"
        )
        val valueArray = arrayOf(
            ""
        )
        val builder = WebServiceHandler.createBuilder(keyArray, valueArray)
        val handler = WebServiceHandler(this)
        handler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("loclityssss", response)
                runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        if (jsonObject.getString("status") == "OK") {
                            val jsonArrayClient = jsonObject.getJSONArray("localitylist")
                            // Each field is read with get().toString(). A missing key throws
                            // JSONException and leaves only the entries added before it.
                            for (i in 0 until jsonArrayClient.length()) {
                                val obj = jsonArrayClient.getJSONObject(i)
                                val aa = obj.get("locality_id").toString()
                                val bb = obj.get("locality_name").toString()
                                val ccValue = obj.get("locality_value").toString()
                                localityListid.add(aa)
                                localityList.add(bb)
                                localityListvalue.add(ccValue)

                            }

                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        })
        handler.post(AppConstants.URL_samplelocalityList, builder, true)
    }


}
