/*
 * Shows DxcodeItem entries as rows with a text label and a cancel icon. Tapping cancel passes the
 * list, the row index and the adapter-wide positions value to a DeleteClickss listener. The
 * adapter removes nothing itself: any change to the list, and the redraw, come from the owner
 * calling setdata with new data.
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
import com.melmenix.ltcniclphlebio.model.dex.DxcodeItem

import java.io.File
import java.util.ArrayList

class DexAdapter(
    private val mContext: Context,
    var selectedTubeNameList: ArrayList<DxcodeItem>,
    var positions: Int
) :
    RecyclerView.Adapter<DexAdapter.AddPatientAdapterViewHolder>(),
    ImagePicker2.Picker, TueDIalog.Clicks,
    FileSelectionActivity2.FilePicker {

    private var edit: EditText? = null

    var languages = arrayOf("Select Locality", "LAM", "LH", "RAM", "RH", "OTHER")


    var myImagePathList: ArrayList<String> = ArrayList()
    var myImageList: ArrayList<String> = ArrayList()
    var imgPath = ""
    var pid = ""
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AddPatientAdapterViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_name_collcted, parent, false)
        return AddPatientAdapterViewHolder(view)
    }

    var tubelist = ArrayList<TubeeModel>()
    val tudeNameData = ArrayList<String>()
    val tudeIdData = ArrayList<String>()
    val tubechecked = ArrayList<String>()
    /**
     * Must be set through deleteclicks before the user can tap a cancel icon. The !! at the tap
     * throws NullPointerException while this is still null.
     */
    var clicks: DeleteClickss? = null
    fun deleteclicks(onClecks: DeleteClickss) {
        clicks = onClecks
    }

    override fun onBindViewHolder(holder: AddPatientAdapterViewHolder, position: Int) {

        // Only the item's text is shown; the row has no other fields to fill.
        holder.et_testcollectedName.text = selectedTubeNameList[position].text

        // The listener captures the position from this bind. setdata triggers a full rebind, so
        // positions match the list again after the owner replaces it.
        holder.iv_cancel.setOnClickListener {
            // For example, tapping cancel on row 0 with positions 3 calls Dexdeleteclick(list, 0,
            // 3).
            clicks!!.Dexdeleteclick(selectedTubeNameList, position, positions)

        }

    }

    /**
     * The row count tracks the current list, so an empty list shows nothing.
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
     * Both views are resolved once per holder. et_testcollectedName is typed as a plain TextView,
     * so its text is assigned directly.
     */
    class AddPatientAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var et_testcollectedName: TextView = itemView.findViewById(R.id.et_testcollectedName)
        var iv_cancel: ImageView = itemView.findViewById(R.id.iv_cancel)

    }

    /**
     * Swaps the list and positions, then redraws every row with notifyDataSetChanged. This is how
     * a deletion made by the listener reaches the screen.
     */
    fun setdata(selectedTubeNameList: ArrayList<DxcodeItem>, position: Int) {
        this.selectedTubeNameList = selectedTubeNameList
        this.positions = position
        notifyDataSetChanged()
    }

    /**
     * Gets the full list rather than a single item, so the owner can remove list[position] itself
     * and then call setdata.
     */
    interface DeleteClickss {
        fun Dexdeleteclick(list: ArrayList<DxcodeItem>, position: Int, positions: Int)
    }

}
