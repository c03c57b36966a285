/*
 * Renders a list of strings as tappable rows and passes each tap to a registered ItemClicks
 * listener. Alongside the list the adapter keeps an extra index, positions, which it only changes
 * in setdata and otherwise forwards untouched with every tap. A host must register its listener
 * through deleteclicks before any row is tapped, because the tap handler calls it through !!. Each
 * row inflates row_item_collcted with its cancel icon hidden.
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

class InsuranceSearchAdapter(
    private val mContext: Context,
    var selectedTubeNameList: ArrayList<String>,
    var positions: Int
) : RecyclerView.Adapter<InsuranceSearchAdapter.AddPatientAdapterViewHolder>(), ImagePicker2.Picker, TueDIalog.Clicks,
    FileSelectionActivity2.FilePicker {
    var clicks: ItemClicks? = null

    /**
     * Receives the current list, the tapped row index and the stored positions value; with list
     * ["A", "B"] and positions 3, tapping the second row calls itemsclick(list, 1, 3).
     */
    interface ItemClicks {
        fun itemsclick(list: ArrayList<String>, position: Int, positions: Int)
    }

    private val edit: EditText? = null

    var imgPath = ""

    var tubelist = ArrayList<TubeeModel>()

    var pid = ""
    fun deleteclicks(onClecks: ItemClicks?) {
        clicks = onClecks
    }

    /**
     * Looks up the row's text view and cancel icon once per inflated view, so binding does not
     * repeat findViewById.
     */
    class AddPatientAdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var iv_cancel: ImageView
        var et_testcollectedName: TextView

        init {
            et_testcollectedName = view.findViewById(R.id.et_testcollectedName)
            iv_cancel = view.findViewById(R.id.iv_cancel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddPatientAdapterViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.row_item_collcted, parent, false)
        return AddPatientAdapterViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: AddPatientAdapterViewHolder, position: Int) {
        holder.et_testcollectedName.text = selectedTubeNameList[position]
        // Set on every bind so the icon stays hidden whatever visibility a recycled view carried.
        holder.iv_cancel.setVisibility(View.GONE)
        // The lambda captures the position of this bind, so a tap reports the index the row had
        // when it was last bound.
        holder.et_testcollectedName.setOnClickListener {
            clicks!!.itemsclick(
                selectedTubeNameList,
                position,
                positions
            )
        }
    }

    /**
     * The row count follows the list size, so an empty list shows no rows.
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

    /**
     * Keeps the caller's list reference instead of copying it, so later edits to that list appear
     * here after the next refresh; notifyDataSetChanged rebinds every row so new listeners carry
     * the new positions value.
     */
    fun setdata(selectedTubeNameList: ArrayList<String>, position: Int) {
        this.selectedTubeNameList = selectedTubeNameList
        positions = position
        notifyDataSetChanged()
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
}
