/*
 * Binds one editable row per PatientModel in mData. Each row gathers a patient picked from a
 * search dialog, date of birth, tubes, DX codes, provider, locality, insurance and one attached
 * file. Text watchers and selection listeners copy view input into the row's PatientModel, and
 * tube and DX code lists are kept there as Gson JSON strings that are parsed again on every bind.
 * Search dialogs and child adapters report taps through the callback interfaces this class
 * implements, passing the row index back. Insurance, DX code and provider lists arrive from web
 * calls that each bind starts, and are filled on the UI thread, so mContext must be an Activity.
 * The fields mAdapter, mtubeAdapter, mdexAdapter and the two insurance EditTexts are overwritten
 * by every bind, so they point at the most recently bound row.
 */
package com.melmenix.ltcniclphlebio.adapter

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Display
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MultiAutoCompleteTextView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.activity.FileSelectionActivity2
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.helper.ImagePicker2
import com.melmenix.ltcniclphlebio.helper.PatientModel
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility
import com.melmenix.ltcniclphlebio.interfaces.IMyPatientHandler
import com.melmenix.ltcniclphlebio.model.AddPatientData
import com.melmenix.ltcniclphlebio.model.TubeData
import com.melmenix.ltcniclphlebio.model.TubeeModel
import com.melmenix.ltcniclphlebio.model.dex.DxcodeItem
import com.melmenix.ltcniclphlebio.model.dex.ProviderItem
import com.melmenix.ltcniclphlebio.service.WebServiceHandler
import com.melmenix.ltcniclphlebio.service.WebServiceListener

import java.io.File
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

/**
 * localityList and localityValueList are parallel: the spinner shows localityList[i] and the row
 * stores localityValueList[i]. mContext is cast to Activity for dialog sizing and for posting web
 * responses to the UI thread, so a non-Activity context fails on those paths. clientId is sent as
 * the only parameter of the provider request.
 */
class AddPatientAdapter(
    private val mContext: Context,
    private var mData: ArrayList<PatientModel>,
    private var mPatientData: ArrayList<AddPatientData>,
    private var tubeData: ArrayList<TubeData>,
    private val mHandler: IMyPatientHandler, val clientId: String,
    val localityList: ArrayList<String>,
    val localityValueList: ArrayList<String>
) : RecyclerView.Adapter<AddPatientAdapter.AddPatientAdapterViewHolder>(), ImagePicker2.Picker,
    TestPatientAdapter.Clicks, InsuranceSearchAdapter.ItemClicks, InsuranceSearchAdapter2.ItemClicks,
    PatientSearchAdapter.ItemClicks, FileSelectionActivity2.FilePicker, TudeCollectedPatientAdapter.DeleteClicks,
    TubrSearchAdapter.ItemClicks, DexSearchAdapter.ItemClicks, DexAdapter.DeleteClickss,
    CheckLabAdapter.CheckClicks {
    /**
     * Reads the field each time, so after swapData it returns the new list rather than the one
     * given to the constructor.
     */
    val data: ArrayList<PatientModel>
        get() = mData
    /**
     * Turns the tube list (TubeeModel) and the DX code list (DxcodeItem) to and from the string
     * fields tubeModelsItems and dexname of each PatientModel.
     */
    val gson: Gson = GsonBuilder().create()
    /**
     * Starts as the same list object as tubeData, and opening the tube search dialog sets it back.
     * The dialog's filter replaces it with the filtered tubes, so an index from a tap in that
     * dialog is read against the rows actually shown.
     */
    var secondtubeData: ArrayList<TubeData> = tubeData
    /**
     * Starts empty and is handed to every new TestPatientAdapter; rows that already have a name
     * then get their own parsed list through setdata.
     */
    var tubeModellist: ArrayList<TubeeModel> = ArrayList()
    /**
     * Emptied when getDex or getSearchDex starts and refilled only when the response arrives, so
     * it is empty in between. dexitemclick reads the tapped entry from this list by index.
     */
    private var dexNameData: ArrayList<DxcodeItem> = ArrayList()
    /**
     * One dialog is shared by the tube, DX, patient and insurance searches; each opener replaces
     * it, and the item callbacks dismiss whichever was opened last.
     */
    lateinit var dialog: Dialog
    /**
     * providerNameData and providerIdData stay parallel, with the placeholder "select provider" at
     * index 0 of both, so a spinner index reads the id at that same index.
     */
    private var providerNameData: ArrayList<String> = ArrayList()
    private var providerData: ArrayList<ProviderItem> = ArrayList()
    private var providerIdData: ArrayList<String> = ArrayList()
    private var dexValueData: ArrayList<String> = ArrayList()
    var datepicker: DatePickerDialog? = null
    var languages = arrayOf(
        "Select Locality", "Left Arm", "Left Hand", "Left Wrist",
        "Right Arm", "Right Hand", "Right Wrist", "OTHER"
    )
    /**
     * Both lists are cleared before each add, so after a pick they hold just that one path and
     * file name.
     */
    var myImagePathList: ArrayList<String> = ArrayList()
    var myImageList: ArrayList<String> = ArrayList()
    /**
     * Rebuilt from tubeData on every bind, in tubeData's order; it feeds the draw field's
     * autocomplete and the unfiltered tube search dialog.
     */
    var tubeNameList: ArrayList<String> = ArrayList()
    /**
     * Replaced by a new list on each bind, so itemclick appends to the list of the last bound row.
     */
    var collected_tubeNameList: ArrayList<String> = ArrayList()
    var dexList: ArrayList<DxcodeItem> = ArrayList()
    var selectedTubeNameList: ArrayList<TubeData> = ArrayList()
    /**
     * Path of the last picked image or file, or an empty string when the file callback gets no
     * file.
     */
    var imgPath: String = ""
    /**
     * fullltubeStr and fulllabtestStr come from swapData and are shown in the normal layout of
     * collect mode when lab tests are not hidden.
     */
    var fullltubeStr: String = ""
    var fulllabtestStr: String = ""
    lateinit var mAdapter: TestPatientAdapter
    lateinit var mtubeAdapter: TudeCollectedPatientAdapter
    lateinit var normalAdapter: TudeCollectedPatientAdapter
    /**
     * Id of the patient last picked in a patient dialog; oneclick puts it in front of every tube
     * entry it builds.
     */
    var pid: String = ""
    private var insuranceSearchAdapter: InsuranceSearchAdapter? = null
    private var insuranceSearchAdapter2: InsuranceSearchAdapter2? = null
    lateinit var patientSearchAdapter: PatientSearchAdapter
    /**
     * The value "1" switches every row into collect mode in onBindViewHolder.
     */
    var typevalue = ""
    /**
     * galleryaccessinapp is handed to ImagePicker2 unchanged. For labtestrequired, 1 shows the
     * required-lab-test label and any other value hides it.
     */
    var galleryaccessinapp = 1
    var labtestrequired = 1
    var secon_no = ""
    var primary_no = ""
    /**
     * Set on every bind to that row's EditText, so an insurance pick writes its name into the
     * field of the last bound row.
     */
    lateinit var et_primaryIsurance_main: EditText
    lateinit var et_secondaryIsurance_main: EditText
    /**
     * For each of these hide flags, 1 hides the matching part of the row and any other value shows
     * it; swapData sets them all.
     */
    var hidepatientdxcodeinapp = 1
    var hidepatientproviderinapp = 1
    var hidepatientinsuranceinapp = 1
    var apphidereqincollectscreen = 1
    var apphidereturnvisitincollectscreen = 1
    var apphidelabtestincollectscreen = 1
    /**
     * insuranceList and insuranceNUmbeList are parallel: the name at index i has the id at index
     * i. itemsclick and seconitemclick depend on that.
     */
    private val insuranceList: ArrayList<String> = ArrayList()
    private var strArray: ArrayList<String> = ArrayList()
    private val insuranceNUmbeList: ArrayList<String> = ArrayList()
    lateinit var mSearchAdapter: TubrSearchAdapter
    lateinit var mdexAdapter: DexAdapter
    lateinit var mDexSearchAdapter: DexSearchAdapter
    /**
     * Unfiltered tube names in tubeData's order. The tube filter keeps that order, so a match at
     * index i takes tubeData[i] with it.
     */
    var firstsearchlist: ArrayList<String> = ArrayList()
    var dexfirstsearchlist: ArrayList<String> = ArrayList()
    /**
     * Tube names matched by the current filter text; a new list is made on every keystroke.
     */
    var secondSearchlist: ArrayList<String> = ArrayList()
    /**
     * Both fields start as the same object as the constructor's patient list. swapData points the
     * first one at the new list too, so the patient search dialog filters the current patients.
     */
    var firstPatientSearchlist: ArrayList<AddPatientData> = mPatientData
    var secondPatientSearchlist: ArrayList<AddPatientData> = mPatientData
    /**
     * Insurance names matched by the current filter text in either insurance dialog.
     */
    var secondInsuranceSearchlist: ArrayList<String> = ArrayList()

    /**
     * Unfiltered insurance names, filled by the get_inaurnacelist response; both insurance filters
     * search it.
     */
    var firstSearchlist: ArrayList<String> = ArrayList()
    var dexsecondSearchlist: ArrayList<String> = ArrayList()
    lateinit var mtubeSearchAdapter: TubeSearchAdapter
    /**
     * In collect mode, 0 leaves the date of birth read-only and any other value enables the field.
     */
    var dobStatus = 0
    /**
     * There is one view type, so every row inflates the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddPatientAdapterViewHolder {
        return AddPatientAdapterViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_add_patients2, parent, false)
        )
    }

    /**
     * Each bind starts three web requests (insurance, DX codes, providers), builds new child
     * adapters for tubes, collected tubes and DX codes, restores saved values from the
     * PatientModel and attaches new listeners. Listeners close over position, so a click or text
     * change writes into mData at that index. Text watchers are added on each bind of a reused
     * holder; boundPosition decides which of them still writes.
     */
    override fun onBindViewHolder(holder: AddPatientAdapterViewHolder, position: Int) {
        // It must be set before any setText further down, because those calls already fire the
        // watchers attached to this holder.
        holder.boundPosition = position
        // Clears the insurance lists now and refills them when the response arrives; a dialog
        // opened before then shows an empty list.
        get_inaurnacelist()
        tubeNameList.clear()
        secondSearchlist.clear()
        firstsearchlist.clear()
        // Taps in the tube dialog read secondtubeData, so resetting it here makes them index the
        // full list until a filter narrows it.
        secondtubeData = tubeData
        var params1 = holder.patientDob.getLayoutParams()
        var params2 = holder.patientName.getLayoutParams()
        params1.height = 45
        params2.height = 45
        // LayoutParams heights are in pixels, so the name and date fields get 105 px whatever the
        // screen density.
        holder.patientDob.getLayoutParams().height = 105
        holder.patientName.getLayoutParams().height = 105

        // The three name lists get the same entries in tubeData's order; setMultiAutoComplete
        // clears them and builds them again right after.
        for (tube in tubeData!!) {
            tubeNameList.add(tube.tubeName)
            secondSearchlist.add(tube.tubeName)
            firstsearchlist.add(tube.tubeName)
        }
        setMultiAutoComplete(holder, position)
        if (labtestrequired == 1) {
            holder.tvReqlabTest.visibility = View.VISIBLE
        } else {
            holder.tvReqlabTest.visibility = View.GONE
        }
        Log.e("tassssss", "sssss" + dobStatus)
        // Hide flag 1 removes the view from layout with GONE, so it takes no space; any other
        // value shows it.
        if (hidepatientinsuranceinapp == 1) {
            holder.linInsurnce.visibility = View.GONE
        } else {
            holder.linInsurnce.visibility = View.VISIBLE
        }

        if (hidepatientdxcodeinapp == 1) {
            holder.dex_searchView.visibility = View.GONE
            holder.rec_dex.visibility = View.GONE
        } else {
            holder.dex_searchView.visibility = View.VISIBLE
            holder.rec_dex.visibility = View.VISIBLE
        }


        if (hidepatientproviderinapp == 1) {
            holder.spinner_provider.visibility = View.GONE
        } else {
            holder.spinner_provider.visibility = View.VISIBLE
        }
        et_primaryIsurance_main = holder.et_primaryIsurance
        et_secondaryIsurance_main = holder.et_secondaryIsurance

        // The spinner shows localityList, while the listener below stores localityValueList at the
        // chosen index.
        val aa: ArrayAdapter<String> = ArrayAdapter<String>(
            mContext,
            R.layout.customspinner, R.id.text1, localityList
        )
        aa.setDropDownViewResource(R.layout.spinner_item)
        holder.spinnerLocality.setAdapter(aa)
        val linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        holder.recitem.setLayoutManager(linearLayoutManager)
        // mAdapter now belongs to this row; oneclick, copyclick, itemclick and deleteclick later
        // push data into it.
        mAdapter = TestPatientAdapter(mContext, tubeModellist, position)
        // New lists here stop the previous row's collected tubes and DX codes from showing in this
        // row.
        collected_tubeNameList = ArrayList()
        dexList = ArrayList()
        // Collected tube names are laid out in two columns.
        val linearLayoutManager2 = GridLayoutManager(mContext, 2)
        holder.rec_collectedrecitem.setLayoutManager(linearLayoutManager2)
        mtubeAdapter = TudeCollectedPatientAdapter(mContext, collected_tubeNameList, position)
        holder.recitem.setAdapter(mAdapter)
        holder.rec_collectedrecitem.setAdapter(mtubeAdapter)
        mAdapter.obclicks(this)
        mtubeAdapter.deleteclicks(this)
        val linearLayoutManager3 = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        holder.rec_dex.setLayoutManager(linearLayoutManager3)
        mdexAdapter = DexAdapter(mContext, dexList, position)
        holder.rec_dex.setAdapter(mdexAdapter)
        mdexAdapter.deleteclicks(this)
        // Empties dexNameData now and refills it on the response with this fixed query; the DX
        // dialog reads whatever the list holds when it opens.
        getDex("42")
        // Resets the provider lists to just the placeholder at once, then builds this row's
        // spinner adapter and reselects its saved provider when the response arrives.
        get_providerlist(holder, position)


        holder.et_primaryIsurance.setOnClickListener {
            insuranceSearchLabDialogs(position)
        }
        holder.et_secondaryIsurance.setOnClickListener {
            insuranceSearchLabDialogs2(position)
        }
        // p2 indexes providerIdData. Index 0 stores the placeholder text "select provider" as
        // provider_name.
        holder.spinner_provider.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                mData[position].provider_name = providerIdData.get(p2).toString()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }
        // A row with an empty name is new and has nothing to restore; otherwise the saved text,
        // JSON lists and selections go back into the views.
        if (!mData[position].name.equals("")) {
            holder.patientName.setText(mData[position].name)
            holder.patientDob.setText(mData[position].dob)
            var theList: ArrayList<TubeeModel> = ArrayList()
            var dexList: ArrayList<DxcodeItem> = ArrayList()
            var lastItems = mData[position].tubeModelsItems
            var dexitems = mData[position].dexname
            // An empty tubeModelsItems means no tubes yet, and theList stays the empty list made
            // above.
            if (!mData[position].tubeModelsItems.equals("")) {
                var type: Type = object : TypeToken<ArrayList<TubeeModel>>() {}.type
                theList = gson.fromJson(lastItems, type)
            }
            // dexname holds a JSON array of DxcodeItem; an empty string leaves dexList empty.
            if (!mData[position].dexname.equals("")) {
                var type: Type = object : TypeToken<ArrayList<DxcodeItem>>() {}.type
                dexList = gson.fromJson(dexitems, type)
            }
            holder.et_primaryIsurance.setText(mData[position].patient_insurance_primary)
            holder.et_primaryIsuranceNumber.setText(mData[position].patient_insurance_primary_id)
            holder.et_secondaryIsurance.setText(mData[position].patient_insurance_secondary)
            holder.et_secondaryIsuranceNumber.setText(mData[position].patient_insurance_secondary_id)
            // The trailing comma ends the last token, so CommaTokenizer starts a fresh completion
            // after it.
            holder.spinnerDraw.setText(mData[position].tubtext + ",")
            holder.selectFileName.text = mData[position].fname

            if (!mData[position].image.equals("")) {
                holder.removeLayout.visibility = View.VISIBLE
            }
            // If several values match, the last matching index wins.
            for (i in localityValueList.indices) {
                if (localityValueList[i].equals(mData[position].locaLITY)) {
                    holder.spinnerLocality.setSelection(i)
                }
            }

            for (i in dexNameData.indices) {
                if (dexNameData[i].equals(mData[position].dexname)) {
                    holder.autoCompleteTextView.setText(dexNameData[i].text)
                }
            }


            // get_providerlist has just reset the lists to the placeholder alone, so only a saved
            // placeholder matches here; the real provider is selected when the response handler
            // runs the same loop.
            for (i in providerNameData.indices) {
                if (providerIdData[i].equals(mData[position].provider_name)) {
                    holder.spinner_provider.setSelection(i)
                }

            }
            // The collected-tube names come from each restored TubeeModel's pname, in the same
            // order as theList.
            for (mo in theList!!) {
                collected_tubeNameList.add(mo.pname)
            }

            // The restored lists go into this row's new child adapters, with the row index each
            // adapter passes back in its callbacks.
            mAdapter.setdata(theList, position)
            mdexAdapter.setdata(dexList, position)
            mtubeAdapter.setdata(collected_tubeNameList, position)
        } else {
            holder.removeLayout.visibility = View.GONE
        }
        holder.autoCompleteTextView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                mData[position].dexname = dexNameData[p2].toString()
            }
        }
        holder.searchView.setOnClickListener {
            showSearchLabDialogs(position)
        }
        holder.dex_searchView.setOnClickListener {
            dexSearchLabDialogs(position)
        }

        holder.patientName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Empty text is never written back. Clearing the field keeps the last non-empty
                // value in the row model, and the other text watchers here follow the same rule.
                // A watcher left from an earlier bind of this reused holder writes nothing.
                if (holder.boundPosition == position && !s.toString().equals("")) {
                    mData[position].name = s.toString()
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        // The picked date is written into the field, and the watcher below copies it into dob.
        holder.patientDob.setOnClickListener {
            calender(holder.patientDob)
        }
        holder.patientDob.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (holder.boundPosition == position && !s.toString().equals("")) {
                    mData[position].dob = s.toString()
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        holder.spinnerDraw.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (holder.boundPosition == position && !s.toString().equals("")) {
                    mData[position].tubtext = s.toString()
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        holder.selectFileName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (holder.boundPosition == position && !s.toString().equals("")) {
                    mData[position].fname = s.toString()
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        // The length check is the same non-empty rule as the other watchers.
        holder.et_primaryIsuranceNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (holder.boundPosition == position && s.toString().length != 0) {
                    mData[position].patient_insurance_primary_id = s.toString()
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        holder.et_secondaryIsuranceNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (holder.boundPosition == position && s.toString().length != 0) {
                    mData[position].patient_insurance_secondary_id = s.toString()
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        // Spinner reports its current selection once after layout, so a new row stores
        // localityValueList[0] without a tap.
        holder.spinnerLocality.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                mData[position].locaLITY = localityValueList[p2].toString()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }
        // The name field opens the patient search; patientitemclick then fills this row from the
        // chosen patient.
        holder.patientName.setOnClickListener {
            patientSearchLabDialogs(holder, position)
        }
        holder.addPatientButton.setOnClickListener {
            if (mHandler != null) {
                this.mHandler.addNewPatent(mPatientData, holder, position)
            }
        }

        // A row is removed only while more than one exists, so at least one row always remains.
        holder.removeButton.setOnClickListener {
            if (mData!!.size > 1 && mHandler != null) {
                mHandler.removeRow(position)
            }
        }

        holder.removeFileButton.setOnClickListener {
            holder.removeLayout.visibility = View.GONE

        }
        // The static fields carry this row's views and index to ImagePicker2 before it starts;
        // onImagePicked later gets a layout, a text view and a row index and writes the image into
        // mData at that index.
        holder.imageCamer.setOnClickListener {
            if (galleryaccessinapp == 1) {
                ImagePicker2.relativeLayout = holder.removeLayout
                ImagePicker2.textView = holder.selectFileName
                ImagePicker2.imageView = holder.removeFileButton
                ImagePicker2.poss = position
                ImagePicker2.picker = this
                ImagePicker2.galleryaccessinapp = galleryaccessinapp
                mContext.startActivity(Intent(mContext, ImagePicker2::class.java))
            } else {
                ImagePicker2.relativeLayout = holder.removeLayout
                ImagePicker2.textView = holder.selectFileName
                ImagePicker2.imageView = holder.removeFileButton
                ImagePicker2.poss = position
                ImagePicker2.picker = this
                ImagePicker2.galleryaccessinapp = galleryaccessinapp
                mContext.startActivity(Intent(mContext, ImagePicker2::class.java))
            }
        }

        // The listener is registered with this row's views and index before the activity starts;
        // onFilesSelected uses them to show the file name and update mData.
        holder.imageFile.setOnClickListener {
            FileSelectionActivity2.setOnFilePickListener(
                this,
                holder.removeLayout, holder.selectFileName, holder.removeFileButton, position
            )
            mContext.startActivity(Intent(mContext, FileSelectionActivity2::class.java)
                .putExtra("filter", "file"))
        }

        // The collected layout is the default; collect mode below may swap it for the normal
        // layout.
        holder.linCollected.visibility = View.VISIBLE
        // Collect mode: the name is fixed, notes and req become editable, the add-patient and file
        // buttons are hidden and the lab checklist can be opened.
        if (typevalue.equals("1")) {
            holder.patientDob.setTextSize(14.0F)
            holder.patientName.setTextSize(14.0F);
            // apphidelabtestincollectscreen 1 keeps the collected-tube layout; otherwise the
            // normal layout shows the summary strings from swapData.
            if (apphidelabtestincollectscreen == 1) {
                holder.linCollected.visibility = View.VISIBLE
                holder.linNormal.visibility = View.GONE
            } else {
                holder.tubetestNormal.text = fullltubeStr
                holder.labtestNormal.text = fulllabtestStr
                holder.linNormal.visibility = View.VISIBLE
                holder.linCollected.visibility = View.GONE
            }
            // Notes and req watchers are attached only in collect mode and follow the same rule:
            // skip empty text and skip stale binds.
            holder.et_notes.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (holder.boundPosition == position && !s.toString().equals("")) {
                        mData[position].note = s.toString()
                    }
                }

                override fun afterTextChanged(s: Editable) {

                }
            })
            holder.et_req.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (holder.boundPosition == position && s.toString().length != 0) {
                        mData[position].req = s.toString()
                    }
                }

                override fun afterTextChanged(s: Editable) {

                }
            })

            if (apphidereqincollectscreen == 1) {
                holder.et_req.visibility = View.GONE
            } else {
                holder.et_req.visibility = View.VISIBLE
            }

            // The return-visit checkbox and its divider go together, and the checkbox opens the
            // lab list below.
            if (apphidereturnvisitincollectscreen == 1) {
                holder.checkbtn.visibility = View.GONE
                holder.view1.visibility = View.GONE
            } else {
                holder.checkbtn.visibility = View.VISIBLE
                holder.view1.visibility = View.VISIBLE
            }
            holder.rec_labs.visibility = View.GONE
            holder.et_notes.visibility = View.VISIBLE
            holder.imageFile.visibility = View.GONE
            holder.imageCamer.visibility = View.VISIBLE
            holder.removeLayout.visibility = View.GONE
            holder.addPatientButton.visibility = View.GONE

            holder.patientName.setBackground(mContext.getResources().getDrawable(R.drawable.whiteboxshape2))

            // With dobStatus 0 the field is disabled and styled like the fixed name field;
            // otherwise it is enabled but still neither focusable nor clickable.
            if (dobStatus == 0) {
                holder.patientDob.setFocusable(false)
                holder.patientDob.setClickable(false)
                holder.patientDob.setEnabled(false)
                holder.patientDob.setTextColor(R.color.colorStatus)
                holder.patientDob.setBackground(mContext.getResources().getDrawable(R.drawable.whiteboxshape2))

                holder.tvpdob.visibility = View.VISIBLE
            } else {
                holder.patientDob.setEnabled(true)
                holder.patientDob.setBackground(mContext.getResources().getDrawable(R.drawable.blackboxshape, null))
                holder.tvpdob.visibility = View.VISIBLE
                holder.patientDob.setFocusable(false)
                holder.patientDob.setClickable(false)
            }


            // The patient is fixed in collect mode while the insurance fields stay focusable for
            // editing.
            holder.tvname.visibility = View.VISIBLE
            holder.patientName.setClickable(false)
            holder.patientName.setEnabled(false)
            holder.patientName.setFocusable(false)
            holder.et_primaryIsurance.setFocusable(true)
            holder.et_primaryIsuranceNumber.setFocusable(true)
            holder.et_secondaryIsurance.setFocusable(true)
            holder.et_secondaryIsuranceNumber.setFocusable(true)
            // imgname holds a JSON array of TubeData for the lab checklist. Gson returns null for
            // an empty string, and then the checklist is never set up.
            val tlist = mData[position].imgname
            var theList: ArrayList<TubeData>? = null
            val type: Type = object : TypeToken<ArrayList<TubeData>>() {}.type
            theList = gson.fromJson(tlist, type)
            if (theList != null) {
                val linearLayoutManager: RecyclerView.LayoutManager =
                    LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                holder.rec_labs.setLayoutManager(linearLayoutManager)
                // CheckLabAdapter reports checkbox changes to itemclicks with this row's index.
                val checkLabAdapter = CheckLabAdapter(mContext, theList!!, position)
                holder.rec_labs.setAdapter(checkLabAdapter)
                checkLabAdapter.checkclicks(this)
                // Checking the box shows the lab list and its label; unchecking hides both.
                holder.checkbtn.setOnCheckedChangeListener { compoundButton, b ->
                    if (b) {
                        holder.rec_labs.visibility = View.VISIBLE
                        holder.tvii.visibility = View.VISIBLE
                    } else {
                        holder.rec_labs.visibility = View.GONE
                        holder.tvii.visibility = View.GONE
                    }
                }
            }


        }
    }

    /**
     * Rebuilds the tube name lists from tubeData and attaches them to the draw field as
     * comma-separated autocomplete. The progress dialog is shown and dismissed within this one
     * call.
     */
    fun setMultiAutoComplete(holder: AddPatientAdapterViewHolder, position: Int) {
        val dialog = ProgressDialog(mContext)
        dialog.setMessage("please wait...")
        dialog.show()
        tubeNameList.clear()
        secondSearchlist.clear()
        firstsearchlist.clear()
        secondtubeData = tubeData
        for (tube in tubeData!!) {
            tubeNameList.add(tube.tubeName)
            secondSearchlist.add(tube.tubeName)
            firstsearchlist.add(tube.tubeName)
        }
        // CommaTokenizer completes each comma-separated token on its own, and threshold 1 brings
        // up suggestions after one typed character.
        holder.spinnerDraw.setTokenizer(MultiAutoCompleteTextView.CommaTokenizer())
        holder.spinnerDraw.setThreshold(1)
        val randomArrayAdapter = TubeSearchAdapter(mContext, R.layout.auto_item, tubeNameList)
        holder.spinnerDraw.setAdapter(randomArrayAdapter)
        dialog.dismiss()
    }

    /**
     * Opens a spinner-style date picker set to today and writes the result as month/day/year
     * without zero padding.
     */
    fun calender(editText: EditText) {
        val cldr = Calendar.getInstance()
        val day = cldr[Calendar.DAY_OF_MONTH]
        val month = cldr[Calendar.MONTH]
        val year = cldr[Calendar.YEAR]
        // date picker dialog
        datepicker = DatePickerDialog(
            mContext, R.style.MySpinnerDatePickerStyle,
            { view, year, monthOfYear, dayOfMonth -> editText.setText((monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + year) },
            year, month, day
        )
        datepicker!!.datePicker.spinnersShown = true;
        datepicker!!.show()

    }

    /**
     * Shows patient names in a single-choice alert; a tap copies that patient's name, date, id and
     * insurance into the row views and into mData[position], and sets pid.
     */
    fun showDialog(holder: AddPatientAdapterViewHolder, position: Int) {
        val builderSingle = AlertDialog.Builder(mContext)
        builderSingle.setTitle("Select Patient-")
        Log.e("patient name", "" + mPatientData.size)
        val arrayAdapter = ArrayAdapter<String>(mContext, android.R.layout.select_dialog_singlechoice)
        for (model in mPatientData) {
            Log.e("patient name", model.patient_name)
            arrayAdapter.add(model.patient_name)
        }

        builderSingle.setNegativeButton(
            "cancel"
        ) { dialog, which -> dialog.dismiss() }

        // which indexes mPatientData directly, since this list is never filtered.
        builderSingle.setAdapter(arrayAdapter, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {

                holder.patientName.setText(mPatientData[which].patient_name)
                holder.patientDob.setText(mPatientData[which].patient_dob)
                holder.etPatientId.setText(mPatientData[which].patient_id)
                holder.et_primaryIsurance.setText(mPatientData[which].patient_insurance_primary)
                holder.et_primaryIsuranceNumber.setText(mPatientData[which].patient_insurance_primary_id)
                holder.et_secondaryIsurance.setText(mPatientData[which].patient_insurance_secondary)
                holder.et_secondaryIsuranceNumber.setText(mPatientData[which].patient_insurance_secondary_id)
                mData[position].pid = mPatientData[which].patient_id
                mData[position].name = mPatientData[which].patient_name
                mData[position].patient_insurance_primary = mPatientData[which].patient_insurance_primary
                mData[position].patient_insurance_primary_id = mPatientData[which].patient_insurance_primary_id
                mData[position].patient_insurance_secondary = mPatientData[which].patient_insurance_secondary
                mData[position].patient_insurance_secondary_id = mPatientData[which].patient_insurance_secondary_id

                mData[position].dob = mPatientData[which].patient_dob

                pid = mPatientData[which].patient_id
            }
        })
        builderSingle.show()
    }

    /**
     * Opens a search dialog over the patients. Typing rebuilds the adapter with the matching
     * subset, and a tap goes to patientitemclick with the list that was on screen.
     */
    private fun patientSearchLabDialogs(holder: AddPatientAdapterViewHolder, position: Int) {
        val display: Display = (mContext as Activity).windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val deviceWidth = size.x
        dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_new_spinner)
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        // The dialog is the screen width less 80 pixels, so a 1080-pixel-wide display gives a
        // 1000-pixel dialog.
        lp.width = deviceWidth - 80
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp
        var searchableSpinner = dialog.findViewById<EditText>(R.id.newspinner)
        val recline = dialog.findViewById<RecyclerView>(R.id.recline)
        recline.setLayoutManager(LinearLayoutManager(mContext))
        val iv_cancel = dialog.findViewById<ImageView>(R.id.iv_cancel)
        iv_cancel.setOnClickListener { dialog.dismiss() }
        patientSearchAdapter = PatientSearchAdapter(mContext, mPatientData, position, holder, dialog)
        recline.setAdapter(patientSearchAdapter)
        patientSearchAdapter.patientclicks(this)

        searchableSpinner.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Case-insensitive substring match on the name, so "ann" matches "Joanne"; empty text
            // matches every patient because every string contains "".
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var text = s.toString()
                secondPatientSearchlist = ArrayList()
                var nameText = text.lowercase(Locale.getDefault())
                for (i in 0..firstPatientSearchlist.size - 1) {
                    var name = firstPatientSearchlist[i].patient_name.toString()
                    name = name.lowercase(Locale.getDefault())
                    if (name.contains(nameText)) {
                        secondPatientSearchlist.add(firstPatientSearchlist[i])

                    }
                }
                recline.setLayoutManager(LinearLayoutManager(mContext))

                patientSearchAdapter = PatientSearchAdapter(mContext, secondPatientSearchlist, position, holder, dialog)
                recline.setAdapter(patientSearchAdapter)
                patientSearchAdapter.patientclicks(this@AddPatientAdapter)

            }

            override fun afterTextChanged(s: Editable) {
            }

        })

        dialog.show()

    }

    /**
     * which indexes the list the dialog showed, which may be the filtered list. Setting the views
     * also fires the name and number watchers, which write the same values into mData.
     */
    override fun patientitemclick(
        list: ArrayList<AddPatientData>,
        which: Int,
        position: Int,
        holder: AddPatientAdapterViewHolder,
        dialog: Dialog
    ) {
        holder.patientName.setText(list[which].patient_name)
        holder.patientDob.setText(list[which].patient_dob)
        holder.etPatientId.setText(list[which].patient_id)
        holder.et_primaryIsurance.setText(list[which].patient_insurance_primary)
        holder.et_primaryIsuranceNumber.setText(list[which].patient_insurance_primary_id)
        // A null secondary number or name leaves the view's text as it was.
        if (list[which].patient_insurance_secondary_id != null) {
            holder.et_secondaryIsuranceNumber.setText(list[which].patient_insurance_secondary_id)
        }
        if (list[which].patient_insurance_secondary != null) {
            holder.et_secondaryIsurance.setText(list[which].patient_insurance_secondary)
        }
        mData[position].pid = list[which].patient_id
        mData[position].name = list[which].patient_name

        mData[position].patient_insurance_primary = list[which].patient_insurance_primary

        mData[position].patient_insurance_primary_id = list[which].patient_insurance_primary_id

        mData[position].patient_insurance_secondary = list[which].patient_insurance_secondary

        // With no secondary number, the row's stored secondary number becomes an empty string.
        if (list[which].patient_insurance_secondary_id != null) {
            holder.et_secondaryIsuranceNumber.setText(list[which].patient_insurance_secondary_id)
        } else {
            mData[position].patient_insurance_secondary_id = ""
        }
        mData[position].dob = list[which].patient_dob

        pid = list[which].patient_id
        dialog.dismiss()
    }

    /**
     * Replaces the rows, patient and tube lists and every display flag, then notifyDataSetChanged
     * rebinds every row with them. A null mDatanew throws at the cast. secondtubeData and the tube
     * name lists catch up with the new tubeData on the next bind.
     */
    fun swapData(
        mDatanew: ArrayList<PatientModel>?,
        patientsArray: ArrayList<AddPatientData>,
        tubeDataArrayList: ArrayList<TubeData>,
        Recyc: RecyclerView,
        type: String,
        galleryaccessinapps: Int,
        labtestrequired: Int,
        hidepatientdxcodeinapp: Int,
        hidepatientproviderinapp: Int,
        hidepatientinsuranceinapp: Int,
        apphidereqincollectscreen: Int,
        apphidereturnvisitincollectscreen: Int,
        apphidelabtestincollectscreen: Int,
        strArray: ArrayList<String>,
        fullltubeStr: String,
        fulllabtestStr: String, dobStatus: Int
    ) {
        mData = mDatanew as ArrayList<PatientModel>
        mPatientData = patientsArray
        firstPatientSearchlist = patientsArray
        tubeData = tubeDataArrayList
        typevalue = type
        galleryaccessinapp = galleryaccessinapps
        this.labtestrequired = labtestrequired
        this.hidepatientdxcodeinapp = hidepatientdxcodeinapp
        this.hidepatientproviderinapp = hidepatientproviderinapp
        this.hidepatientinsuranceinapp = hidepatientinsuranceinapp
        this.apphidereqincollectscreen = apphidereqincollectscreen
        this.apphidereturnvisitincollectscreen = apphidereturnvisitincollectscreen
        this.apphidelabtestincollectscreen = apphidelabtestincollectscreen
        this.strArray = strArray
        this.fullltubeStr = fullltubeStr
        this.fulllabtestStr = fulllabtestStr
        this.dobStatus = dobStatus
        Log.e("tasssssssss", "ppppp" + dobStatus)
        Log.e("tasssssssss", "pppppsss" + this.dobStatus)
        notifyDataSetChanged()
    }

    /**
     * The row count is the number of PatientModel entries.
     */
    override fun getItemCount(): Int = mData!!.size
    /**
     * The default item id gives no stable ids.
     */
    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    /**
     * The default view type is the same for every row.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    /**
     * A null or empty path changes nothing. Otherwise the path and its file name after the last
     * "/" go into mData[poss] and the row's views, so "/a/b/img_1.jpg" gives "img_1.jpg".
     */
    override fun onImagePicked(
        bitmap: Bitmap?, imagePath: String?, relltive: RelativeLayout, text: TextView,
        Ims: ImageView, poss: Int
    ) {
        if (!TextUtils.isEmpty(imagePath)) {
            myImageList.clear()
            myImagePathList.clear()
            imgPath = imagePath!!
            var filename = imgPath.substring(imgPath.lastIndexOf("/") + 1)
            myImageList.add(imgPath)
            relltive.visibility = View.VISIBLE
            mData!![poss].image = imgPath!!
            mData!![poss].fname = filename
            myImagePathList.add(filename)
            text.setText(filename)
            if (myImageList.size > 0) {
                val builder = StringBuilder()
                for (details in myImageList) {
                    builder.append("$details\n")
                }
            }
        }
    }

    /**
     * Only the first selected file is used. A null list or null first entry leaves imgPath empty,
     * clears the lists and changes no row; a non-null list must hold at least one entry.
     */
    override fun onFilesSelected(
        resultFileList: java.util.ArrayList<File?>?,
        relativeLayout: RelativeLayout,
        textView: TextView,
        imageView: ImageView,
        poss: Int
    ) {
        var resultFiles: File?
        resultFiles = resultFileList?.get(0)
        imgPath = resultFiles?.getPath() ?: ""

        myImageList.clear()
        myImagePathList.clear()
        if (!TextUtils.isEmpty(imgPath)) {
            var filename = imgPath!!.substring(imgPath!!.lastIndexOf("/") + 1)
            myImageList.add(imgPath!!)
            myImagePathList.add(filename)
            relativeLayout.visibility = View.VISIBLE
            mData!![poss].image = imgPath!!
            mData!![poss].fname = filename
            textView.setText(filename)
            if (myImageList.size > 0) {
                val builder = StringBuilder()
                for (details in myImageList) {
                    builder.append("$details\n")
                }
            }
        }
    }

    /**
     * Rebuilds the row's tube strings from the whole list. ttub joins pid_tid_qty entries with
     * "@", so pid "7" and tubes (3, qty 2) and (5, qty 1) give "7_3_2@7_5_1". tubtext runs
     * pname_qty pieces together with no separator. The list must not be empty: with no tubes,
     * substring(1) runs on an empty string and throws.
     */
    override fun oneclick(list: ArrayList<TubeeModel>, posd: Int) {
        var tname = ""
        var ttdata = ""
        for (a in list) {
            tname = tname + a.pname + "_" + a.qty
            var tt = pid + "_" + a.tid + "_" + a.qty
            ttdata = ttdata + "@" + tt
        }
        // substring(1) drops the leading "@" that the loop puts before the first entry.
        var ss = ttdata.substring(1)
        mData!![posd].ttub = ss
        mData!![posd].tubtext = tname
        val tubeItems = gson.toJson(list)
        mData!![posd].tubeModelsItems = tubeItems
    }

    /**
     * Sets the quantity of each model whose tubeName equals pname, saves the list as JSON and
     * refreshes mAdapter. mAdapter belongs to the last bound row.
     */
    override fun copyclick(list: ArrayList<TubeeModel>, position: Int, copytext: String, pname: String) {
        for (model in list) {
            if (model.tubeName.equals(pname)) {
                model.qty = copytext
            }
            val tubeItems = gson.toJson(list)
            mData!![position].tubeModelsItems = tubeItems
        }
        mAdapter.setdata(list, position)
    }

    /**
     * Starts the DX code request and returns dexNameData at once. The list is empty at return and
     * the same object is filled later on the UI thread, so callers see the entries only after the
     * response.
     */
    fun getDex(quary: String): ArrayList<DxcodeItem> {
        dexNameData.clear()
        dexValueData.clear()
        val urlParams = arrayOf(
            "tech_id",
            "search"
        )
        // The user id comes from shared preferences, with an empty string as the default.
        val userId: String =
            SharedPreferenceUtility.getInstance()[AppConstants.PREF_USER_ID, ""] as String
        val vals = arrayOf(userId, quary)
        val builder = WebServiceHandler.createBuilder(urlParams, vals)
        val webServiceHandler = WebServiceHandler(mContext)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Clients", response)
                (mContext as Activity).runOnUiThread {
                    dexNameData.clear()
                    dexValueData.clear()
                    try {
                        val jsonObject = JSONObject(response)
                        val status: String = jsonObject.getString("status")
                        // Only status "OK" fills the lists; any other status leaves them empty,
                        // and JSON errors are only printed.
                        if (status == "OK") {
                            if (jsonObject != null) {
                                val jsonArray = jsonObject.getJSONArray("dxcode")
                                for (i in 0 until jsonArray.length()) {
                                    val c = jsonArray.getJSONObject(i)
                                    val dex_ValueData = c["value"].toString()
                                    // On API 24 and above the compact HTML mode is used; older
                                    // versions fall back to the one-argument fromHtml. Either way
                                    // the tags are dropped and plain text is kept.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        val bb = Html.fromHtml(c["text"].toString(), Html.FROM_HTML_MODE_COMPACT)
                                        dexNameData.add(DxcodeItem(bb.toString(), dex_ValueData.toString()))
                                        dexfirstsearchlist.add(bb.toString())
                                        dexsecondSearchlist.add(bb.toString())
                                    } else {
                                        var aa = Html.fromHtml(
                                            c["text"].toString()
                                        )
                                        var bb = aa.toString()
                                        dexNameData.add(DxcodeItem(bb.toString(), dex_ValueData.toString()))
                                        dexfirstsearchlist.add(bb.toString())
                                        dexsecondSearchlist.add(bb.toString())
                                    }


                                    dexValueData.add(dex_ValueData)
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        })
        webServiceHandler.post(AppConstants.URL_dexlist, builder, true)
        return dexNameData
    }

    /**
     * Requests this client's providers and, on an "OK" response, gives the row's spinner a new
     * adapter and selects the saved provider id. Before the response, and after any other status,
     * the lists hold only the placeholder.
     */
    fun get_providerlist(holder: AddPatientAdapterViewHolder, position: Int) {
        providerNameData.clear()
        providerIdData.clear()
        providerNameData.add("select provider")
        providerIdData.add("select provider")
        val urlParams = arrayOf(
            "client_id"
        )
        val vals = arrayOf(clientId)
        val builder = WebServiceHandler.createBuilder(urlParams, vals)
        val webServiceHandler = WebServiceHandler(mContext)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Clients", response)
                (mContext as Activity).runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        val status: String = jsonObject.getString("status")
                        if (status == "OK") {
                            providerNameData.clear()
                            providerIdData.clear()
                            providerNameData.add("select provider")
                            providerIdData.add("select provider")
                            if (jsonObject != null) {
                                val jsonArray = jsonObject.getJSONArray("providerdata")
                                for (i in 0 until jsonArray.length()) {
                                    val c = jsonArray.getJSONObject(i)
                                    val provider_id = c["provider_id"].toString()
                                    val provider_name = c["provider_name"].toString()
                                    providerNameData.add(provider_name)
                                    providerIdData.add(provider_id)
                                }
                            }
                            val aa: ArrayAdapter<String> = ArrayAdapter<String>(
                                mContext,
                                R.layout.customspinner, R.id.text1, providerNameData
                            )
                            aa.setDropDownViewResource(R.layout.spinner_item)
                            holder.spinner_provider.setAdapter(aa)
                            for (i in providerNameData.indices) {
                                if (providerIdData[i].equals(mData[position].provider_name)) {
                                    holder.spinner_provider.setSelection(i)

                                }

                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        })
        webServiceHandler.post(AppConstants.URL_providerlist, builder, true)
    }

    /**
     * Opens a search dialog over the tube names. A tap is sent to itemclick, which reads
     * secondtubeData at the tapped index.
     */
    private fun showSearchLabDialogs(position: Int) {
        val display = (mContext as Activity).windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val deviceWidth = size.x
        dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_new_spinner)
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = deviceWidth - 80
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp
        var searchableSpinner = dialog.findViewById<EditText>(R.id.newspinner)
        val recline = dialog.findViewById<RecyclerView>(R.id.recline)
        val iv_cancel = dialog.findViewById<ImageView>(R.id.iv_cancel)
        iv_cancel.setOnClickListener { dialog.dismiss() }
        recline.setLayoutManager(LinearLayoutManager(mContext))
        // The dialog opens unfiltered, so the index of a tap maps straight into tubeData.
        secondtubeData = tubeData
        mSearchAdapter = TubrSearchAdapter(mContext, tubeNameList, position)
        recline.setAdapter(mSearchAdapter)
        mSearchAdapter.deleteclicks(this)
        searchableSpinner.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // The filter adds the name and tubeData[i] together, so the two filtered lists stay in
            // step. For tubes Red, Blue and Gold, typing "l" keeps Blue and Gold; tapping index 0
            // then picks Blue.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var text = s.toString()
                secondSearchlist = ArrayList()
                secondtubeData = ArrayList()
                var nameText = text.lowercase(Locale.getDefault())
                for (i in 0..firstsearchlist.size - 1) {
                    var name = firstsearchlist[i].toString()
                    name = name.lowercase(Locale.getDefault())
                    if (name.contains(nameText)) {
                        secondSearchlist.add(firstsearchlist[i].toString())
                        secondtubeData.add(tubeData[i])
                    }
                }

                recline.setLayoutManager(LinearLayoutManager(mContext))

                mSearchAdapter = TubrSearchAdapter(mContext, secondSearchlist, position)
                recline.setAdapter(mSearchAdapter)
                mSearchAdapter.deleteclicks(this@AddPatientAdapter)
            }

            override fun afterTextChanged(s: Editable) {

            }

        })

        dialog.show()

    }

    /**
     * Opens a DX code dialog that searches only when the keyboard sends search, done or Enter, not
     * on every keystroke.
     */
    private fun dexSearchLabDialogs(position: Int) {
        val display = (mContext as Activity).windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val deviceWidth = size.x
        dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_new_spinner)
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = deviceWidth - 80
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        val iv_cancel = dialog.findViewById<ImageView>(R.id.iv_cancel)
        dialog.window!!.attributes = lp
        iv_cancel.setOnClickListener { dialog.dismiss() }
        var searchableSpinner = dialog.findViewById<EditText>(R.id.newspinner)
        val recline = dialog.findViewById<RecyclerView>(R.id.recline)
        recline.setLayoutManager(LinearLayoutManager(mContext))
        mDexSearchAdapter = DexSearchAdapter(mContext, dexNameData, position)
        recline.setAdapter(mDexSearchAdapter)
        mDexSearchAdapter.deleteclicks(this)

        searchableSpinner.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_DONE ||
                event != null &&
                event.action == KeyEvent.ACTION_DOWN &&
                event.keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                var search_item = searchableSpinner.text.toString()
                // getSearchDex clears dexNameData at once and returns that same object, and its
                // response handler replaces the adapter with the new results.
                dexNameData = getSearchDex(search_item, recline, position)
                return@OnEditorActionListener true // consume.
            }
            false // pass on to other listeners.
        })
        dialog.show()
    }

    /**
     * index points into secondtubeData, the rows the tube dialog showed. The tube is appended to
     * the row's saved JSON list and to the collected names, with tubeId and tubeName set and the
     * other fields empty. Ends by rebinding every row.
     */
    override fun itemclick(list: ArrayList<String>, index: Int, position: Int) {
        dialog.dismiss()
        var theList: ArrayList<TubeeModel> = ArrayList()
        var lastItems = mData[position].tubeModelsItems
        if (!mData[position].tubeModelsItems.equals("")) {
            var type: Type = object : TypeToken<ArrayList<TubeeModel>>() {}.type
            theList = gson.fromJson(lastItems, type)
        }
        // collected_tubeNameList belongs to the last bound row; deleteclick depends on it keeping
        // the same order as the JSON list.
        collected_tubeNameList.add(secondtubeData[index].tubeName)

        theList!!.add(
            TubeeModel(
                "",
                "",
                secondtubeData[index].tubeId.toString(),
                secondtubeData[index].tubeName,
                "",
                ""
            )
        )
        val tubeItems = gson.toJson(theList)
        mData!![position].tubeModelsItems = tubeItems
        // Each pick adds ",name" to tubtext, so picking Red after "Blue" gives "Blue,Red".
        mData!![position].tubtext = mData[position].tubtext + "," + secondtubeData[index].tubeName
        // ttub is set to this tube's id alone; oneclick later rebuilds it from the whole list.
        mData!![position].ttub = secondtubeData[index].tubeId.toString()
        mAdapter.obclicks(this)
        mAdapter.setdata(theList, position)
        mtubeAdapter.setdata(collected_tubeNameList, position)
        mtubeAdapter.deleteclicks(this)
        notifyDataSetChanged()
    }

    /**
     * position is the item within the row and positions is the row. The same index is removed from
     * the collected names and from the saved JSON list, which stay aligned because itemclick
     * appends to both.
     */
    override fun deleteclick(list: ArrayList<String>, position: Int, positions: Int) {
        list.removeAt(position)
        mtubeAdapter.setdata(list, positions)
        var theList: ArrayList<TubeeModel> = ArrayList()
        var lastItems = mData[positions].tubeModelsItems
        if (!mData[positions].tubeModelsItems.equals("")) {
            var type: Type = object : TypeToken<ArrayList<TubeeModel>>() {}.type
            theList = gson.fromJson(lastItems, type)
        }
        theList!!.removeAt(position)
        val tubeItems = gson.toJson(theList)
        mData!![positions].tubeModelsItems = tubeItems
        mAdapter.obclicks(this)
        mAdapter.setdata(theList, positions)
    }

    /**
     * The picked entry is read from dexNameData at the tapped index, appended to the row's saved
     * DX list and saved as JSON, and then every row is rebound.
     */
    override fun dexitemclick(list: ArrayList<DxcodeItem>, position: Int, positions: Int) {
        dialog.dismiss()
        var dexitems: ArrayList<DxcodeItem> = ArrayList()
        var lastItems: DxcodeItem = dexNameData[position]
        if (!mData[positions].dexname.equals("")) {
            var type: Type = object : TypeToken<ArrayList<DxcodeItem>>() {}.type
            dexitems = gson.fromJson(mData[positions].dexname, type)
        }
        dexitems!!.add(lastItems)
        val tubeItems = gson.toJson(dexitems)
        mData!![positions].dexname
        mData!![positions].dexname = tubeItems
        mdexAdapter.setdata(dexitems, positions)
        mdexAdapter.deleteclicks(this)
        notifyDataSetChanged()
    }

    /**
     * Removes the same index from the shown list and from the saved JSON list, then pushes the
     * saved list into mdexAdapter.
     */
    override fun Dexdeleteclick(list: ArrayList<DxcodeItem>, position: Int, positions: Int) {
        list.removeAt(position)
        var theList: ArrayList<DxcodeItem> = ArrayList()
        var lastItems = mData!![positions].dexname
        if (!mData[positions].dexname.equals("")) {
            var type: Type = object : TypeToken<ArrayList<DxcodeItem>>() {}.type
            theList = gson.fromJson(lastItems, type)
        }
        theList!!.removeAt(position)
        val tubeItems = gson.toJson(theList)
        mData!![positions].dexname = tubeItems
        mdexAdapter.deleteclicks(this)
        mdexAdapter.setdata(theList, positions)
    }

    /**
     * Works like getDex with the typed query, and also puts a new DexSearchAdapter into the
     * dialog's list once an "OK" response has been parsed.
     */
    fun getSearchDex(quary: String, recline: RecyclerView, position: Int): ArrayList<DxcodeItem> {
        dexNameData.clear()
        dexValueData.clear()
        val urlParams = arrayOf(
            "tech_id",
            "search"
        )
        val userId: String =
            SharedPreferenceUtility.getInstance()[AppConstants.PREF_USER_ID, ""] as String
        val vals = arrayOf(userId, quary)
        val builder = WebServiceHandler.createBuilder(urlParams, vals)
        val webServiceHandler = WebServiceHandler(mContext)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Clients", response)
                (mContext as Activity).runOnUiThread {
                    dexNameData.clear()
                    dexValueData.clear()
                    try {
                        val jsonObject = JSONObject(response)
                        val status: String = jsonObject.getString("status")
                        if (status == "OK") {
                            if (jsonObject != null) {
                                val jsonArray = jsonObject.getJSONArray("dxcode")
                                for (i in 0 until jsonArray.length()) {
                                    val c = jsonArray.getJSONObject(i)
                                    val dex_ValueData = c["value"].toString()
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        val bb = Html.fromHtml(c["text"].toString(), Html.FROM_HTML_MODE_COMPACT)
                                        dexNameData.add(DxcodeItem(bb.toString(), dex_ValueData.toString()))
                                        dexfirstsearchlist.add(bb.toString())
                                        dexsecondSearchlist.add(bb.toString())
                                    } else {
                                        var aa = Html.fromHtml(
                                            c["text"].toString()
                                        )
                                        var bb = aa.toString()
                                        dexNameData.add(DxcodeItem(bb.toString(), dex_ValueData.toString()))
                                        dexfirstsearchlist.add(bb.toString())
                                        dexsecondSearchlist.add(bb.toString())
                                    }

                                    dexValueData.add(dex_ValueData)
                                }
                                recline.setLayoutManager(LinearLayoutManager(mContext))
                                mDexSearchAdapter = DexSearchAdapter(mContext, dexNameData, position)
                                recline.setAdapter(mDexSearchAdapter)
                                mDexSearchAdapter.deleteclicks(this@AddPatientAdapter)
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        })
        webServiceHandler.post(AppConstants.URL_dexlist, builder, true)
        return dexNameData
    }


    /**
     * Saves the list as the row's tubeModelsItems JSON. The write happens once per element, so an
     * empty list writes nothing.
     */
    override fun spinnerclickclick(list: ArrayList<TubeeModel>, position: Int, positions: Int) {
        for (model in list) {
            val tubeItems = gson.toJson(list)
            mData!![positions].tubeModelsItems = tubeItems
        }
    }

    /**
     * Requests the insurance list, clearing all four insurance lists first. The response appends
     * names and ids at matching indexes and leaves the lists empty unless the status is "OK".
     */
    fun get_inaurnacelist() {
        insuranceList.clear()
        insuranceNUmbeList.clear()
        firstSearchlist.clear()
        secondInsuranceSearchlist.clear()

        val urlParams = arrayOf(
            "tech_id"
        )
        val vals = arrayOf("")
        val builder = WebServiceHandler.createBuilder(urlParams, vals)
        val webServiceHandler = WebServiceHandler(mContext)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Clients", response)
                (mContext as Activity).runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        val status: String = jsonObject.getString("status")
                        if (status == "OK") {
                            if (jsonObject != null) {
                                val jsonArray = jsonObject.getJSONArray("insurancelist")
                                for (i in 0 until jsonArray.length()) {
                                    val c = jsonArray.getJSONObject(i)
                                    val insurance_id = c["insurance_id"].toString()
                                    val insurance_name = c["insurance_name"].toString()
                                    insuranceList.add(insurance_name)
                                    firstSearchlist.add(insurance_name)
                                    secondInsuranceSearchlist.add(insurance_name)
                                    insuranceNUmbeList.add(insurance_id)
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        })
        webServiceHandler.post(AppConstants.URL_insurancelist, builder, true)
    }

    /**
     * Opens the primary insurance search. Picks go to itemsclick with the list on screen and the
     * row index.
     */
    private fun insuranceSearchLabDialogs(positions: Int) {
        val display = (mContext as Activity).windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val deviceWidth = size.x
        dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_new_spinner)
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = deviceWidth - 80
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        val iv_cancel = dialog.findViewById<ImageView>(R.id.iv_cancel)
        dialog.window!!.attributes = lp
        iv_cancel.setOnClickListener { dialog.dismiss() }
        var searchableSpinner = dialog.findViewById<EditText>(R.id.newspinner)
        val recline = dialog.findViewById<RecyclerView>(R.id.recline)
        recline.setLayoutManager(LinearLayoutManager(mContext))
        insuranceSearchAdapter = InsuranceSearchAdapter(mContext, insuranceList, positions)
        recline.setAdapter(insuranceSearchAdapter)
        insuranceSearchAdapter!!.deleteclicks(this)
        searchableSpinner.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // An empty query is skipped, so clearing the field leaves the last filtered result
                // on screen.
                if (!s.toString().equals("")) {

                    var text = s.toString()
                    secondInsuranceSearchlist = ArrayList()
                    var nameText = text.lowercase(Locale.getDefault())
                    for (i in 0..firstSearchlist.size - 1) {
                        var name = firstSearchlist[i].toString()
                        name = name.lowercase(Locale.getDefault())
                        if (name.contains(nameText)) {
                            secondInsuranceSearchlist.add(firstSearchlist[i].toString())

                        }
                    }
                    recline.setLayoutManager(LinearLayoutManager(mContext))

                    insuranceSearchAdapter = InsuranceSearchAdapter(mContext, secondInsuranceSearchlist, positions)
                    recline.setAdapter(insuranceSearchAdapter)
                    insuranceSearchAdapter!!.deleteclicks(this@AddPatientAdapter)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }

        })
        dialog.show()
    }

    /**
     * Works like the primary dialog, but uses InsuranceSearchAdapter2, whose picks go to
     * seconitemclick.
     */
    private fun insuranceSearchLabDialogs2(positions: Int) {
        val display = (mContext as Activity).windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val deviceWidth = size.x
        dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_new_spinner)
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = deviceWidth - 80
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        val iv_cancel = dialog.findViewById<ImageView>(R.id.iv_cancel)
        dialog.window!!.attributes = lp
        iv_cancel.setOnClickListener { dialog.dismiss() }
        var searchableSpinner = dialog.findViewById<EditText>(R.id.newspinner)
        val recline = dialog.findViewById<RecyclerView>(R.id.recline)
        recline.setLayoutManager(LinearLayoutManager(mContext))
        insuranceSearchAdapter2 = InsuranceSearchAdapter2(mContext, insuranceList, positions)
        recline.setAdapter(insuranceSearchAdapter2)
        insuranceSearchAdapter2!!.deleteclicks(this)
        searchableSpinner.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("")) {
                    var text = s.toString()
                    secondInsuranceSearchlist = ArrayList()
                    var nameText = text.lowercase(Locale.getDefault())
                    for (i in 0..firstSearchlist.size - 1) {
                        var name = firstSearchlist[i].toString()
                        name = name.lowercase(Locale.getDefault())
                        if (name.contains(nameText)) {
                            secondInsuranceSearchlist.add(firstSearchlist[i].toString())

                        }
                    }

                    recline.setLayoutManager(LinearLayoutManager(mContext))

                    insuranceSearchAdapter2 = InsuranceSearchAdapter2(mContext, secondInsuranceSearchlist, positions)
                    recline.setAdapter(insuranceSearchAdapter2)
                    insuranceSearchAdapter2!!.deleteclicks(this@AddPatientAdapter)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }

        })
        dialog.show()
    }

    /**
     * position indexes the shown list, which the filter may have narrowed, so the id is found by
     * the picked name's place in insuranceList. The chosen name goes to the most recently bound
     * row's secondary field.
     */
    override fun seconitemclick(list: ArrayList<String>, position: Int, positions: Int) {
        secon_no = insuranceNUmbeList[insuranceList.indexOf(list[position])].toString()
        dialog.dismiss()
        et_secondaryIsurance_main.setText(list[position].toString())
        mData[positions].patient_insurance_secondary = list[position]
    }

    /**
     * The id is looked up by the picked name's place in insuranceList; with duplicate names,
     * indexOf returns the first, so its id is used. The name goes into the last bound row's
     * primary field and into mData at positions.
     */
    override fun itemsclick(list: ArrayList<String>, position: Int, positions: Int) {
        primary_no = insuranceNUmbeList[insuranceList.indexOf(list[position])].toString()
        dialog.dismiss()
        et_primaryIsurance_main.setText(list[position].toString())
        mData[positions].patient_insurance_primary = list[position]
    }

    /**
     * Builds the checked tube ids with a leading comma, so checked ids 4 and 9 give ",4,9" and
     * nothing checked gives an empty string.
     */
    override fun itemclicks(list: ArrayList<TubeData>, position: Int, positions: Int) {
        var checkeditems = ""
        for (tube in list!!) {
            if (tube.isCheck) {
                var tubeId = tube.tubeId
                checkeditems = "$checkeditems,$tubeId"
            }
        }
        mData[positions].checkedList = checkeditems
    }

    /**
     * Looks up every row view once per inflated layout; rebinding only changes values and
     * listeners.
     */
    class AddPatientAdapterViewHolder : RecyclerView.ViewHolder {
        /**
         * The row index of the latest bind; it stays -1 until the holder is first bound.
         */
        var boundPosition = -1
        var patientName: EditText
        var tvname: TextView
        var tvpdob: TextView
        var tvReqlabTest: TextView
        var labtestNormal: TextView
        var tubetestNormal: TextView
        var view1: View
        var linInsurnce: LinearLayout
        var tvii: TextView
        var et_req: EditText
        var rec_labs: RecyclerView
        var checkbtn: CheckBox
        var patientDob: EditText
        var etPatientId: EditText
        var spinnerDraw: MultiAutoCompleteTextView
        var spinnerLocality: Spinner
        var spinner_provider: Spinner
        var removeButton: Button
        var removeFileButton: ImageView
        var addPatientButton: TextView
        var selectFileName: TextView
        var imageCamer: ImageView
        var imageFile: ImageView
        var removeLayout: RelativeLayout
        var autoCompleteTextView: MultiAutoCompleteTextView
        var searchView: EditText
        var dex_searchView: EditText
        var recitem: RecyclerView
        var rec_collectedrecitem: RecyclerView
        var rec_dex: RecyclerView
        var et_primaryIsurance: EditText
        var et_primaryIsuranceNumber: EditText
        var et_secondaryIsurance: EditText
        var et_secondaryIsuranceNumber: EditText
        var linCollected: LinearLayout
        var linNormal: LinearLayout
        var et_notes: EditText


        constructor(itemView: View) : super(itemView) {
            patientName = itemView.findViewById(R.id.etPatientName)
            tvname = itemView.findViewById(R.id.tvname)
            tvpdob = itemView.findViewById(R.id.tvdob)
            tvReqlabTest = itemView.findViewById(R.id.tvReqlabTest)
            labtestNormal = itemView.findViewById(R.id.labtestNormal)
            tubetestNormal = itemView.findViewById(R.id.tubetestNormal)
            view1 = itemView.findViewById(R.id.view1)
            linInsurnce = itemView.findViewById(R.id.linInsurnce)
            tvii = itemView.findViewById(R.id.tvii)
            et_req = itemView.findViewById(R.id.et_req)
            rec_labs = itemView.findViewById(R.id.rec_labs)
            checkbtn = itemView.findViewById(R.id.checkbtn)

            recitem = itemView.findViewById(R.id.recitem)
            rec_dex = itemView.findViewById(R.id.rec_dex)
            et_notes = itemView.findViewById(R.id.et_notes)
            rec_collectedrecitem = itemView.findViewById(R.id.rec_collected)
            etPatientId = itemView.findViewById(R.id.etPatientId)
            patientDob = itemView.findViewById(R.id.et_DateBirth)
            dex_searchView = itemView.findViewById(R.id.dex_searchView)
            et_primaryIsurance = itemView.findViewById(R.id.et_primaryIsurance)
            et_primaryIsuranceNumber = itemView.findViewById(R.id.et_primaryIsuranceNumber)
            et_secondaryIsuranceNumber = itemView.findViewById(R.id.et_secondaryIsuranceNumber)
            et_secondaryIsurance = itemView.findViewById(R.id.et_secondaryIsurance)
            spinnerLocality = itemView.findViewById(R.id.spinnerLocality)
            spinnerDraw = itemView.findViewById(R.id.etTubeDrawn)
            addPatientButton = itemView.findViewById(R.id.tvAddPatient)
            removeFileButton = itemView.findViewById(R.id.imgDelete)
            selectFileName = itemView.findViewById(R.id.txtFileName)
            removeButton = itemView.findViewById(R.id.btnRemoveRow)
            imageCamer = itemView.findViewById(R.id.imgCamera)
            imageFile = itemView.findViewById(R.id.imgFile)
            removeLayout = itemView.findViewById(R.id.layoutSelected)
            autoCompleteTextView = itemView.findViewById(R.id.et_DXCodes)
            spinner_provider = itemView.findViewById(R.id.spinner_provider)
            searchView = itemView.findViewById(R.id.searchView)

            linCollected = itemView.findViewById(R.id.linCollected)
            linNormal = itemView.findViewById(R.id.linNormal)


        }

    }
}
