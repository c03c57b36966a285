/*
 * Shows message entries through an ArrayAdapter, one row per Message with its subject, receiver
 * name, id and the date part of its dateTime. The constructor leaves the base adapter's own item
 * storage empty, so getCount and getView both read subjectList instead. The class also builds an
 * add-message dialog whose image view starts a storage-permission request through
 * AdminSubjectsActivity.permissionHelper. Once permission is granted, it sets itself as
 * ImagePicker.picker and opens ImagePicker, and a picked image is shown through onImagePicked.
 * Wherever the context is cast to Activity, it must be one or the cast throws.
 */
package com.melmenix.ltcniclphlebio.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.activity.AdminSubjectsActivity
import com.melmenix.ltcniclphlebio.application.MyApplication
import com.melmenix.ltcniclphlebio.helper.ImagePicker
import com.melmenix.ltcniclphlebio.helper.PermissionHelper
import com.melmenix.ltcniclphlebio.model.Message

import java.util.ArrayList

class SubjectsAdapter(
    context: Context,
    id: Int,
    list: ArrayList<Message>
) :
    ArrayAdapter<Message>(context, id), PermissionHelper.PermissionCallback,
    ImagePicker.Picker {

    var mContext = context
    val resId = id
    val subjectList = list
    /**
     * Assigned only when showDialog builds the dialog. onImagePicked writes to it, so the dialog
     * must exist before an image comes back, or the lateinit access throws.
     */
    lateinit var imgFile: ImageView
    /**
     * Path of the last picked image; it changes only when a non-empty path arrives.
     */
    var imgPath: String = ""

    /**
     * A fresh row is inflated from resId and its views are cached in a ViewHolder stored as the
     * view tag. A recycled row gets its holder back from that tag, which skips the lookups.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val view: View?
        val viewHolder: ViewHolder

        if (convertView == null) {
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(resId, parent, false)

            viewHolder = ViewHolder()
            viewHolder.txtMessageId = view?.findViewById(R.id.txtMessageId)
            viewHolder.textSubject = view?.findViewById(R.id.textSubject)
            viewHolder.textReceiver = view?.findViewById(R.id.textReceiver)
            viewHolder.textDate = view?.findViewById(R.id.textDate)
            viewHolder.txtReply = view?.findViewById(R.id.txtReply)
            view?.tag = viewHolder
        } else {
            view = convertView
            viewHolder = view.tag as ViewHolder
        }

        viewHolder.textSubject?.text = subjectList[position].subject
        viewHolder.textReceiver?.text = subjectList[position].receiverName
        viewHolder.txtMessageId?.text = "Messsage Id: " + subjectList[position].messageId
        // Keeps only the text before the first space, so "a b" gives "a"; a value with no space is
        // shown whole.
        viewHolder.textDate?.text = subjectList[position].dateTime.split(" ")[0]

        return view as View
    }

    /**
     * Builds the add-message dialog without a title bar, stretched to the full window width, with
     * content height and centered.
     */
    private fun showDialog() {
        val display = (mContext as Activity).windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)

        val x = size.x
        val y = size.y

        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_add_message)

        val lp = WindowManager.LayoutParams()
        // Copies the window's current attributes first, so only width, height and gravity differ
        // when the copy is set back.
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER

        dialog.window!!.attributes = lp

        val etSubject = dialog.findViewById<EditText>(R.id.etSubject)
        val etMessage = dialog.findViewById<EditText>(R.id.etMessage)
        imgFile = dialog.findViewById(R.id.imgFile)
        val btnAdd = dialog.findViewById<Button>(R.id.btnAdd)
        val btnCancel = dialog.findViewById<Button>(R.id.btnCancel)

        imgFile.setOnClickListener {
            // Requests permission with this adapter as the callback; the safe call does nothing
            // while the activity's helper is null.
            AdminSubjectsActivity.permissionHelper?.request(this@SubjectsAdapter)
        }

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        btnAdd.setOnClickListener {
            val subject = etSubject.text.toString().trim()
            val message = etMessage.text.toString().trim()

            // Both fields were trimmed first, so input made only of spaces counts as empty and
            // triggers the warning.
            if (TextUtils.isEmpty(subject) || TextUtils.isEmpty(message)) {
                MyApplication.warningAlert(
                    mContext as Activity,
                    "Please fill subject and message first",
                    "Add Message"
                )
                return@setOnClickListener
            }
        }
        dialog.show()
    }

    override fun onIndividualPermissionGranted(
        grantedPermission: Array<out String>?
    , requestCode: Int
    ) {
    }

    override fun onPermissionGranted(requestCode: Int) {
        // Stores this adapter in ImagePicker's static picker field before the ImagePicker activity
        // starts, so the field is already set when that activity runs.
        ImagePicker.picker = this@SubjectsAdapter
        mContext.startActivity(Intent(mContext, ImagePicker::class.java))
    }

    /**
     * Both denial paths show the same error alert in the calling Activity.
     */
    override fun onPermissionDeniedBySystem(requestCode: Int) {
        MyApplication.errorAlert(
            mContext as Activity,
            "You need to allow Write Storage " + "Permission",
            "Write Permission"
        )
    }

    override fun onPermissionDenied(requestCode: Int) {
        MyApplication.errorAlert(
            mContext as Activity,
            "You need to allow Write Storage" + " Permission",
            "Write Permission"
        )
    }

    /**
     * Counts subjectList, because the base adapter was built without items and would otherwise
     * report zero rows.
     */
    override fun getCount(): Int {
        return subjectList.size
    }

    override fun onImagePicked(bitmap: Bitmap?, imagePath: String) {
        // An empty path leaves both imgPath and the shown image unchanged.
        if (!TextUtils.isEmpty(imagePath)) {
            this.imgPath = imagePath
            imgFile.setImageBitmap(bitmap)
        }
    }

    /**
     * Holds cached row views. A field stays null if the layout lacks that id, which is why getView
     * writes through safe calls.
     */
    class ViewHolder {
        internal var txtMessageId: TextView? = null
        internal var textSubject: TextView? = null
        internal var textReceiver: TextView? = null
        internal var textDate: TextView? = null
        internal var txtReply: TextView? = null
    }
}
