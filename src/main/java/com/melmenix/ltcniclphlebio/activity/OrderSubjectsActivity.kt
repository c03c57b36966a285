/*
 * Lists the message conversations of one order and lets the user start a new one to an admin,
 * optionally with a supply alert to a service hub and one attached file or camera image. onCreate
 * calls getAdminList, whose success chains into getOrderMessages, so messages load only after the
 * admin list. In the add dialog, the attach buttons set openFile and request permissions;
 * onPermissionGranted opens the matching picker, and its callback fills imgPath and the dialog's
 * file views. Submitting checks the form and calls addMessage, which posts a multipart form. The
 * spinner lists hold "id::name" strings with a "0::..." placeholder first.
 */
package com.melmenix.ltcniclphlebio.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.adapter.SubjectsAdapter
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.application.MyApplication
import com.melmenix.ltcniclphlebio.databinding.ActivityAdminSubjectsBinding
import com.melmenix.ltcniclphlebio.helper.ImagePicker
import com.melmenix.ltcniclphlebio.helper.PermissionHelper
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility
import com.melmenix.ltcniclphlebio.model.Message
import com.melmenix.ltcniclphlebio.service.WebServiceHandler
import com.melmenix.ltcniclphlebio.service.WebServiceListener
import java.io.File
import java.io.Serializable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

class OrderSubjectsActivity : AppCompatActivity(), PermissionHelper.PermissionCallback,
    FileSelectionActivity.FilePicker, ImagePicker.Picker {
    lateinit var binding: ActivityAdminSubjectsBinding
    val REQUEST_WRITE_STORAGE = 1001

    /**
     * This static slot is what onRequestPermissionsResult forwards through; onCreate replaces it
     * and onDestroy sets it back to null.
     */
    companion object {
        var permissionHelper: PermissionHelper? = null
    }

    /**
     * Set just before the permission request so that onPermissionGranted knows which picker to
     * open: true opens the file chooser, false the image picker.
     */
    var openFile: Boolean = false
    /**
     * The attachment path for the current dialog, where empty means no attachment; showDialog and
     * imgDelete reset it, and addMessage adds a file part only when it is non-empty.
     */
    var imgPath = ""
    /**
     * One row per conversation, holding that conversation's first message, with the whole
     * conversation in the row's messageList.
     */
    var subjectsList = ArrayList<Message>()
    /**
     * Holds "id::name" strings filled by getAdminList, with "0::Select Admin" at index 0.
     */
    var adminList = ArrayList<String>()
    var orderId = ""
    var orderCode = ""
    /**
     * Uses the same "id::name" form and is kept across dialogs, so the service hub request is made
     * only while this list is empty.
     */
    var serviceHubList = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdminSubjectsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both extras are required: !! throws when either one is missing.
        orderId = intent.getStringExtra("orderId")!!
        orderCode = intent.getStringExtra("orderCode")!!
        binding.toolbar.visibility = View.VISIBLE
        binding.txtTitle.text = orderCode
        // The file and camera buttons both request storage and camera together under
        // REQUEST_WRITE_STORAGE. Storage is declared up to API 29 only: later Android refuses it,
        // so there only the camera is asked.
        permissionHelper = PermissionHelper(
            this, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) arrayOf(Manifest.permission.CAMERA)
            else arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), REQUEST_WRITE_STORAGE
        )

        //Get Admin List
        getAdminList()

        binding.layoutAddMessage.setOnClickListener {
            showDialog()
        }

        // The tapped conversation's full message list goes to MessageActivity as a Serializable
        // extra, together with the order id.
        binding.listMessage.setOnItemClickListener { _, _, pos, _ ->
            startActivity(
                Intent(
                    this,
                    MessageActivity::class.java
                ).putExtra("list", subjectsList[pos].messageList as Serializable)
                    .putExtra("orderId", orderId)
            )
        }

        binding.imgBack.setOnClickListener {
            finish()
        }
    }

    private fun getAdminList() {
        val builder =
            WebServiceHandler.createBuilder(arrayOf("user"), arrayOf("1"))
        val serviceHandler = WebServiceHandler(this)
        serviceHandler.serviceListener = object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("AdminList", response)
                runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        if (jsonObject.getString("status") == "OK") {
                            val jsonList = jsonObject.getJSONArray("adminlist")
                            // Each admin becomes "id::name", so admin_id 3 with name X gives
                            // "3::X". Entries are appended without clearing the list, which is
                            // filled only once, from onCreate.
                            for (i in 0 until jsonList.length()) {
                                adminList.add(
                                    jsonList.getJSONObject(i).getInt("admin_id")
                                        .toString() + "::" + jsonList.getJSONObject(i)
                                        .getString("admin_name")
                                )
                            }
                            // The placeholder is inserted after the loop so it sits at position 0,
                            // which the add button treats as "no admin chosen".
                            adminList.add(0, "0::Select Admin")
                            // Messages are requested only after a successful admin response; a
                            // non-OK response or a JSON error leaves the message list unloaded.
                            getOrderMessages()
                        } else {
                            MyApplication.alertDialog(
                                this@OrderSubjectsActivity,
                                "Couldn't get receiver list",
                                "Message"
                            )
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        serviceHandler.post(AppConstants.URL_GET_ADMIN_LIST, builder, true)
    }

    //Get Order Messages
    private fun getOrderMessages() {
        val value = arrayOf(
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, ""), orderId
        )
        val title = arrayOf("tech_id", "order_id")
        val builder = WebServiceHandler.createBuilder(title, value)
        val serviceHandler = WebServiceHandler(this)
        serviceHandler.serviceListener = object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("AdminMsgs", response)
                runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        if (jsonObject.getString("status") == "OK") {
                            // This is an array of arrays: each inner array is one conversation,
                            // and all of its messages are read into subList.
                            val jsonArray = jsonObject.getJSONArray("message_details")
                            for (i in 0 until jsonArray.length()) {
                                val jsonArray1 = jsonArray.getJSONArray(i)
                                val subList = ArrayList<Message>()
                                for (j in 0 until jsonArray1.length()) {
                                    val jsonObject1 = jsonArray1.getJSONObject(j)
                                    val message = Message()
                                    message.id = jsonObject1.getInt("id")
                                    message.messageId = jsonObject1.getInt("conversation_id")
                                    message.senderId = jsonObject1.getInt("sender_id")
                                    message.receiveId = jsonObject1.getInt("receiver_id")
                                    message.subject = jsonObject1.getString("conversation_subject")
                                    message.message = jsonObject1.getString("conversation_message")
                                    message.senderName = jsonObject1.getString("sender_name")
                                    message.receiverName = jsonObject1.getString("receiver_name")
                                    message.dateTime = jsonObject1.getString("datetime")
                                    message.fileLink = jsonObject1.getString("filelink")

                                    // Only the first message of each conversation becomes a row,
                                    // so subjectsList[i] is the row of inner array i only while
                                    // every inner array holds at least one message.
                                    if (j == 0) subjectsList.add(message)
                                    subList.add(message)
                                }
                                subjectsList[i].messageList = subList
                            }
                            // emptyView is shown in place of the list whenever the adapter has no
                            // rows.
                            binding.listMessage.adapter =
                                SubjectsAdapter(this@OrderSubjectsActivity, R.layout.row_subject, subjectsList)
                            binding.listMessage.emptyView = binding.emptyView
                        } else {
                            MyApplication.errorAlert(
                                this@OrderSubjectsActivity,
                                "Couldn't get messages",
                                "Messages"
                            )
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        serviceHandler.post(AppConstants.URL_FETCH_ORDER_MESSAGE, builder, true)
    }

    //Show Add Message Dialog
    private fun showDialog() {
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        val height = size.y

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_add_message)

        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        // The dialog spans the full screen width, is as tall as its content, and sits centred.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp
        val spinnerAdmin: Spinner = dialog.findViewById(R.id.spinnerAdmin)
        val spinnerAlert: Spinner = dialog.findViewById(R.id.spinnerAlert)
        val checkAlert: CheckBox = dialog.findViewById(R.id.checkAlert)
        val etSubject: EditText = dialog.findViewById(R.id.etSubject)
        val etMessage: EditText = dialog.findViewById(R.id.etMessage)
        // Cleared for each new dialog so that a file picked in an earlier dialog is not sent with
        // this one.
        imgPath = ""
        // These lateinit fields point at the views of the dialog opened most recently;
        // onFilesSelected and onImagePicked write into them, so a picker result lands in whichever
        // dialog is current.
        layoutSelected = dialog.findViewById(R.id.layoutSelected)
        imgDelete = dialog.findViewById(R.id.imgDelete)
        txtFileName = dialog.findViewById(R.id.txtFileName)
        imgFile = dialog.findViewById(R.id.imgFile)
        val imgCamera: ImageView = dialog.findViewById(R.id.imgCamera)
        val btnAdd: Button = dialog.findViewById(R.id.btnAdd)
        val btnCancel: Button = dialog.findViewById(R.id.btnCancel)

        //Set AdminList Adapter
        setSpinnerAdapter(spinnerAdmin, adminList)

        //Check Supply Alert
        checkAlert.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) spinnerAlert.visibility = View.VISIBLE
            else spinnerAlert.visibility = View.GONE
        }

        // Both attach buttons share one permission request, and openFile decides in
        // onPermissionGranted which picker opens. A denial reaches empty callbacks, so the dialog
        // stays as it was.
        imgFile.setOnClickListener {
            openFile = true
            permissionHelper?.request(this)
        }

        imgCamera.setOnClickListener {
            openFile = false
            permissionHelper?.request(this)
        }

        // Hides the file row and drops the path, so addMessage then sends no image part.
        imgDelete.setOnClickListener {
            layoutSelected.visibility = View.GONE
            imgPath = ""
        }

        btnCancel.setOnClickListener { dialog.dismiss() }

        btnAdd.setOnClickListener {
            // The checks run in this order: subject and message non-empty after trimming, an admin
            // chosen, then a service hub if the alert box is ticked. The first failure shows a
            // warning and keeps the dialog open.
            val subject = etSubject.text.toString().trim()
            val message = etMessage.text.toString().trim()
            val alert = if (checkAlert.isChecked) "1" else "0"
            var serviceHub = ""
            if (!TextUtils.isEmpty(subject) && !TextUtils.isEmpty(message)) {
                // Position 0 is the "0::Select Admin" placeholder and -1 means nothing is
                // selected, as on an empty spinner, so both count as no admin.
                if (spinnerAdmin.selectedItemPosition <= 0) {
                    MyApplication.warningAlert(
                        this@OrderSubjectsActivity,
                        "Please select admin first",
                        "Add Message"
                    )
                } else if (checkAlert.isChecked && spinnerAlert.selectedItemPosition <= 0) {
                    MyApplication.warningAlert(
                        this@OrderSubjectsActivity,
                        "Please select service hub first",
                        "Add Message"
                    )
                } else {
                    if (checkAlert.isChecked && spinnerAlert.selectedItemPosition != 0) {
                        // Only the id before "::" is sent, so "4::Hub" gives "4"; without the
                        // alert, servicehub stays empty and supplyalert is "0".
                        serviceHub = spinnerAlert.selectedItem.toString().split("::")[0]
                    }
                    addMessage(dialog, subject, message, spinnerAdmin, serviceHub, alert)
                }
            } else {
                MyApplication.warningAlert(
                    this@OrderSubjectsActivity,
                    "Please fill subject and message first",
                    "Add Message"
                )
            }
        }

        // The dialog is shown before its service hub spinner has an adapter. A successful response
        // with no hubs still leaves the placeholder (size 1), so the list is not requested again,
        // while a failed one leaves it empty and the next dialog tries again.
        dialog.show()

        //Only request the service hub list while it is still empty
        if (serviceHubList.size == 0) getServiceHubList(spinnerAlert)
        else setSpinnerAdapter(spinnerAlert, serviceHubList)
    }

    //Add Message
    private fun addMessage(
        dialog: Dialog,
        subject: String,
        message: String,
        spinner: Spinner,
        serviceHub: String,
        alert: String
    ) {
        val techId = SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, "")
        // Values pair with the keys below by index; receiver_id is the id part of the chosen
        // admin's "id::name" entry.
        val value = arrayOf(
            techId,
            subject,
            message,
            spinner.selectedItem.toString().split("::")[0],
            orderId,
            alert,
            serviceHub
        )
        val title =
            arrayOf("tech_id", "subject", "message", "receiver_id", "order_id", "supplyalert", "servicehub")
        val builder = WebServiceHandler.createMultiPartBuilder(title, value)
        if (!TextUtils.isEmpty(imgPath)) {
            // The first element of fileDetails becomes the part's file name and the second is
            // parsed as its media type.
            val fileDetails = WebServiceHandler.getFileNameAndType(imgPath)
            Log.e("type", "" + fileDetails[1])
            builder.setType(MultipartBody.FORM)
                .addFormDataPart(
                    "image", "" + fileDetails[0], RequestBody.create(
                        MediaType.parse(fileDetails[1]),
                        File(imgPath)
                    )
                )
        }
        val serviceHandler = WebServiceHandler(this)
        serviceHandler.serviceListener = object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("AddMSG", response)
                runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        // On OK, the toast shows, the dialog closes and the activity finishes
                        // without reloading its list; any other status leaves the dialog open so
                        // it can be sent again, and a JSON error is only logged.
                        if (jsonObject.getString("status")
                                .equals("OK", ignoreCase = true)
                        ) {
                            Toast.makeText(
                                this@OrderSubjectsActivity,
                                "Message Sent Successfully",
                                Toast.LENGTH_SHORT
                            ).show()
                            dialog.dismiss()
                            finish()
                        } else {
                            MyApplication.errorAlert(
                                this@OrderSubjectsActivity,
                                "Couldn't send message",
                                "Message"
                            )
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        serviceHandler.postMultiPart(AppConstants.URL_ADD_ORDER_MESSAGE, builder)
    }

    //Get Service Hub List
    private fun getServiceHubList(spinnerAlert: Spinner) {
        val builder =
            WebServiceHandler.createBuilder(arrayOf("user"), arrayOf("1"))
        val serviceHandler = WebServiceHandler(this)
        serviceHandler.serviceListener = object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("ServHubList", response)
                runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        if (jsonObject.getString("status") == "OK") {
                            // Each hub becomes "id::name", and the placeholder goes in at 0
                            // afterwards; the adapter is then set on the spinner passed in, which
                            // is the one of the dialog that made the request.
                            val jsonList = jsonObject.getJSONArray("servicehublist")
                            for (i in 0 until jsonList.length()) {
                                serviceHubList.add(
                                    jsonList.getJSONObject(i).getInt("servicehub_id")
                                        .toString() + "::" + jsonList.getJSONObject(i)
                                        .getString("servicehub_name")
                                )
                            }
                            serviceHubList.add(0, "0::Select Service Hub")
                            setSpinnerAdapter(spinnerAlert, serviceHubList)
                        } else {
                            MyApplication.alertDialog(
                                this@OrderSubjectsActivity,
                                "Couldn't get service hub list",
                                "Message"
                            )
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        serviceHandler.post(AppConstants.URL_GET_SERVICE_HUB_LIST, builder, true)
    }

    //Open the file or image picker once permission is granted
    override fun onPermissionGranted(requestCode: Int) {
        // Each picker is given this activity as its callback target through a static setter before
        // it starts, and it reports back through onFilesSelected or onImagePicked.
        if (openFile) {
            FileSelectionActivity.setOnFilePickListener(this)
            startActivity(
                Intent(this, FileSelectionActivity::class.java).putExtra(
                    "filter",
                    "file"
                )
            )
        } else {
            ImagePicker.picker = this
            startActivity(Intent(this, ImagePicker::class.java))
        }
    }

    override fun onIndividualPermissionGranted(grantedPermission: Array<out String>?, requestCode: Int) {

    }

    override fun onPermissionDenied(requestCode: Int) {

    }

    override fun onPermissionDeniedBySystem(requestCode: Int) {

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are passed to the shared helper, which calls back onPermissionGranted or one of
        // the denial methods.
        if (permissionHelper != null) {
            permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onFilesSelected(resultFileList: ArrayList<File>?) {
        // Only the first selected file is used; a null list gives an empty path, and the file row
        // is shown only for a non-empty one.
        imgPath = resultFileList?.get(0)?.path ?: ""
        if (!TextUtils.isEmpty(imgPath)) {
            // Shows the text after the last "/", so "/a/b/report.pdf" shows "report.pdf"; a path
            // without "/" is shown whole, since lastIndexOf returns -1.
            val filename = imgPath.substring(imgPath.lastIndexOf("/") + 1)
            txtFileName.text = filename
            layoutSelected.visibility = View.VISIBLE
        }
    }

    /**
     * The bitmap is ignored and only the path is kept; unlike onFilesSelected, a null or empty
     * path leaves the previous imgPath unchanged.
     */
    override fun onImagePicked(bitmap: Bitmap?, imagePath: String?) {
        if (!TextUtils.isEmpty(imagePath)) {
            imgPath = imagePath!!
            val filename = imgPath.substring(imgPath.lastIndexOf("/") + 1)
            txtFileName.text = filename
            layoutSelected.visibility = View.VISIBLE
        }
    }

    /**
     * Assigned in showDialog; reading any of these before a dialog has opened throws, because they
     * are lateinit.
     */
    lateinit var imgDelete: ImageView
    lateinit var txtFileName: TextView
    lateinit var imgFile: ImageView
    lateinit var layoutSelected: RelativeLayout

    //Set "id::name" list to spinner
    private fun setSpinnerAdapter(
        spinner: Spinner?,
        list: ArrayList<String>
    ) {
        // Both overrides show the name part and put the id part in the view's tag, for the closed
        // spinner and for each row of its drop-down; every entry must contain "::", or index [1]
        // throws.
        val spinnerAdapter: ArrayAdapter<String> =
            @SuppressLint("SetTextI18n")
            object : ArrayAdapter<String>(
                this@OrderSubjectsActivity,
                android.R.layout.simple_spinner_item,
                list
            ) {
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val v: View = super.getView(position, convertView, parent)

                    val id = list[position].split("::")[0]
                    val name = list[position].split("::")[1]

                    ((v.findViewById(android.R.id.text1)) as TextView).text = name
                    ((v.findViewById(android.R.id.text1)) as TextView).tag = id

                    return v
                }

                override fun getDropDownView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    val v: View = super.getDropDownView(position, convertView, parent)

                    val id = list[position].split("::")[0]
                    val name = list[position].split("::")[1]

                    ((v.findViewById(android.R.id.text1)) as TextView).text = name
                    ((v.findViewById(android.R.id.text1)) as TextView).tag = id

                    return v
                }
            }
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner?.adapter = spinnerAdapter
    }

    /**
     * Clears the shared helper so the static field no longer refers to this activity's helper.
     */
    override fun onDestroy() {
        super.onDestroy()
        permissionHelper = null
    }
}

private fun View.setOnItemClickListener(onSubjectClickListener: Any) {

}
