/*
 * Binds each TubeeModel in selectedTubeNameList to a row that shows its pname and an editable qty,
 * and fills the row's spinner with tube names fetched from the test-tube list service for that
 * model's tid. Edits to qty, copy taps and spinner choices write into the shared model list and
 * are reported through the Clicks listener, together with the outer index positions; setdata
 * replaces both the list and that index. Each fetch raises the holder's bindToken, and a reply is
 * applied only if the token still matches, so a recycled row ignores replies meant for its earlier
 * item. A Clicks listener must be set with obclicks before copy taps or spinner selections arrive.
 */
package com.melmenix.ltcniclphlebio.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.activity.FileSelectionActivity2
import com.melmenix.ltcniclphlebio.activity.TueDIalog
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.helper.ImagePicker2
import com.melmenix.ltcniclphlebio.model.TubeeModel
import com.melmenix.ltcniclphlebio.service.WebServiceHandler
import com.melmenix.ltcniclphlebio.service.WebServiceListener

import java.io.File

import okhttp3.FormBody

import org.json.JSONException
import org.json.JSONObject

/**
 * positions is not a row index: it is passed through unchanged to the Clicks callbacks so the
 * receiver can tell which outer item this list belongs to.
 */
class TestPatientAdapter(private val mContext: Context, var selectedTubeNameList:ArrayList<TubeeModel>,var positions:Int) : RecyclerView.Adapter<TestPatientAdapter.AddPatientAdapterViewHolder>() ,ImagePicker2.Picker,
    TueDIalog.Clicks, FileSelectionActivity2.FilePicker {

    private var edit: EditText? = null

    /**
     * Qty edits use a safe call, so with no listener they only update the model, while copy taps
     * and spinner selections need a listener to be set.
     */
    var clicks: Clicks? = null
    fun obclicks(onClecks: Clicks) {
        clicks = onClecks
    }
    var tubelist = ArrayList<TubeeModel>()

    val tudeNameData: ArrayList<String> = ArrayList()
    val tudeIdData: ArrayList<String> = ArrayList()
    val tubechecked: ArrayList<String> = ArrayList()

    var languages = arrayOf("Select Locality", "LAM", "LH", "RAM", "RH", "OTHER")
    var myImagePathList: ArrayList<String> = ArrayList<String>()
    var myImageList: ArrayList<String> = ArrayList<String>()
    var imgPath:String = ""
    var pid:String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddPatientAdapterViewHolder {
        val view: View

        view = LayoutInflater.from(parent.context).inflate(R.layout.row_test_collcted, parent, false)

        return AddPatientAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: AddPatientAdapterViewHolder, position: Int) {

        // Removing the previous watcher first keeps the setText calls below from firing it, which
        // would write this row's text into the model of the item the holder showed before.
        holder.watcher?.let { holder.et_testspecs.removeTextChangedListener(it) }
        holder.et_testcollectedName.setText(selectedTubeNameList[position].pname)
        holder.et_testspecs.setText(selectedTubeNameList[position].qty)
        val tid = selectedTubeNameList[position].tid

        // The fetch is asynchronous: the spinner is filled later on the UI thread, and the reply
        // is dropped if this holder is rebound before it arrives.
        get_tubeTestrlist(holder,tid,position,selectedTubeNameList)

        // Each bind replaces the reused holder's watcher. Every keystroke writes qty
        // into the model and reports the outer index positions, not the row position.
        val watcher = object : TextWatcher {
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
                selectedTubeNameList[position].qty = holder.et_testspecs.text.toString()
                clicks?.oneclick(selectedTubeNameList,positions)

            }

            override fun afterTextChanged(s: Editable) {
            }
        }
        holder.et_testspecs.addTextChangedListener(watcher)
        holder.watcher = watcher

        // The copy button reports the row's current qty text and tube name to the listener and
        // does not change the model itself.
        holder.imgcopy.setOnClickListener{
            val copytext = holder.et_testspecs.text.toString()
            clicks!!.copyclick(selectedTubeNameList,positions,copytext,selectedTubeNameList[position].tubeName)

        }

    }

    override fun getItemCount(): Int {
        return selectedTubeNameList.size
    }
    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onFilesSelected(resultFileList: ArrayList<File>?, relativeLayout: RelativeLayout?,textView: TextView?,imageView: ImageView?,mposition:Int) {
        TODO("Not yet implemented")
    }

    override fun oneclick(list: ArrayList<TubeeModel>, text: TextView,posd:Int?) {
        TODO("Not yet implemented")
    }
    override fun onImagePicked(bitmap: Bitmap?,imagePath: String?,relativeLayout: RelativeLayout?,textView: TextView?,img: ImageView?,poss:Int) {
        TODO("Not yet implemented")
    }

    /**
     * Holds the row views, the current watcher so the next bind can remove it, and bindToken, a
     * counter that rises by one per fetch so stale replies can be recognized.
     */
    class AddPatientAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        var et_testcollectedName: TextView = itemView.findViewById<View>(R.id.et_testcollectedName) as TextView
        var et_testspecs: TextView = itemView.findViewById<View>(R.id.et_testspecs) as TextView
        var spinner_drawLocality: Spinner = itemView.findViewById<View>(R.id.spinner_drawLocality) as Spinner
        var imgcopy: ImageView = itemView.findViewById<View>(R.id.imgcopy) as ImageView
        var watcher: TextWatcher? = null
        var bindToken = 0
    }

    /**
     * Replaces the list and the outer index and redraws every row, which rebinds each visible
     * holder and starts one new fetch per row.
     */
    fun setdata(selectedTubeNameList:ArrayList<TubeeModel>,position: Int) {
        this.selectedTubeNameList = selectedTubeNameList
        this.positions = position
        notifyDataSetChanged()
    }

    /**
     * Posts labtest_id set to tudeiD and, on an OK status, builds the spinner from the
     * testtubedata array, whose tube_name, testtube_id and checked values share one index across
     * three local lists. Malformed JSON is printed, and the row keeps whatever spinner it had
     * before.
     */
    fun get_tubeTestrlist(holder: AddPatientAdapterViewHolder, tudeiD: String, position: Int, selectedTubeNameList: ArrayList<TubeeModel>){

        tudeNameData.clear()
        tubechecked.clear()
        tudeIdData.clear()

        // Pre-increment: a holder whose token was 3 sends 4; if it is rebound before the reply
        // arrives, its token becomes 5 and the reply carrying 4 is dropped.
        val token = ++holder.bindToken
        val params: FormBody.Builder = WebServiceHandler.createBuilder(
            arrayOf("labtest_id"),
            arrayOf(tudeiD)
        )
        val serviceHandler = WebServiceHandler(mContext)
        serviceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Clients",response)
                (this@TestPatientAdapter.mContext as Activity).runOnUiThread {
                    if (holder.bindToken != token) return@runOnUiThread

                    try {
                        val jObjStatus = JSONObject(response)
                        val status = jObjStatus.getString("status")

                        if (status == "OK") {
                            val tudeNameData: ArrayList<String> = ArrayList()
                            val tubechecked: ArrayList<String> = ArrayList()
                            val tudeIdData: ArrayList<String> = ArrayList()

                            val jArray = jObjStatus.getJSONArray("testtubedata")
                            for (i in 0 until jArray.length()) {
                                val jo = jArray.getJSONObject(i)
                                val aa = jo.get("testtube_id").toString()
                                val bb = jo.get("tube_name").toString()
                                val cc = jo.get("checked").toString()

                                tudeNameData.add(bb)
                                tubechecked.add(cc)
                                tudeIdData.add(aa)
                            }
                            val adapter = ArrayAdapter(
                                mContext,
                                R.layout.customspinner,
                                R.id.text1,
                                tudeNameData
                            )
                            adapter.setDropDownViewResource(R.layout.spinner_item)
                            holder.spinner_drawLocality.adapter = adapter


                            // The listener is attached before the setSelection calls below.
                            // Besides user taps, a Spinner also reports its initial and
                            // programmatic selections here once laid out, so loading a row can
                            // itself update the model and notify the listener.
                            holder.spinner_drawLocality.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                                    selectedTubeNameList[position].tubeName = tudeNameData[pos].toString()
                                    selectedTubeNameList[position].collectedid = tudeIdData[pos]
                                    clicks!!.spinnerclickclick(selectedTubeNameList, position,positions)
                                }
                                override fun onNothingSelected(parent: AdapterView<*>?) {
                                    TODO("Not yet implemented")
                                }
                            }

                            // Select the tube whose name matches the current row
                            val val_fileld = tudeNameData.size
                            // The loop has no break, so with duplicate names the last match wins;
                            // for example, names [A, B, A] with tubeName A select index 2.
                            for (ii in 0 until val_fileld) {
                                if (tudeNameData[ii] == selectedTubeNameList[position].tubeName) {
                                    holder.spinner_drawLocality.setSelection(ii)
                                    selectedTubeNameList[position].tubeName =
                                        tudeNameData[ii].toString()
                                    selectedTubeNameList[position].collectedid =
                                        tudeIdData[ii]
                                }
                            }
                            // Otherwise fall back to the tube the server marks as checked
                            val valt_fileld = tubechecked.size
                            // This applies only while tubeName is still empty. Once the first
                            // checked entry fills it with a non-empty name, later checked entries
                            // fail the test; for example, checked values [no, checked, checked]
                            // select index 1.
                            for (i in 0 until valt_fileld) {
                                if (selectedTubeNameList[position].tubeName == "" && tubechecked[i] == "checked") {
                                    holder.spinner_drawLocality.setSelection(i)
                                    selectedTubeNameList[position].tubeName =
                                        tudeNameData[i].toString()
                                    selectedTubeNameList[position].collectedid =
                                        tudeIdData[i]
                                }
                            }
                        }
                    } catch ( e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        })
        serviceHandler.post(AppConstants.URL_testtubelist, params, true)
    }
    /**
     * Implemented by the host. Every callback receives the same list instance that the adapter
     * mutates, plus positions, the outer index.
     */
    interface Clicks {
        /**
         * position is the row inside this list, and positions is the outer index.
         */
        fun spinnerclickclick(list: ArrayList<TubeeModel>, position: Int, positions:Int)
        fun oneclick(list: ArrayList<TubeeModel>, position: Int)
        fun copyclick(list: ArrayList<TubeeModel>, position: Int, copytext: String,pname:String)
    }

}
