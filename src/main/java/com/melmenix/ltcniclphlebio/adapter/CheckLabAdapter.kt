/*
 * Lists TubeData entries as checkbox rows, each labelled with its tubeName and ticked from its
 * isCheck flag. When the user ticks a box, the adapter marks that item and passes the whole list,
 * the row index and the adapter-wide positions value to a CheckClicks listener. The owner
 * registers that listener through checkclicks and swaps in a new list and positions through
 * setdata, which redraws every row.
 */
package com.melmenix.ltcniclphlebio.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.activity.FileSelectionActivity2
import com.melmenix.ltcniclphlebio.activity.TueDIalog
import com.melmenix.ltcniclphlebio.helper.ImagePicker2
import com.melmenix.ltcniclphlebio.model.TubeData
import com.melmenix.ltcniclphlebio.model.TubeeModel

import java.io.File
import java.util.ArrayList

/**
 * selectedTubeNameList is held by reference, so setCheck in a row changes the same TubeData
 * objects the caller holds.
 */
class CheckLabAdapter(
    private val mContext: Context,
    var selectedTubeNameList: ArrayList<TubeData>,
    var positions: Int
) :
    RecyclerView.Adapter<CheckLabAdapter.AddPatientAdapterViewHolder>(),
    ImagePicker2.Picker, TueDIalog.Clicks,
    FileSelectionActivity2.FilePicker {

    private var edit: EditText? = null

    var languages =
        arrayOf("Select Locality", "Left Arm", "Left Hand", "RAM", "RH", "OTHER")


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
                .inflate(R.layout.check_lab_item, parent, false)
        return AddPatientAdapterViewHolder(view)
    }

    var tubelist=ArrayList<TubeeModel>()
    val tudeNameData=ArrayList<String>()
    val tudeIdData=ArrayList<String>()
    val tubechecked=ArrayList<String>()
    /**
     * Stays null until checkclicks is called. Until then the ?. call sends no notification, but
     * the ticked state is still written to the model.
     */
    var clicks: CheckClicks? = null
    fun checkclicks(onClecks: CheckClicks) {
        clicks = onClecks
    }
    override fun onBindViewHolder(holder: AddPatientAdapterViewHolder, position: Int) {

        holder.textView.text = selectedTubeNameList[position].tubeName
        // Clearing the listener before setting isChecked matters for recycled holders. Otherwise
        // setting the state would fire the listener left from an earlier row, with that row's
        // position, and report a tick the user never made.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = selectedTubeNameList[position].isCheck
        // Only ticking is handled. Unticking sends no callback and leaves isCheck true in the
        // model, so the row binds as ticked again later. The position used is the one captured at
        // this bind.
        holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->

            if (isChecked) {
                selectedTubeNameList[position].setCheck(isChecked)
                // For example, ticking row 2 while positions is 1 calls itemclicks(list, 2, 1).
                clicks?.itemclicks(selectedTubeNameList, position, positions)
            }

        }

    }
    /**
     * The row count follows the list, so an empty list shows no rows.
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


    class AddPatientAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var checkBox: CheckBox =itemView.findViewById(R.id.checkbox)
        var textView: TextView =itemView.findViewById(R.id.text1)

    }

    /**
     * Replaces the list reference and positions together. notifyDataSetChanged then rebinds all
     * visible rows, because no finer change information is given.
     */
    fun setdata(selectedTubeNameList: ArrayList<TubeData>, position: Int) {
        this.selectedTubeNameList = selectedTubeNameList
        this.positions = position
        notifyDataSetChanged()
    }

    /**
     * Receives the updated list, the ticked row's index and the positions value the adapter was
     * last given.
     */
    interface CheckClicks {
        fun itemclicks(list:ArrayList<TubeData>,position:Int,positions:Int)
    }

}
