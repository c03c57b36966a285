/*
 * Records a missed draw for one order. onCreate reads the client id, order id and a title from the
 * launching intent, pre-fills the draw date and time with the current values, and starts two
 * requests: one fills the patient and tube lists, the other fills the lists behind the technician
 * spinner. Tapping the patient name opens a full-screen search dialog; each text change sends a
 * search request and rebuilds a SearchPatientAdapter, and a tapped result comes back through
 * click, which fills the patient fields. A second dialog creates a new patient on the server and
 * fills the same fields from the reply. The update button posts the order, patient, locality,
 * chosen technician and combined date-time, then leaves the screen once the server answers with
 * status OK.
 */
package com.melmenix.ltcniclphlebio.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.adapter.SearchPatientAdapter
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.application.MyApplication
import com.melmenix.ltcniclphlebio.helper.PatientModel
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility
import com.melmenix.ltcniclphlebio.model.AddPatientData
import com.melmenix.ltcniclphlebio.model.SearchPatientResponse
import com.melmenix.ltcniclphlebio.model.TechnicialModel
import com.melmenix.ltcniclphlebio.model.TubeData
import com.melmenix.ltcniclphlebio.service.WebServiceHandler
import com.melmenix.ltcniclphlebio.service.WebServiceListener

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements SearchPatientAdapter.PatientClickss, so an adapter built here can hand a tapped
 * search row back through click.
 */
class MissedDrawActivity : AppCompatActivity(), SearchPatientAdapter.PatientClickss {
    /**
     * Holds the draw date text. onCreate sets it to today's date, and calender overwrites it with
     * the picked date.
     */
    private var etcymnder: EditText? = null
    /**
     * The text of its selected item is sent as draw_locality when the update button is pressed.
     */
    var spinnerLocality: Spinner? = null
    var spinnercleint: Spinner? = null
    private var btnCancel: Button? = null
    /**
     * Its text is what submitData sends as patient_ids. Both click and submitpitet write it.
     */
    var etPatientId: EditText? = null
    var etPatientDob: EditText? = null
    var etPatientName: EditText? = null
    private var btnUpdate: Button? = null
    /**
     * Holds the draw time text. submitData joins it to the date text with a space.
     */
    private var ettime: EditText? = null
    private var txtOrder: TextView? = null
    private var txtTitle: TextView? = null
    var tvAddPatient: TextView? = null
    /**
     * Exposed as a plain field for Java callers. getPatient and submitpitet append to it, and this
     * class never clears it, so entries from repeated calls accumulate.
     */
    @JvmField
    val patientsArrayList: ArrayList<AddPatientData> = ArrayList()
    /**
     * Filled only by getPatient. In this class it is read only for the size log.
     */
    private val tubeDataArrayList = ArrayList<TubeData>()
    private var mListView: RecyclerView? = null
    private var mRecyclerView: RecyclerView? = null
    var clientId = ""
    /**
     * Order id taken from the intent. It is shown in the header text and sent as orderids.
     */
    var otderId = ""
    /**
     * Set by the technician spinner listener and sent as newtechnicianid. It stays empty until the
     * spinner reports a selection.
     */
    var techidss = ""
    private lateinit var searchPatientAdapter: SearchPatientAdapter
    /**
     * techid and technaelist are parallel lists. Index 0 of both is the "Select Technician"
     * placeholder, and entry i of one matches entry i of the other, so a spinner position over
     * technaelist indexes techid directly.
     */
    var techid = ArrayList<String>()
    var techlist = ArrayList<TechnicialModel>()
    var technaelist = ArrayList<String>()
    var searchPatientList = ArrayList<SearchPatientResponse>()
    var ppname = ""
    var datepicker: DatePickerDialog? = null
    var progressbars: ProgressBar? = null
    /**
     * Written only by click. submitData reads the patient id from etPatientId, not from this
     * field.
     */
    var pid = ""
    var status = 0
    /**
     * Set by the no-argument showDialog and dismissed in click, so click relies on the search
     * dialog having been opened first.
     */
    var Patientdialog: Dialog? = null
    var dialog: Dialog? = null
    val handler = Handler()
    private var mData = ArrayList<PatientModel>()

    /**
     * Scratch fields written only by show_Datepicker's listener. mMonth is already one-based when
     * stored.
     */
    private var mMonth = 0
    private var mYear = 0
    private var mDay = 0

    /**
     * Binds the views, reads the intent extras, starts both loading requests, wires the click
     * handlers, then attaches the technician adapter and writes the default date and time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_missed_draw)
        etcymnder = findViewById(R.id.etcymnder)
        spinnerLocality = findViewById(R.id.spinnerLocality)
        spinnercleint = findViewById(R.id.spinnercleint)
        btnCancel = findViewById(R.id.btnCancel)
        etPatientId = findViewById(R.id.etPatientId)
        btnUpdate = findViewById(R.id.btnUpdate)
        ettime = findViewById(R.id.ettime)
        etPatientDob = findViewById(R.id.etPatientDob)
        txtOrder = findViewById(R.id.txtOrder)
        tvAddPatient = findViewById(R.id.tvAddPatient)
        etPatientName = findViewById(R.id.etPatientName)
        txtTitle = findViewById(R.id.txtTitle)
        // getStringExtra returns null for an absent key, and Kotlin's toString on a null receiver
        // gives the text "null". These fields are therefore never null, but they may hold that
        // text.
        clientId = intent.getStringExtra("clientId").toString()
        otderId = intent.getStringExtra("otderId").toString()
        ppname = intent.getStringExtra("ppname").toString()
        txtTitle!!.text = ppname
        txtOrder!!.setText("Change the order status for #Order-" + otderId)

        // Both requests start before the spinner adapter below is built. gettechnicialn adds its
        // placeholder before posting, and later clears and refills the same list objects rather
        // than replacing them, so the adapter keeps reading the lists it was given.
        getPatient()
        gettechnicialn()

        // Tapping the patient name field opens the search dialog. A pick there fills name, DOB and
        // id through click.
        etPatientName!!.setOnClickListener {
            showDialog()
        }
        etcymnder!!.setOnClickListener {
            calender(etcymnder!!)
        }
        ettime!!.setOnClickListener {
            showCustomTimePicker(ettime!!)
        }
        tvAddPatient!!.setOnClickListener {
            showDialogAddPatation()
        }
        btnCancel!!.setOnClickListener({
            onBackPressed()
        })
        btnUpdate!!.setOnClickListener {
            // The field values are read at click time, so the patient id is whatever click or
            // submitpitet last wrote into etPatientId.
            submitData(this, otderId, etPatientId!!.text.toString(), spinnerLocality!!.selectedItem.toString())
        }

        // The adapter is built over technaelist itself, so it shows that list's contents, starting
        // with the placeholder entry.
        val adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_item, technaelist)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnercleint!!.setAdapter(adapter)
        spinnercleint?.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // position indexes technaelist as displayed. Because techid keeps the same order,
                // the same index gives the matching id. Position 0 yields the placeholder text
                // itself.
                techidss = techid[position].toString()
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {

            }
        }

        val c = Calendar.getInstance()
        val hous = c.get(Calendar.HOUR_OF_DAY)
        val minuts = c.get(Calendar.MINUTE)
        val s = "$hous:$minuts"
        try {
            val sdf = SimpleDateFormat("hh:mm:ss")
            // The default time uses the 24-hour clock with seconds, e.g. "14:05:09". The date
            // below is zero-padded MM/dd/yyyy, e.g. "03/07/<year>". Values picked later through
            // calender or showCustomTimePicker are not padded, so the field format depends on
            // whether the user picked.
            val currentDateAndTime = SimpleDateFormat("HH:mm:ss").format(Date())
            ettime!!.setText(currentDateAndTime)

            val date: Date = Calendar.getInstance().getTime()
            val sdfs = SimpleDateFormat("MM/dd/yyyy")
            val formatedDate: String = sdfs.format(date)
            System.out.println(formatedDate)
            etcymnder!!.setText(formatedDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    /**
     * Requests the client's data by client_id. On status OK it reads the patientdatadetails
     * object; only if that object has at least one key does it append every testtubedata entry as
     * a TubeData and every patientdata entry as an AddPatientData tagged with clientId. Any other
     * status shows an error alert. A missing key or wrong type throws JSONException, which is
     * logged, and entries appended before the failure stay in the lists.
     */
    private fun getPatient() {
        val builder = WebServiceHandler.createBuilder(
            arrayOf(
                "client_id"
            ),
            arrayOf(
                clientId
            )
        )
        val webServiceHandler = WebServiceHandler(this)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Clients", response)
                // Parsing, list updates and the alert all run inside runOnUiThread, on the main
                // thread.
                runOnUiThread {
                    try {
                        val jsonobj = JSONObject(response)
                        if (jsonobj.getString("status") == "OK") {

                            val resultjsonObject = jsonobj.getJSONObject("patientdatadetails")
                            // An empty object skips both loops without an alert. A non-empty one
                            // must hold both the testtubedata and patientdata arrays, or
                            // getJSONArray throws.
                            if (resultjsonObject.length() > 0) {
                                val testtubedata = resultjsonObject.getJSONArray("testtubedata")
                                for (i in 0 until testtubedata.length()) {
                                    val jsonTestTubeDataArrayObject =
                                        testtubedata.getJSONObject(i)


                                    val tubeName =
                                        jsonTestTubeDataArrayObject.getString("tube_name")
                                    val testtubeId =
                                        jsonTestTubeDataArrayObject.getInt("testtube_id")

                                    val tubeData = TubeData()
                                    tubeData.setTubeName(tubeName)
                                    tubeData.setTubeId(testtubeId)

                                    tubeDataArrayList.add(tubeData)

                                }
                                val patientdata = resultjsonObject.getJSONArray("patientdata")
                                for (i in 0 until patientdata.length()) {
                                    val jsonPaendingPatientArrayObject = patientdata.getJSONObject(i)
                                    val pid =
                                        jsonPaendingPatientArrayObject.getString("patient_id")
                                    val pname =
                                        jsonPaendingPatientArrayObject.getString("patient_name")
                                    val pdob =
                                        jsonPaendingPatientArrayObject.getString("patient_dob")

                                    val addPatientData = AddPatientData()
                                    addPatientData.setPatient_id(pid)
                                    addPatientData.setPatient_name(pname)
                                    addPatientData.setPatient_dob(pdob)
                                    addPatientData.setClientId(clientId)

                                    patientsArrayList.add(addPatientData)
                                }

                                Log.e(
                                    "TubeListSize",
                                    " Size " + tubeDataArrayList.size + " : " + tubeDataArrayList.toString()
                                )
                            }
                        } else {
                            MyApplication.errorAlert(
                                this@MissedDrawActivity, "Couldn't get clients", "Dashboard"
                            )
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        Log.e("error", "" + Unit)
                        e.printStackTrace()
                    }

                }

            }
        })
        webServiceHandler.post(AppConstants.URL_GET_PATIENTS_DATA, builder, true)

    }

    /**
     * Builds a full-screen AlertDialog from layout_new_spinner and keeps it in Patientdialog so
     * click can close it. It loads the list with an empty keyword, then queries again on every
     * text change. This is the no-argument overload; showDialog(EditText) further down is the
     * date-entry dialog.
     */
    fun showDialog() {
        val dialogLayout = layoutInflater.inflate(R.layout.layout_new_spinner, null)
        // Create an alert builder
        Patientdialog =
            AlertDialog.Builder(this)
                .setView(dialogLayout)
                .create()

        val lp = WindowManager.LayoutParams()
        val size = Point()
        Patientdialog!!.show()
        val window = Patientdialog!!.window
        // setLayout is applied to the window after show, so the MATCH_PARENT width and height
        // apply to the dialog as displayed.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        val searchableSpinner: EditText = dialogLayout.findViewById(R.id.newspinner)
        val recline: RecyclerView = dialogLayout.findViewById(R.id.recline)
        val proceesbar: ProgressBar = dialogLayout.findViewById(R.id.proceesbar)
        val iv_cancel: ImageView = dialogLayout.findViewById(R.id.iv_cancel)

        iv_cancel.setOnClickListener {

            Patientdialog!!.dismiss()
        }

        // The initial load sends an empty keyword, the same request made when the search text is
        // cleared.
        getPatientListFromAPi(this, "", recline, proceesbar)
        searchableSpinner.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Both branches send the current text as searchkeywords, and an empty text sends "".
            // Every keystroke starts a request, and each reply refills the shared
            // searchPatientList, so the rows on screen come from whichever reply arrived last.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString() == "") {
                    getPatientListFromAPi(this@MissedDrawActivity, "", recline, proceesbar)
                } else {
                    var ss = s.toString()
                    getPatientListFromAPi(this@MissedDrawActivity, ss, recline, proceesbar)
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        Patientdialog!!.show()
    }

    /**
     * Shows the progress bar and posts client_id plus searchkeywords. On status OK it hides the
     * bar, refills searchPatientList with one SearchPatientResponse per patientlist entry, built
     * from patient_id, patient_name and patient_dob in that order, then attaches a new adapter.
     * Any other status only hides the bar.
     */
    private fun getPatientListFromAPi(
        activity: Activity,
        word: String,
        recline: RecyclerView,
        proceesbar: ProgressBar
    ) {


        val webServiceHandler = WebServiceHandler(this)
        proceesbar.visibility = View.VISIBLE
        val builder = WebServiceHandler.createBuilder(
            arrayOf(
                "client_id",
                "searchkeywords"
            ),
            arrayOf(
                clientId,
                word
            )
        )
        webServiceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Address", response)
                runOnUiThread {

                    try {
                        val jsonobj = JSONObject(response)
                        if (jsonobj.getString("status") == "OK") {
                            searchPatientList.clear()
                            searchPatientList.clear()
                            proceesbar.visibility = View.GONE
                            val resultjsonObject = jsonobj.getJSONArray("patientlist")
                            for (i in 0 until resultjsonObject.length()) {
                                searchPatientList.add(
                                    SearchPatientResponse(
                                        resultjsonObject.getJSONObject(
                                            i
                                        ).getString(
                                            "patient_id"
                                        ), resultjsonObject.getJSONObject(i).getString("patient_name"), resultjsonObject.getJSONObject(
                                            i
                                        ).getString(
                                            "patient_dob"
                                        )
                                    )
                                )
                            }


                            // Each reply sets a new layout manager and adapter instead of
                            // notifying the old one, so searchPatientAdapter always refers to the
                            // adapter from the latest reply.
                            recline.layoutManager = LinearLayoutManager(this@MissedDrawActivity)
                            searchPatientAdapter = SearchPatientAdapter(
                                this@MissedDrawActivity,
                                searchPatientList
                            )
                            recline.adapter = searchPatientAdapter
                            // Hands this activity, as a PatientClickss, to the new adapter. click
                            // below is that interface's method, and it closes the dialog and fills
                            // the form.
                            searchPatientAdapter.patientClickss(this@MissedDrawActivity)
                        } else {
                            proceesbar.visibility = View.GONE

                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()

                    }
                }
            }
        })
        webServiceHandler.post(AppConstants.URL_patientsearchbyClientId, builder, false)

    }

    /**
     * monthOfYear from the picker is zero-based, hence the +1. The text comes out as
     * month/day/year without padding: day 7 of month index 2 gives "3/7/<year>", the order of
     * the MM/dd/yyyy set in onCreate.
     */
    fun calender(editText: EditText) {
        // The picker opens on today's date, taken from a fresh Calendar.
        val cldr = Calendar.getInstance()
        val day = cldr[Calendar.DAY_OF_MONTH]
        val month = cldr[Calendar.MONTH]
        val year = cldr[Calendar.YEAR]
        // date picker dialog

        datepicker = DatePickerDialog(
            this, R.style.MySpinnerDatePickerStyle,
            { view, year, monthOfYear, dayOfMonth ->
                var aa = monthOfYear + 1
                editText.setText("" + aa + "/" + dayOfMonth + "/" + year)
            }, year, month, day
        )
        datepicker!!.datePicker.setSpinnersShown(true)
        datepicker!!.show()
    }

    /**
     * Opens a 24-hour TimePickerDialog at the current hour and minute. When a time is set, it
     * writes hour:minute:second with no zero padding, where second is the current second captured
     * when the dialog opened. For example, picking 9:05 with second 7 gives "9:5:7".
     */
    fun showCustomTimePicker(etttimew: EditText) {
        val myCalender = Calendar.getInstance()
        val hour = myCalender[Calendar.HOUR_OF_DAY]
        val minute = myCalender[Calendar.MINUTE]
        val second = myCalender[Calendar.SECOND]
        val myTimeListener =
            TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                if (view.isShown) {
                    myCalender[Calendar.HOUR_OF_DAY] = hourOfDay
                    myCalender[Calendar.MINUTE] = minute
                    myCalender[Calendar.SECOND] = minute
                    val vv = "$hourOfDay:$minute:$second"
                    try {
                        etttimew.setText(vv)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        val timePickerDialog =
            TimePickerDialog(
                this,
                android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
                myTimeListener,
                hour,
                minute,
                true
            )
        timePickerDialog.setTitle("Choose hour:")
        timePickerDialog.window!!.setBackgroundDrawableResource(
            android.R.color.transparent
        )
        timePickerDialog.show()
    }

    /**
     * draw_date is the date text, a space, then the time text. With the onCreate defaults it has
     * the form "MM/dd/yyyy HH:mm:ss". latitude is filled from PREF_LAT and longitude from
     * PREF_LONG. Each `as String` cast throws ClassCastException if the stored value is not a
     * String.
     */
    private fun submitData(
        activity: Activity,
        orderids: String,
        patient_ids: String,
        draw_locality: String
    ) {
        // tech_id is the signed-in user's id from PREF_USER_ID. It is separate from
        // newtechnicianid, which carries the spinner choice held in techidss.
        val techId: String = SharedPreferenceUtility.getInstance()
            .get<Any>(AppConstants.PREF_USER_ID, "") as String

        var d = ""
        val text = etcymnder!!.getText()
        val text1 = ettime!!.getText()
        // After picking through calender and showCustomTimePicker, this can look like "3/7/<year>
        // 9:5:7" instead of the padded default form.
        d = "$text $text1"
        val builder = WebServiceHandler.createBuilder(
            arrayOf("client_id", "tech_id", "orderids", "patient_ids", "draw_locality", "newtechnicianid", "draw_date", "latitude", "longitude"
            ),
            arrayOf(
                clientId,
                techId,
                orderids,
                patient_ids,
                draw_locality,
                techidss,
                d,
                SharedPreferenceUtility.getInstance()
                    .get<Any>(AppConstants.PREF_LAT, "") as String,
                SharedPreferenceUtility.getInstance()
                    .get<Any>(AppConstants.PREF_LONG, "") as String,
            )
        )
        val webServiceHandler = WebServiceHandler(activity)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Change Status", response)
                activity.runOnUiThread {
                    try {
                        val jsonobj = JSONObject(response)
                        // On status OK the server's message is shown in a success alert. The
                        // trailing lambda given to it calls onBackPressed, which leaves this
                        // screen.
                        if (jsonobj.getString("status") == "OK") {
                            MyApplication.singleActionWarningAlert(
                                activity,
                                jsonobj.getString("message"),
                                "Order Status",
                                "Ok",
                                R.drawable.ic_circle_success,
                                R.color.fancyColorSuccess
                            ) {
                                onBackPressed()
                            }

                        } else {
                            MyApplication.errorAlert(
                                activity,
                                "Couldn't add Patient",
                                "Added Patient Status"
                            )
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        MyApplication.errorAlert(activity, "Couldn't add Patient", "Added Patient Status")
                    }
                }
            }
        })
        webServiceHandler.post(AppConstants.misseddraworders, builder, true)
    }

    /**
     * Clears the three technician lists and synchronously adds the placeholder at index 0 of
     * techid and technaelist, then posts tech_id. On status OK every technicianlist entry becomes
     * a TechnicialModel in techlist, and a second loop copies each model's id and name into the
     * parallel lists. The first technician therefore lands at position 1 in both. Any other status
     * leaves only the placeholder.
     */
    fun gettechnicialn() {
        techid.clear()
        technaelist.clear()
        techlist.clear()

        techid.add("Select Technician")
        technaelist.add("Select Technician")

        val builder = WebServiceHandler.createBuilder(
            arrayOf(
                "tech_id"
            ),
            arrayOf(
                SharedPreferenceUtility.getInstance()
                    .get<Any>(AppConstants.PREF_USER_ID, "") as String
            )
        )
        val webServiceHandler = WebServiceHandler(this)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Clients", response)

                try {
                    val jsonobj = JSONObject(response)
                    if (jsonobj.getString("status") == "OK") {
                        val resultarray = jsonobj.getJSONArray("technicianlist")
                        for (i in 0 until resultarray.length()) {
                            val jSONObject = resultarray.getJSONObject(i)
                            // The index operator here is JSONObject.get, which throws
                            // JSONException for a missing key. toString turns a numeric id into
                            // text, e.g. 12 into "12".
                            val aa: String = jSONObject["tech_id"].toString()
                            val bb: String = jSONObject["tech_name"].toString()

                            TechnicialModel(aa, bb, ).let { techlist.add(it) }
                        }
                        // The copy runs only after parsing finishes. A JSONException partway
                        // through leaves techlist partly filled but adds nothing to the spinner
                        // lists.
                        for (aa in techlist) {
                            techid.add(aa.tech_id)
                            technaelist.add(aa.tech_name)
                        }


                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Log.e("ssssss", "" + e.toString())
                }


            }
        })
        webServiceHandler.post(AppConstants.techlist, builder, true)
    }

    /**
     * Opens a centered, title-less dialog for entering a new patient. On update it reads the
     * trimmed first, middle and last names, the DOB text and the checked gender, requires a first
     * name and a DOB, then hands everything to submitpitet, which dismisses the dialog when the
     * reply comes.
     */
    private fun showDialogAddPatation() {
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val deviceWidth = size.x
        val dialog = Dialog(this@MissedDrawActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.add_patient_pop_row)
        if (dialog.window != null) dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        // The width is in pixels, so a 1080-pixel-wide display gives a dialog 1000 pixels wide.
        lp.width = deviceWidth - 80
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp
        val etFirstName = dialog.findViewById<View>(R.id.etFirstName) as EditText
        val etMiddleName = dialog.findViewById<View>(R.id.etMiddleName) as EditText
        val etLastName = dialog.findViewById<View>(R.id.etLastName) as EditText
        val etDob = dialog.findViewById<View>(R.id.etPatientDob) as EditText
        val btnCancel = dialog.findViewById<View>(R.id.btnCancel) as Button
        val rg1 = dialog.findViewById<View>(R.id.radioGroup1) as RadioGroup
        val btnUpdate = dialog.findViewById<View>(R.id.btnUpdate) as Button
        val spinner = dialog.findViewById<Spinner>(R.id.spinnerLocality)
        etDob.setOnClickListener {
            // This is the one-argument showDialog overload, a day, month and year entry dialog,
            // not the patient search.
            showDialog(etDob)
        }
        btnCancel.setOnClickListener { dialog.dismiss() }


        btnUpdate.setOnClickListener {
            val stFirstName = etFirstName.text.toString().trim()
            val stMiddleName = etMiddleName.text.toString().trim()
            val stThirdName = etLastName.text.toString().trim()
            val stPatientDob = etDob.text.toString().trim()
            val selectedId: Int = rg1.checkedRadioButtonId
            var rbGender: RadioButton = dialog.findViewById<View>(selectedId) as RadioButton
            // Gender codes are Male 1, Female 2 and Other 3. Any other label keeps -1, which
            // submitpitet then sends as "-1".
            var a: Int = -1

            if (rbGender.text.toString() == "Male") {
                a = 1
            }
            if (rbGender.text.toString() == "Female") {
                a = 2
            }
            if (rbGender.text.toString() == "Other") {
                a = 3
            }

            // The first-name check runs before the DOB check, so when both are empty only the name
            // error shows and no request is made.
            if (TextUtils.isEmpty(stFirstName)) {
                etFirstName.error = "Enter Patient Name"
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(stPatientDob)) {
                etDob.error = "Select Date of Birth"
                return@setOnClickListener
            }
            submitpitet(
                this,
                dialog,
                stFirstName,
                stMiddleName,
                stThirdName,
                stPatientDob,
                a
            )
        }
        dialog.show()
    }

    /**
     * Posts the new patient's fields, with the gender code as text, e.g. 2 becomes "2". The dialog
     * is dismissed as soon as any reply arrives, before parsing. On status OK each
     * patientdatadetails entry is appended to patientsArrayList and written into the name, DOB and
     * id fields, so with several entries the last one is what the form shows.
     */
    private fun submitpitet(
        activity: Activity,
        dialog: Dialog,
        stFirstName: String,
        stMiddleName: String,
        stThirdName: String,
        stPatientDob: String,
        a: Int
    ) {
        val builder = WebServiceHandler.createBuilder(
            arrayOf(
                "client_id",
                "patient_first_name",
                "patient_middle_name",
                "patient_last_name",
                "patient_dob",
                "patient_gender"
            ),
            arrayOf(
                clientId,
                stFirstName,
                stMiddleName,
                stThirdName,
                stPatientDob,
                "" + a
            )
        )
        val webServiceHandler = WebServiceHandler(activity)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Change Status", response)
                activity.runOnUiThread {
                    dialog.dismiss()
                    try {
                        val jsonobj = JSONObject(response)
                        if (jsonobj.getString("status") == "OK") {
                            dialog.dismiss()
                            // Here patientdatadetails is read as an array, whereas getPatient
                            // reads a key of the same name from its own reply as an object.
                            val resultjsonObject = jsonobj.getJSONArray("patientdatadetails")
                            for (i in 0 until resultjsonObject.length()) {
                                val jsonPaendingPatientArrayObject: JSONObject =
                                    resultjsonObject.getJSONObject(i)
                                val pid: String =
                                    jsonPaendingPatientArrayObject.getString("patient_id")
                                val pname: String =
                                    jsonPaendingPatientArrayObject.getString("patient_name")
                                val pdob: String =
                                    jsonPaendingPatientArrayObject.getString("patient_dob")

                                val addPatientData = AddPatientData()
                                addPatientData.setPatient_id(pid)
                                addPatientData.setPatient_name(pname)
                                addPatientData.setPatient_dob(pdob)
                                addPatientData.setClientId(clientId)
                                patientsArrayList.add(addPatientData)
                                etPatientName!!.setText(jsonPaendingPatientArrayObject.getString("patient_name"))
                                etPatientDob!!.setText(jsonPaendingPatientArrayObject.getString("patient_dob"))
                                etPatientId!!.setText(jsonPaendingPatientArrayObject.getString("patient_id"))
                            }

                        } else {
                            MyApplication.errorAlert(
                                activity,
                                "Couldn't add Patient",
                                "Added Patient Status"
                            )
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        MyApplication.errorAlert(activity, "Couldn't add Patient", "Added Patient Status")
                    }
                }
            }
        })
        webServiceHandler.post(AppConstants.URL_ADD_PATIENT_DATA, builder, true)
    }

    /**
     * Opens a default-themed DatePickerDialog on today's date and writes a zero-padded MM/dd/yyyy
     * date. Month index 2 and day 7 become mMonth 3 and mDay 7, then "03/07/<year>" after padding.
     */
    private fun show_Datepicker(etDrawDate: EditText) {
        val c: Calendar = Calendar.getInstance()
        val mYearParam: Int = c[Calendar.YEAR]
        val mMonthParam: Int = c[Calendar.MONTH]
        val mDayParam: Int = c[Calendar.DAY_OF_MONTH]
        val datePickerDialog = DatePickerDialog(
            this, object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(
                    view: DatePicker, year: Int, month: Int,
                    dayOfMonth: Int
                ) {
                    mMonth = month + 1
                    mYear = year
                    mDay = dayOfMonth

                    val yy = mYear.toString()
                    var mm = mMonth.toString()
                    var dd = mDay.toString()
                    // A length of 1 means the values 1 to 9, so a leading 0 makes them two digits.
                    // Months 10 to 12 and days 10 to 31 pass unchanged.
                    if (mMonth.toString().length == 1) {
                        mm = "0$mMonth"
                    }
                    if (mDay.toString().length == 1) {
                        dd = "0$mDay"
                    }
                    etDrawDate.setText("$mm/$dd/$yy")
                }
            },
            mYearParam, mMonthParam, mDayParam
        )
        datePickerDialog.show()
    }

    /**
     * Shows a dialog with separate day, month and year fields, sized like the add-patient dialog.
     * On submit it pads a one-character day or month with a leading 0 and writes month/day/year
     * into etDrawDate. For example, month "3" and day "7" give "03/07/" followed by the year
     * exactly as typed.
     */
    private fun showDialog(etDrawDate: EditText) {
        val lp: WindowManager.LayoutParams
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val deviceWidth = size.x
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.datepickers)
        if (dialog.window != null) dialog.window!!
            .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = deviceWidth - 80
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp
        val etdate = dialog.findViewById<View>(R.id.etdate) as EditText
        val etmonth = dialog.findViewById<View>(R.id.etmonth) as EditText
        val etyear = dialog.findViewById<View>(R.id.etyear) as EditText
        val btnUpdate = dialog.findViewById<View>(R.id.btnSubmit) as Button
        btnUpdate.setOnClickListener {
            if (etdate.getText().toString() != "") {
                // The parsed value is not kept. The call only throws NumberFormatException when
                // the text is not an integer.
                Integer.parseInt(etdate.getText().toString())
                if (etdate.getText().toString().length == 1) {
                    val aas = "0" + etdate.getText()
                    etdate.setText(aas)
                } else {
                    etdate.setText(etdate.getText().toString())
                }
            }
            if (etmonth.getText().toString() != "") {
                Integer.parseInt(etmonth.getText().toString())
                if (etmonth.getText().toString().length == 1) {
                    val aas = "0" + etmonth.getText()
                    etmonth.setText(aas)
                } else {
                    etmonth.setText(etmonth.getText().toString())
                }
            }
            val text = etmonth.getText()
            val text1 = etdate.getText()
            val text2 = etyear.getText()
            val ass = "$text/$text1/$text2"
            etDrawDate.setText(ass)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Callback from the search adapter. It copies the chosen row's name, DOB and id into the form,
     * stores the id in pid and closes the search dialog. etPatientId is what submitData sends, so
     * this pick decides the patient the update uses.
     */
    override fun click(list: ArrayList<SearchPatientResponse>, position: Int) {
        etPatientName!!.setText(list.get(position).pName)
        etPatientDob!!.setText(list.get(position).pDob)
        etPatientId!!.setText("" + list.get(position).id)
        Patientdialog!!.dismiss()
        pid = list.get(position).id.toString()
    }

}
