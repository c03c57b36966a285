/*
 * Shows a RecyclerView list of patient names taken from AddPatientData items. Tapping a name
 * passes the whole list, the tapped index, an outer position, an AddPatientAdapter holder and the
 * dialog to the listener registered with patientclicks. The adapter itself only displays rows and
 * forwards taps; choosing what to do with the tapped patient is left to the listener. setdata
 * replaces the list and the outer position, then rebinds every row.
 */
package com.melmenix.ltcniclphlebio.adapter

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.activity.FileSelectionActivity2
import com.melmenix.ltcniclphlebio.activity.TueDIalog
import com.melmenix.ltcniclphlebio.helper.ImagePicker2
import com.melmenix.ltcniclphlebio.model.AddPatientData
import com.melmenix.ltcniclphlebio.model.TubeeModel
import java.io.File

/**
 * The positions, holders and dialog values are never used here; they are only passed unchanged to
 * the listener on each tap.
 */
class PatientSearchAdapter(
    private val mContext: Context,
     var selectedTubeNameList: ArrayList<AddPatientData>,
   var  positions: Int,
   var holders: AddPatientAdapter.AddPatientAdapterViewHolder,
    val dialog: Dialog

) : RecyclerView.Adapter<PatientSearchAdapter.AddPatientAdapterViewHolder>(), ImagePicker2.Picker,
        TueDIalog.Clicks, FileSelectionActivity2.FilePicker {
    /**
     * This stays null until patientclicks is called. It must be set before any row is tapped,
     * because the click handler dereferences it with !!.
     */
    var clicks:ItemClicks? = null

    fun patientclicks(onClecks: ItemClicks) {
        this.clicks = onClecks
    }

    var tubelist: ArrayList<TubeeModel> = ArrayList()
    var imgPath: String = ""
    private var edit: EditText? = null
    var pid: String = ""

    /**
     * The callback gets the list itself along with both positions, so the receiver can read the
     * tapped item as list[position].
     */
    interface ItemClicks {
        fun patientitemclick(
            list: ArrayList<AddPatientData>, position: Int,
            positions: Int,
            holder: AddPatientAdapter.AddPatientAdapterViewHolder,
            dialog: Dialog
        )

    }

    class AddPatientAdapterViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {

        var et_testcollectedName: TextView = itemView.findViewById(R.id.et_testcollectedName)
        var iv_cancel: ImageView = itemView.findViewById(R.id.iv_cancel)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AddPatientAdapterViewHolder {
        // The row layout includes a cancel icon, and onBindViewHolder hides it.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_item_collcted, parent, false)

        return AddPatientAdapterViewHolder(v)
    }

    override fun onBindViewHolder(holder: AddPatientAdapterViewHolder, position: Int) {
        holder.et_testcollectedName.text = selectedTubeNameList.get(position).patient_name
        // The icon is set to GONE in every row, so it never shows in this list.
        holder.iv_cancel.visibility = View.GONE
        // The row index is fixed when the row is bound. The list, positions, holders and dialog
        // are read from the properties at click time, so a later setdata changes what they are.
        holder.et_testcollectedName.setOnClickListener {
            clicks!!.patientitemclick(selectedTubeNameList, position,positions,holders,dialog)
        }
    }

    override fun getItemCount(): Int {
        // The row count follows the current list reference, so an empty list shows no rows.
        return selectedTubeNameList.size
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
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

    override fun oneclick(list: ArrayList<TubeeModel>, text: TextView, posd: Int?) {
        TODO("Not yet implemented")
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
     * This stores the given list reference without copying it. notifyDataSetChanged then rebinds
     * all rows, so their click handlers pick up fresh indexes.
     */
    fun setdata(selectedTubeNameList: ArrayList<AddPatientData>, position: Int) {
        this.selectedTubeNameList = selectedTubeNameList
        this.positions = position
        notifyDataSetChanged()
    }

}
