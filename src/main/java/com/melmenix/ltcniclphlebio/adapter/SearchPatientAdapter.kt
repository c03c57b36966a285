/*
 * Binds a list of SearchPatientResponse entries to a RecyclerView, with one row_patient_name row
 * per entry showing its pName. Tapping a name shows a short toast with that name. The tap then
 * passes the whole list plus the tapped position to the PatientClickss listener held in clicks.
 * Callers must register that listener through patientClickss before any row is tapped, because it
 * is dereferenced with !!. setdata swaps in a new list and redraws every row.
 */
package com.melmenix.ltcniclphlebio.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.activity.FileSelectionActivity2
import com.melmenix.ltcniclphlebio.activity.TueDIalog
import com.melmenix.ltcniclphlebio.helper.ImagePicker2
import com.melmenix.ltcniclphlebio.model.SearchPatientResponse
import com.melmenix.ltcniclphlebio.model.TubeeModel

import java.io.File
import java.util.ArrayList

class SearchPatientAdapter(
        private val mContext: Context,
        var selectedTubeNameList: ArrayList<SearchPatientResponse>
) :
        RecyclerView.Adapter<SearchPatientAdapter.AddPatientAdapterViewHolder>(), ImagePicker2.Picker,
        TueDIalog.Clicks, FileSelectionActivity2.FilePicker {
    private var edit: EditText? = null
    var clicks: PatientClickss? = null
    var tubelist = ArrayList<TubeeModel>()
    val tudeNameData: ArrayList<String> = ArrayList<String>()
    val tudeIdData: ArrayList<String> = ArrayList<String>()
    val tubechecked: ArrayList<String> = ArrayList<String>()
    var languages =
            arrayOf("Select Locality", "LAM", "LH", "RAM", "RH", "OTHER")
    var myImagePathList =
            ArrayList<String>()
    var myImageList =
            ArrayList<String>()
    var imgPath = ""
    var pid = ""
    /**
     * Stores the listener that every row tap reports to; a later call replaces the earlier one.
     */
    fun patientClickss(onClecks: PatientClickss) {
        this.clicks = onClecks
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddPatientAdapterViewHolder {

        val view: View =
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.row_patient_name, parent, false)
        return AddPatientAdapterViewHolder(view)
    }

    /**
     * Fills the row for one index. The click lambda captures only the position number and reads
     * selectedTubeNameList when tapped, so it sees whatever list setdata last assigned.
     */
    override fun onBindViewHolder(holder: AddPatientAdapterViewHolder, position: Int) {

        holder.et_testcollectedName.text = selectedTubeNameList[position].pName

        holder.et_testcollectedName.setOnClickListener {
            Toast.makeText(mContext, "" + selectedTubeNameList[position].pName, Toast.LENGTH_SHORT).show()
            // Hands over the full list rather than the tapped entry, so the listener must index it
            // with position itself.
            clicks!!.click(selectedTubeNameList, position)
        }
    }

    /**
     * Row count follows the current list, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return selectedTubeNameList.size
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun oneclick(list: ArrayList<TubeeModel>, text: TextView, posd: Int?) {
        TODO("Not yet implemented")
    }

    override fun onImagePicked(
            bitmap: Bitmap?,
            imagePath: String?,
            relativeLayout: RelativeLayout?,
            textView: TextView?,
            img: ImageView?,
            poss: Int
    ) {
        TODO("Not yet implemented")
    }

    /**
     * Looks up the name view and the lin1 container once per inflated row, so binding does not
     * search the view tree again.
     */
    class AddPatientAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var et_testcollectedName: TextView =
                itemView.findViewById(R.id.et_testcollectedName)
        var lin1: LinearLayout = itemView.findViewById(R.id.lin1)
    }

    /**
     * Callback for row taps: it gets the bound list and the tapped index, so position 2 refers to
     * list[2].
     */
    interface PatientClickss {
        fun click(
                list: ArrayList<SearchPatientResponse>,
                position: Int,
        )
    }

    override fun onFilesSelected(
            resultFileList: ArrayList<File>?,
            relativeLayout: RelativeLayout?,
            textView: TextView?,
            imageView: ImageView?,
            mposition: Int
    ) {
        TODO("Not yet implemented")
    }

    /**
     * Replaces the bound list and rebinds all rows through notifyDataSetChanged, since no
     * finer-grained change is reported.
     */
    fun setdata(selectedTubeNameList: ArrayList<SearchPatientResponse>, position: Int) {
        this.selectedTubeNameList = selectedTubeNameList
        notifyDataSetChanged()
    }

}
