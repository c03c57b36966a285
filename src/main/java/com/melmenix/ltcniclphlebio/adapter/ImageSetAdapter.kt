/*
 * Lists attachments as rows with a thumbnail and a name, and opens each one when its thumbnail is
 * tapped. onBindViewHolder loads a small thumbnail from the attachment's filelink with Picasso and
 * sets the file name. A tap on the thumbnail goes either to PdfActivity or to showImage, which
 * builds a centred dialog with a larger copy of the image. setdata swaps in a new list and redraws
 * all rows.
 */
package com.melmenix.ltcniclphlebio.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.activity.PdfActivity
import com.melmenix.ltcniclphlebio.model.AtatchResponse
import com.melmenix.ltcniclphlebio.model.TubeeModel
import com.squareup.picasso.Picasso

import java.util.ArrayList

class ImageSetAdapter(
    private val mContext: Context,
    var imgList: ArrayList<AtatchResponse>
) :
    RecyclerView.Adapter<ImageSetAdapter.AddPatientAdapterViewHolder>() {

    var clicks: ImageSetAdapter.DeleteClicks? = null


    interface DeleteClicks {
        fun deleteclick(list: ArrayList<String>, position: Int, positions: Int)
    }

    var tubelist = ArrayList<TubeeModel>()


    fun deleteclicks(onClecks: DeleteClicks) {
        clicks = onClecks
    }

    /**
     * Both views are looked up at construction, so row_img must contain the txtTitle and
     * ivThumbnail ids.
     */
    class AddPatientAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtTitle: TextView = itemView.findViewById(R.id.txtTitle)
        var ivThumbnail: ImageView = itemView.findViewById(R.id.ivThumbnail)


    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddPatientAdapterViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.row_img, parent, false)

        return AddPatientAdapterViewHolder(view)
    }


    /**
     * Picasso loads the image asynchronously, and the document drawable fills the slot until it
     * arrives. resize(50, 50) decodes the image at thumbnail size instead of full resolution.
     */
    override fun onBindViewHolder(holder: AddPatientAdapterViewHolder, position: Int) {
        Picasso.with(holder.itemView.context).load(imgList[position].filelink)
            .placeholder(R.drawable.document).resize(50, 50).into(holder.ivThumbnail)



        // filename may be null; a null text leaves the title empty.
        holder.txtTitle.text = imgList[position].filename
        // A tap requires filelink to be non-null. A link whose path or file name ends in .pdf, in
        // any case, goes to PdfActivity under the "url" extra.
        holder.ivThumbnail.setOnClickListener {
            // The toast shows on every tap, before either branch, since both branches load the
            // file only after the tap.
            Toast.makeText(mContext, "Please Wait.....", Toast.LENGTH_LONG).show()
            // PDF links open in the PDF viewer, anything else is shown as an image
            if(imgList[position].filelink!!.substringBefore('?').endsWith(".pdf", ignoreCase = true) || imgList[position].filename.orEmpty().endsWith(".pdf", ignoreCase = true)){
                val intent = Intent(holder.itemView.context,PdfActivity::class.java)
                intent.putExtra("url",imgList[position].filelink)
                holder.itemView.context.startActivity(intent)
            }else{

                showImage(imgList[position].filelink!!)


            }

        }
    }

    override fun getItemCount(): Int {
        return imgList.size
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }


    fun setdata(selectedTubeNameList: ArrayList<AtatchResponse>, position: Int) {
        this.imgList = selectedTubeNameList
        notifyDataSetChanged()
    }


    /**
     * mContext must be an Activity, because the dialog width comes from that activity's display.
     * On a display 1080 pixels wide the dialog is 1060 wide and, once centred, leaves 10 pixels on
     * each side.
     */
    fun showImage(imageUri: String) {
        val display = (mContext as Activity)!!.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val deviceWidth = size.x
        val dialog = Dialog(mContext)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_show_img)
        // A transparent window background lets the dialog_show_img layout draw its own edges
        // instead of the default dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = WindowManager.LayoutParams()
        // Copying the window's current attributes first keeps its other settings, so only the
        // width, height and gravity change.
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = deviceWidth - 20
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp
        val imgview = dialog.findViewById<ImageView>(R.id.ivThumbnail)
        // The cancel icon is the only dismiss control in the layout; back still cancels, since the
        // dialog stays cancelable.
        val ivcancel = dialog.findViewById<ImageView>(R.id.ivcancel)
        ivcancel.setOnClickListener {
            dialog.dismiss()
        }
        // The full image is decoded to fit within 900x900 pixels, keeping its aspect ratio, with
        // the document drawable shown while it loads.
        Picasso.with(mContext)
            .load(imageUri).placeholder(R.drawable.document).resize(900, 900).centerInside()
            .into(imgview)
        dialog.show()
    }


}
