/*
 * Displays a list of strings as rows and forwards a tap on a row's text to an ItemClicks listener
 * through seconitemclick. The adapter stores the list together with an outer index, positions,
 * that every tap reports unchanged until setdata replaces both. The listener must be set with
 * deleteclicks before rows can be tapped, since the click handler dereferences it with !!. Rows
 * use the row_item_collcted layout, and the cancel icon in each is kept hidden.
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

class InsuranceSearchAdapter2(
    private val mContext: Context,
    var selectedTubeNameList: ArrayList<String>,
    var positions: Int
) : RecyclerView.Adapter<InsuranceSearchAdapter2.AddPatientAdapterViewHolder>(), ImagePicker2.Picker, TueDIalog.Clicks,
    FileSelectionActivity2.FilePicker {
    var clicks: ItemClicks? = null

    /**
     * Gets the full list, the index of the tapped row and the stored positions value; for list
     * ["X", "Y", "Z"] and positions 0, tapping the third row calls seconitemclick(list, 2, 0).
     */
    interface ItemClicks {
        fun seconitemclick(list: ArrayList<String>, position: Int, positions: Int)
    }

    private val edit: EditText? = null

    var imgPath = ""

    var tubelist = ArrayList<TubeeModel>()

    var pid = ""
    fun deleteclicks(onClecks: ItemClicks?) {
        clicks = onClecks
    }

    /**
     * Finds the text view and cancel icon once when the row view is created and keeps them for
     * every later bind of that view.
     */
    class AddPatientAdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var iv_cancel: ImageView
        var et_testcollectedName: TextView

        init {
            et_testcollectedName = view.findViewById<TextView>(R.id.et_testcollectedName)
            iv_cancel = view.findViewById<ImageView>(R.id.iv_cancel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddPatientAdapterViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.row_item_collcted, parent, false)
        return AddPatientAdapterViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: AddPatientAdapterViewHolder, position: Int) {
        holder.et_testcollectedName.setText(selectedTubeNameList.get(position))
        // Applied on each bind because a recycled row keeps whatever visibility it had before.
        holder.iv_cancel.setVisibility(View.GONE)
        // The position captured here is the one from this bind; a row moved without a rebind would
        // still report its older index.
        holder.et_testcollectedName.setOnClickListener(View.OnClickListener {
            clicks!!.seconitemclick(
                selectedTubeNameList,
                position,
                positions
            )
        })
    }

    /**
     * The number of rows equals the list size, so binding never reads past the end of the list.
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
     * Swaps in the caller's list object itself rather than a copy and updates positions;
     * notifyDataSetChanged then rebinds all rows so their click handlers report the new values.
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
