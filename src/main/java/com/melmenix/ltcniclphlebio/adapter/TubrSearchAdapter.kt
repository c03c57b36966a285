/*
 * Shows a list of names as RecyclerView rows and reports a tap on a row's text to an ItemClicks
 * listener. Each tap passes the whole list, the row index and the adapter-wide positions value.
 * The adapter stores positions but never uses it for layout. The listener is set through
 * deleteclicks and must be in place before the first tap. The owner swaps in a new list and
 * positions value together through setdata, which redraws every row.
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

/**
 * positions is one value for the whole adapter, not one per row: every tap echoes it back
 * unchanged until setdata replaces it.
 */
class TubrSearchAdapter(
    private val mContext: Context,
    var selectedTubeNameList: ArrayList<String>,
    var positions: Int
) :
    RecyclerView.Adapter<TubrSearchAdapter.AddPatientAdapterViewHolder>(), ImagePicker2.Picker,
    TueDIalog.Clicks, FileSelectionActivity2.FilePicker {

    /**
     * Stays null until deleteclicks runs, and the row click handler dereferences it with !!, so it
     * must be set before any row can be tapped.
     */
    var clicks: ItemClicks? = null
    private var edit: EditText? = null
    var tubelist: java.util.ArrayList<TubeeModel> =
        java.util.ArrayList()
    val tudeNameData: java.util.ArrayList<String> =
        java.util.ArrayList()
    val tudeIdData: java.util.ArrayList<String> =
        java.util.ArrayList()
    val tubechecked: java.util.ArrayList<String> =
        java.util.ArrayList()


    var languages = arrayOf(
        "Select Locality",
        "Left Arm",
        "Left Hand",
        "Left Wrist",
        "Right Arm",
        "Right Hand",
        "Right Wrist",
        "OTHER"
    )
    var myImagePathList = java.util.ArrayList<String>()
    var myImageList = java.util.ArrayList<String>()

    var imgPath: String = ""

    var pid: String = ""

    fun deleteclicks(onClecks: ItemClicks?) {
        this.clicks = onClecks
    }

    /**
     * Both views are looked up once when the holder is created, so each later bind only sets text
     * and listeners.
     */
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
            LayoutInflater.from(parent.context).inflate(R.layout.row_item_collcted, parent, false)
        return AddPatientAdapterViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: AddPatientAdapterViewHolder, position: Int) {

        holder.et_testcollectedName.text = selectedTubeNameList[position]
        // This is set on every bind, so a recycled row never shows the cancel icon in this list.
        holder.iv_cancel.visibility = View.GONE

        // The handler keeps the position from this bind. If the list changes without a notify
        // call, a tap can report an index that now names a different entry. For example, with [A,
        // B, C] a tap on B reports 1 along with the current positions.
        holder.et_testcollectedName.setOnClickListener {

            clicks!!.itemclick(selectedTubeNameList, position, positions)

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
     * Keeps the caller's list object rather than a copy, so later edits to it show up after the
     * next notify. notifyDataSetChanged rebinds all rows, so their click handlers see the new list
     * and positions.
     */
    fun setdata(
        selectedTubeNameList: java.util.ArrayList<String>,
        position: Int
    ) {
        this.selectedTubeNameList = selectedTubeNameList
        this.positions = position
        notifyDataSetChanged()
    }


    interface ItemClicks {
        fun itemclick(list: java.util.ArrayList<String>, position: Int, positions: Int)
    }

}
