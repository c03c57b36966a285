/*
 * Shows a list of plain strings as tappable rows and reports each tap to a listener. The listener
 * is registered through deleteclicks. Each bound row shows its string and, when tapped, passes the
 * whole list, the row index and the adapter's positions value to enthcityitemclick. setdata
 * replaces the list and positions value at once and redraws everything.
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
import java.util.ArrayList

/**
 * positions is passed through unchanged to each enthcityitemclick call; nothing in this adapter
 * uses it to index the list.
 */
class EnthicitySearchAdapter2(
    private val mContext: Context,
    var selectedTubeNameList: ArrayList<String>,
    var positions: Int
) :
    RecyclerView.Adapter<EnthicitySearchAdapter2.AddPatientAdapterViewHolder>(), ImagePicker2.Picker,
    TueDIalog.Clicks, FileSelectionActivity2.FilePicker {
    /**
     * Null until deleteclicks registers a listener, and a row tap needs it to be set.
     */
    var clicks: EnthicitySearchAdapter2.ItemClicks? = null
    private var edit: EditText? = null

    /**
     * The full list comes back with the index, so the listener picks the chosen string as
     * list[position].
     */
    interface ItemClicks {
        fun enthcityitemclick(
            list: ArrayList<String>,
            position: Int, positions: Int
        )


    }

    var tubelist = ArrayList<TubeeModel>()



    fun deleteclicks(onClecks: ItemClicks) {
        clicks = onClecks
    }


    var imgPath = ""
    var pid = ""


    /**
     * Both views are found once when the row is created and reused whenever the holder is
     * recycled.
     */
    class AddPatientAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var et_testcollectedName: TextView
        var iv_cancel: ImageView

        init {
            et_testcollectedName = itemView.findViewById(R.id.et_testcollectedName)
            iv_cancel = itemView.findViewById(R.id.iv_cancel)

        }


    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddPatientAdapterViewHolder {
        val view: View =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_collcted, parent, false)

        return AddPatientAdapterViewHolder(view)
    }


    /**
     * The lambda keeps the position from binding, but it reads the list and positions fields when
     * the tap happens. setdata's full redraw rebinds every row, so the stored positions match the
     * new list.
     */
    override fun onBindViewHolder(holder: AddPatientAdapterViewHolder, position: Int) {
        val list = selectedTubeNameList[position]
        holder.et_testcollectedName.text = list
        // The row layout is shared with other lists; hiding the cancel icon leaves selection as
        // the only action.
        holder.iv_cancel.visibility = View.GONE

        holder.et_testcollectedName.setOnClickListener {
            clicks!!.enthcityitemclick(selectedTubeNameList, position, positions)
        }


    }

    override fun getItemCount(): Int {
        return selectedTubeNameList.size
    }

    /**
     * The default implementation gives no stable ids.
     */
    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    /**
     * All rows share one view type and one layout.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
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
     * Keeps a reference to the caller's list without copying it, and rebinds every row because no
     * individual change is reported.
     */
    fun setdata(selectedTubeNameList: ArrayList<String>, position: Int) {
        this.selectedTubeNameList = selectedTubeNameList
        this.positions = position
        notifyDataSetChanged()
    }


}
