/*
 * Shows a list of names as RecyclerView rows, each with a cancel icon that reports a removal
 * request to a DeleteClicks listener. The adapter never removes anything itself. The click passes
 * the list, the row index and the adapter-wide positions value, so any removal has to happen in
 * the listener. It must be followed by setdata or another notify so the rows match the list. The
 * listener is set through deleteclicks and must exist before a cancel icon is tapped.
 */
package com.melmenix.ltcniclphlebio.adapter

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
import com.melmenix.ltcniclphlebio.model.TubeeModel
import java.io.File

class TudeCollectedPatientAdapter(
    private val mContext: Context,
    var selectedTubeNameList: ArrayList<String>,
    var positions: Int
) :
    RecyclerView.Adapter<TudeCollectedPatientAdapter.AddPatientAdapterViewHolder>(),
    ImagePicker2.Picker,
    TueDIalog.Clicks, FileSelectionActivity2.FilePicker {

    /**
     * Set by deleteclicks and dereferenced with !! in the cancel handler, so it must be non-null
     * before any row's icon is tapped.
     */
    var clicks: DeleteClicks? = null
    private var edit: EditText? = null
    var tubelist: java.util.ArrayList<TubeeModel> =
        java.util.ArrayList()
    val tudeNameData: java.util.ArrayList<String> =
        java.util.ArrayList()
    val tudeIdData: java.util.ArrayList<String> =
        java.util.ArrayList()
    val tubechecked: java.util.ArrayList<String> =
        java.util.ArrayList()

    var languages = arrayOf("Select Locality", "LAM", "LH", "RAM", "RH", "OTHER")
    var myImagePathList = java.util.ArrayList<String>()
    var myImageList = java.util.ArrayList<String>()
    var imgPath: String = ""
    var pid: String = ""

    fun deleteclicks(onClecks: DeleteClicks?) {
        this.clicks = onClecks
    }

    class AddPatientAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var et_testcollectedName: TextView
        var iv_cancel: ImageView

        init {
            et_testcollectedName = itemView.findViewById(R.id.et_testcollectedName)
            iv_cancel = itemView.findViewById(R.id.iv_cancel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddPatientAdapterViewHolder {
        val itemView: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_name_collcted, parent, false)
        return AddPatientAdapterViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: AddPatientAdapterViewHolder, position: Int) {
        // Unlike TubrSearchAdapter, the name text gets no click handler here; only the cancel icon
        // reacts.
        holder.et_testcollectedName.text = selectedTubeNameList[position]
        // The position is fixed at bind time, so after an entry is removed the caller must notify,
        // for example through setdata, or lower rows keep stale indexes. With [A, B, C], removing
        // B at index 1 without a notify leaves C's icon still reporting 2, which is past the end
        // of the two-item list.
        holder.iv_cancel.setOnClickListener {
            clicks!!.deleteclick(selectedTubeNameList, position, positions)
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

    override fun onFilesSelected(
        resultFileList: java.util.ArrayList<File>?,
        relativeLayout: RelativeLayout?,
        textView: TextView?,
        imageView: ImageView?,
        mposition: Int
    ) {
        TODO("Not yet implemented")
    }

    override fun oneclick(list: java.util.ArrayList<TubeeModel>, text: TextView, posd: Int?) {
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
     * Takes the caller's list object, not a copy, along with the positions value echoed with each
     * delete. The full rebind gives every row a handler with fresh indexes.
     */
    fun setdata(
        selectedTubeNameList: java.util.ArrayList<String>,
        position: Int
    ) {
        this.selectedTubeNameList = selectedTubeNameList
        this.positions = position
        notifyDataSetChanged()
    }

    /**
     * Receives the live list, the tapped index and the adapter's positions value; the adapter
     * itself leaves the list unchanged.
     */
    interface DeleteClicks {
        fun deleteclick(list: java.util.ArrayList<String>, position: Int, positions: Int)
    }

}
