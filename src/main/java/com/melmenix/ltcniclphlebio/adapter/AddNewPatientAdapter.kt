/*
 * Shows a fixed five rows, each inflated from row_add_patients2 with a nested RecyclerView and a
 * patient name field. No data list backs the rows: binding only sets up the nested list's layout
 * manager and puts a click listener on the name field, so every row looks the same.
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

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.activity.FileSelectionActivity2
import com.melmenix.ltcniclphlebio.activity.TueDIalog
import com.melmenix.ltcniclphlebio.helper.ImagePicker2
import com.melmenix.ltcniclphlebio.model.TubeeModel

import java.io.File
import java.util.ArrayList

class AddNewPatientAdapter(private val mContext: Context) :
    RecyclerView.Adapter<AddNewPatientAdapter.AddPatientAdapterViewHolder>(),
    ImagePicker2.Picker, TueDIalog.Clicks,
    FileSelectionActivity2.FilePicker {

    private var edit: EditText? = null

    var languages = arrayOf("Select Locality", "LAM", "LH", "RAM", "RH", "OTHER")


    var myImagePathList: ArrayList<String> = ArrayList()
    var myImageList: ArrayList<String> = ArrayList()
    var imgPath = ""
    var pid = ""
    /**
     * Inflating with the parent but attachToRoot false applies the parent's layout params while
     * leaving RecyclerView to attach the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddPatientAdapterViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_add_patients2, parent, false)
        return AddPatientAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: AddPatientAdapterViewHolder, position: Int) {


        // reverseLayout true stacks the nested items from the bottom, so item 0 sits lowest. A new
        // manager is made on every bind, so a recycled holder never keeps the previous row's
        // manager.
        holder.recItem.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, true)
        holder.patientName.setOnClickListener {
        }
    }

    /**
     * The count is a constant, so five rows show no matter what data exists elsewhere.
     */
    override fun getItemCount() = 5

    /**
     * With stable ids not enabled, the inherited call returns RecyclerView.NO_ID for every
     * position.
     */
    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    /**
     * The inherited call returns 0, so all rows share one view type and one holder layout.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onFilesSelected(resultFileList: java.util.ArrayList<File>?, relativeLayout: RelativeLayout?, textView: TextView?, imageView: ImageView?, mposition: Int) {
        TODO("Not yet implemented")
    }

    override fun oneclick(list: ArrayList<TubeeModel>, text: TextView, posd: Int?) {
        TODO("Not yet implemented")
    }

    override fun onImagePicked(bitmap: Bitmap?, imagePath: String?, relativeLayout: RelativeLayout?, textView: TextView?, img: ImageView?, poss: Int) {
        TODO("Not yet implemented")
    }

    /**
     * Views are looked up once when the holder is created, so each bind skips findViewById.
     */
    class AddPatientAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var recItem: RecyclerView = itemView.findViewById(R.id.recitem)
        var patientName: EditText = itemView.findViewById(R.id.etPatientName)

    }
}
