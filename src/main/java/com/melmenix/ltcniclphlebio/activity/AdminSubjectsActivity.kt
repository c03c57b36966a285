/*
 * Shows the signed-in technician's message threads with admins and lets them send a new message to
 * an admin, optionally flagged as a supply alert for a service hub and optionally with an attached
 * file or photo. onCreate hides drawer entries based on stored flags, then starts a chain of
 * calls: getAdminList fills the admin choices, and only when that succeeds does getAdminMessages
 * load the threads into the list. showDialog builds the compose form. Its file and camera buttons
 * set openFile and request permissions; the grant callback opens a file or image picker, and that
 * picker's callback stores the path in imgPath, which addMessage reads when it uploads. After a
 * successful send, the activity starts a fresh copy of itself and finishes, so the lists reload
 * from the server.
 */
package com.melmenix.ltcniclphlebio.activity

import android.Manifest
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
import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.adapter.SubjectsAdapter
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.application.MyApplication.Companion.alertDialog
import com.melmenix.ltcniclphlebio.application.MyApplication.Companion.errorAlert
import com.melmenix.ltcniclphlebio.application.MyApplication.Companion.warningAlert
import com.melmenix.ltcniclphlebio.databinding.ActivityAdminSubjectsBinding
import com.melmenix.ltcniclphlebio.helper.ImagePicker
import com.melmenix.ltcniclphlebio.helper.PermissionHelper
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility
import com.melmenix.ltcniclphlebio.model.Message
import com.melmenix.ltcniclphlebio.service.WebServiceHandler
import com.melmenix.ltcniclphlebio.service.WebServiceHandler.Companion.createBuilder
import com.melmenix.ltcniclphlebio.service.WebServiceHandler.Companion.createMultiPartBuilder
import com.melmenix.ltcniclphlebio.service.WebServiceHandler.Companion.getFileNameAndType
import com.melmenix.ltcniclphlebio.service.WebServiceListener
import java.io.File
import java.io.Serializable
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import android.app.Dialog
import android.content.Intent

/**
 * Implements the permission, file-pick and image-pick callbacks, and registers itself with each
 * helper so the results come back to this instance.
 */
class AdminSubjectsActivity : DrawerBaseActivity(), PermissionHelper.PermissionCallback,
    FileSelectionActivity.FilePicker,
    ImagePicker.Picker {

    lateinit var binding: ActivityAdminSubjectsBinding
    /**
     * These three flags are read from preferences in onCreate; a value of 1 hides the matching
     * drawer entry and any other value shows it.
     */
    var hideenroutenavigationinapp : Int = 0
    var hidemessagelinkinapp : Int = 0
    var hidesupplyhubnearbylinkinapp : Int = 0
    /**
     * Holds one entry per thread, namely that thread's first message; its messageList carries the
     * whole thread to MessageActivity.
     */
    var subjectsList: ArrayList<Message> = arrayListOf()
    /**
     * Entries have the form "id::name", with "0::Select Admin" inserted at index 0 once loading
     * succeeds; setSpinnerAdapter and addMessage both depend on this format.
     */
    var adminList: ArrayList<String> = arrayListOf()
    var serviceHubList: ArrayList<String> = arrayListOf()

    /**
     * The dialog views are kept as fields because the file and image callbacks arrive after
     * showDialog has returned and must update the preview; those callbacks therefore need
     * showDialog to have run first.
     */
    lateinit var layoutSelected: RelativeLayout
    lateinit var txtFileName: TextView
    lateinit var imgFile: ImageView
    lateinit var imgDelete: ImageView
    /**
     * Chooses which picker onPermissionGranted opens: true means the file chooser and false means
     * the image picker.
     */
    var openFile = false
    /**
     * Path of the pending attachment, where empty means none; it is cleared each time the dialog
     * opens and when the preview is deleted.
     */
    var imgPath: String = ""
    val REQUEST_WRITE_STORAGE = 1001
    /**
     * Records the helper this instance created, so that onDestroy clears the shared companion
     * field only if no newer instance has replaced it.
     */
    private var ownPermissionHelper: PermissionHelper? = null

    companion object {
        /**
         * Shared by every instance of this activity; onRequestPermissionsResult routes results
         * through whichever helper is stored here.
         */
        var permissionHelper: PermissionHelper? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_subjects)
        binding = ActivityAdminSubjectsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Storage is declared up to API 29 only: later Android refuses it, so there only the camera is asked.
        permissionHelper =
            PermissionHelper(this, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) arrayOf(Manifest.permission.CAMERA)
            else arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), REQUEST_WRITE_STORAGE)
        // If an older instance is destroyed after a newer one has set the companion helper, as can
        // happen after the self-restart in addMessage, the identity check in onDestroy leaves the
        // newer helper in place.
        ownPermissionHelper = permissionHelper

        // Each stored value must be an Int, or the as Int cast throws ClassCastException; an unset
        // key gives the default 0, so the entry is shown.
        hidesupplyhubnearbylinkinapp = SharedPreferenceUtility.getInstance().get(AppConstants.nearby, 0) as Int
        hideenroutenavigationinapp = SharedPreferenceUtility.getInstance().get(AppConstants.enrouteStatus,0) as Int
        hidemessagelinkinapp = SharedPreferenceUtility.getInstance().get(AppConstants.messageStatus, 0) as Int

        Log.e("code", "aa $hidemessagelinkinapp")
        Log.e("code", "aabb $hidesupplyhubnearbylinkinapp")
        Log.e("code", "aaccc $hideenroutenavigationinapp")

        // Both navigation entries are toggled together. The !! calls throw if the base activity
        // returns a null menu item.
        if (hideenroutenavigationinapp == 1){
            getMenuDefaultNavigation()!!.setVisible(false)
            getMenuNavigation()!!.setVisible(false)
        } else {
            getMenuNavigation()!!.setVisible(true)
            getMenuDefaultNavigation()!!.setVisible(true)
        }

        if (hidesupplyhubnearbylinkinapp == 1){
            getMenu()!!.setVisible(false)
        } else {
            getMenu()!!.setVisible(true)
        }

        if (hidemessagelinkinapp == 1){
            getMenuMessage()!!.setVisible(false)
        } else {
            getMenuMessage()!!.setVisible(true)
        }

        // Only the admin fetch is started here; the message fetch is chained from its success
        // branch.
        getAdminList()

        binding.layoutAddMessage.setOnClickListener {
            showDialog()
        }

        // The position indexes subjectsList, and the whole thread goes as a Serializable extra, so
        // its elements must themselves be serializable when the intent is written.
        binding.listMessage.setOnItemClickListener { parent, view, position, id ->
            startActivity(Intent(this, MessageActivity::class.java)
                .putExtra("list", subjectsList[position].messageList as Serializable))
        }
    }

    //get admin list
    private fun getAdminList() {
        // The request body is a single form field, user=1; the service hub fetch sends the same
        // body to a different URL.
        var builder:FormBody.Builder = createBuilder(
            arrayOf("user"),
            arrayOf("1"))

        val webServiceHandler = WebServiceHandler(this)
        webServiceHandler.serviceListener = object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("AdminList", response)
                // The list and the alerts are touched inside runOnUiThread, which runs the block
                // at once on the main thread and posts it otherwise.
                runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        val status = jsonObject.getString("status")

                        if (status == "OK") {
                            val jsonArray = jsonObject.getJSONArray("adminlist")

                            // Example: adminlist [{admin_id:5, admin_name:"Ann"}] becomes
                            // ["5::Ann"], and the next line turns it into ["0::Select
                            // Admin","5::Ann"].
                            for (i in 0 until jsonArray.length()) {
                                adminList.add(
                                    jsonArray.getJSONObject(i).getInt("admin_id")
                                        .toString() + "::" + jsonArray.getJSONObject(
                                        i
                                    ).getString("admin_name")
                                )
                            }
                            // Putting the placeholder at position 0 is why the send button treats
                            // a selected position of 0 or less as no admin chosen.
                            adminList.add(0, "0::Select Admin")

                            getAdminMessages()
                        } else {
                            alertDialog(this@AdminSubjectsActivity,"Couldn't get receiver list","Message")
                        }

                    } catch (e: JSONException) {
                        // A malformed response is only logged, so the user sees no list and no
                        // alert.
                        e.printStackTrace()
                    }
                }
            }
        }

        webServiceHandler.post(AppConstants.URL_GET_ADMIN_LIST, builder, true)
    }

    private fun getAdminMessages() {
        // The stored user id is sent as tech_id; if it is unset, the default "" is sent.
        var builder:FormBody.Builder = createBuilder(
            arrayOf("tech_id"),
            arrayOf(SharedPreferenceUtility.getInstance()
                .get(AppConstants.PREF_USER_ID, "").toString()))

        val webServiceHandler = WebServiceHandler(this)
        webServiceHandler.serviceListener = object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("AdminMsgs", response)
                runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        var status = jsonObject.getString("status")

                        if (status == "OK") {
                            // message_details is an array of arrays, with each inner array being
                            // one thread. Example: [[m1,m2],[m3]] gives subjectsList [m1,m3],
                            // where m1.messageList = [m1,m2] and m3.messageList = [m3].
                            val messageDetailsArray = jsonObject.getJSONArray("message_details")

                            for (i in 0 until messageDetailsArray.length()) {
                                val jsonArray = messageDetailsArray.getJSONArray(i)
                                val messageList = arrayListOf<Message>()

                                for (j in 0 until jsonArray.length()) {
                                    val jsonObject = jsonArray.getJSONObject(j)
                                    val messageId = jsonObject.getInt("id")
                                    val aId = jsonObject.getInt("message_id")
                                    val senderId = jsonObject.getInt("sender_id")
                                    val receiverId = jsonObject.getInt("receiver_id")
                                    val subject = jsonObject.getString("subject")
                                    val message = jsonObject.getString("message")
                                    val senderName = jsonObject.getString("sender_name")
                                    val receiverName = jsonObject.getString("receiver_name")
                                    val dateTime = jsonObject.getString("datetime")
                                    val file = jsonObject.getString("filelink")

                                    val messageModel = Message()
                                    messageModel.id = messageId
                                    messageModel.messageId = aId
                                    messageModel.senderId = senderId
                                    messageModel.receiveId = receiverId
                                    messageModel.subject = subject
                                    messageModel.message = message
                                    messageModel.senderName = senderName
                                    messageModel.receiverName = receiverName
                                    messageModel.dateTime = dateTime
                                    messageModel.fileLink = file

                                    // Only the first message of each thread becomes a list row;
                                    // the rest live only inside that row's messageList.
                                    if (j == 0) {
                                        subjectsList.add(messageModel)
                                    }

                                    messageList.add(messageModel)
                                }
                                subjectsList[i].messageList = messageList
                            }

                            // The adapter is set after parsing finishes, and the empty view
                            // appears whenever subjectsList has no rows.
                            binding.listMessage.adapter = SubjectsAdapter(
                                this@AdminSubjectsActivity,
                                R.layout.row_subject, subjectsList
                            )

                            var emptyView = binding.emptyView
                            binding.listMessage.emptyView = emptyView
                        } else {
                            errorAlert(this@AdminSubjectsActivity,"Couldn't get messages","Messages")
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        webServiceHandler.post(AppConstants.URL_FETCH_ADMIN_MESSAGE, builder, true)
    }

    private fun showDialog() {
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        val height = size.y
        var dialog: Dialog? = Dialog(this)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Clearing the path here keeps an attachment from an earlier dialog out of the new
        // message.
        imgPath = ""

        dialog.setContentView(R.layout.layout_add_message)

        // The dialog's existing window attributes are copied first, and then only size and gravity
        // are overridden: full width, content height, centered.
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog.window!!.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        dialog.window!!.attributes = params

        val spinnerAdmin = dialog.findViewById(R.id.spinnerAdmin) as Spinner
        val spinnerAlert = dialog.findViewById(R.id.spinnerAlert) as Spinner
        val checkAlert = dialog.findViewById(R.id.checkAlert) as CheckBox
        val etSubject = dialog.findViewById(R.id.etSubject) as EditText
        val etMessage = dialog.findViewById(R.id.etMessage) as EditText
        // Every new dialog overwrites these fields, so the picker callbacks update the most
        // recently built dialog.
        layoutSelected = dialog.findViewById(R.id.layoutSelected) as RelativeLayout
        txtFileName = dialog.findViewById(R.id.txtFileName) as TextView
        imgFile = dialog.findViewById(R.id.imgFile) as ImageView
        var imgCamera = dialog.findViewById(R.id.imgCamera) as ImageView
        imgDelete = dialog.findViewById(R.id.imgDelete) as ImageView
        var btnAdd = dialog.findViewById(R.id.btnAdd) as Button
        var btnCancel = dialog.findViewById(R.id.btnCancel) as Button

        // If the dialog opens before the admin fetch succeeds, the spinner is empty and its
        // selected position is -1, so the check on send rejects the message.
        setSpinnerAdapter(spinnerAdmin,adminList)

        // The service hub spinner shows only while the supply alert box is ticked.
        checkAlert.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                spinnerAlert.visibility = View.VISIBLE
            } else {
                spinnerAlert.visibility = View.GONE
            }
        }

        imgFile.setOnClickListener {
            // openFile must be set before the request, because the grant callback reads it to
            // decide which picker to open.
            openFile = true
            permissionHelper?.request(this@AdminSubjectsActivity)
        }

        imgCamera.setOnClickListener {
            openFile = false
            permissionHelper?.request(this@AdminSubjectsActivity)
        }

        // Clearing imgPath means addMessage attaches no image part.
        imgDelete.setOnClickListener {
            layoutSelected.visibility = View.GONE
            imgPath = ""
        }

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        // The checks run in a fixed order: subject and message must be non-blank after trimming,
        // then an admin must be chosen, then a hub if the alert box is ticked. Only the first
        // failure is reported.
        btnAdd.setOnClickListener {
            var subject = etSubject.text.toString().trim()
            var message = etMessage.text.toString().trim()
            // Sent as the supplyalert field: "1" when ticked and "0" otherwise.
            var supplyAlert = if (checkAlert.isChecked) {
                "1"
            } else {
                "0"
            }

            if (!TextUtils.isEmpty(subject) && !TextUtils.isEmpty(message)) {
                // sId stays "" unless an alert hub is chosen; for example, "12::Hub A" yields
                // "12".
                var sId = ""
                if (spinnerAdmin.selectedItemPosition <= 0) {
                    warningAlert(this@AdminSubjectsActivity, "Please select admin first", "Add Message")
                } else if (checkAlert.isChecked && spinnerAlert.selectedItemPosition <= 0) {
                    warningAlert(
                        this@AdminSubjectsActivity,
                        "Please select service hub first",
                        "Add Message"
                    )
                } else {
                    if (checkAlert.isChecked && spinnerAlert.selectedItemPosition != 0) {
                        sId = spinnerAlert.selectedItem.toString().split("::")[0]
                    }

                    addMessage(subject, message, spinnerAdmin, dialog, sId, supplyAlert)
                }
            } else {
                warningAlert(
                    this@AdminSubjectsActivity,
                    "Please fill subject and message first",
                    "Add Message"
                )
            }
        }

        dialog.show()

        // The hub list is fetched once per activity instance and then reused from serviceHubList.
        // The spinner is filled after show, so it stays empty until the fetch returns.
        if (serviceHubList.size == 0) {
            getServiceHubList(spinnerAlert)
        } else {
            setSpinnerAdapter(spinnerAlert,serviceHubList)
        }
    }
    
    //get list of service hub
    private fun getServiceHubList(spinnerAlert: Spinner) {
        var builder:FormBody.Builder = createBuilder(
            arrayOf("user"),
            arrayOf("1"))

        val webServiceHandler = WebServiceHandler(this)
        webServiceHandler.serviceListener = object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("ServHubList", response)
                runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        val status = jsonObject.getString("status")

                        if (status == "OK") {
                            val jsonArray = jsonObject.getJSONArray("servicehublist")

                            for (i in 0 until jsonArray.length()) {
                                serviceHubList.add(
                                    jsonArray.getJSONObject(i).getInt("servicehub_id")
                                        .toString() + "::" + jsonArray.getJSONObject(
                                        i
                                    ).getString("servicehub_name")
                                )
                            }
                            // The placeholder at index 0 matches the position check on send.
                            serviceHubList.add(0, "0::Select Service Hub")

                            setSpinnerAdapter(spinnerAlert, serviceHubList)
                        } else {
                            alertDialog(this@AdminSubjectsActivity,"Couldn't get service hub list","Message")
                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        webServiceHandler.post(AppConstants.URL_GET_SERVICE_HUB_LIST, builder, true)
    }

    private fun addMessage(
        subject: String,
        message: String,
        spinner: Spinner,
        dialog: Dialog,
        sId: String,
        supplyAlert: String
    ) {
        var userId = SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, "")
        // Field names and values are listed in matching order. receiver_id is the id part of the
        // chosen admin entry, so "5::Ann" sends "5".
        var builder: MultipartBody.Builder = createMultiPartBuilder(
            arrayOf(
                "tech_id",
                "subject",
                "message",
                "receiver_id",
                "supplyalert",
                "servicehub"
            ),
            arrayOf(
                userId,
                subject,
                message,
                spinner.selectedItem.toString().split("::")[0],
                supplyAlert,
                sId
            )
        )

        if (!TextUtils.isEmpty(imgPath)) {
            // Index 0 of the result is used as the upload file name and index 1 as its media type
            // string.
            var fileInfo = getFileNameAndType(imgPath)
            Log.e("type", "" + fileInfo[1])
            val pictureBody: RequestBody =
                RequestBody.create(MediaType.parse(fileInfo[1]), File(imgPath))
            // The file goes as a form part named "image", whether it came from the file chooser or
            // the image picker.
            builder.setType(MultipartBody.FORM)
                .addFormDataPart("image", "" + fileInfo[0], pictureBody)
        }

        val webServiceHandler = WebServiceHandler(this)
        webServiceHandler.serviceListener = object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("AddMSG", response)
                runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        val status = jsonObject.getString("status")

                        // This status check ignores case, unlike the fetches above, which require
                        // exactly "OK".
                        if (status.equals("OK", true)) {
                            Toast.makeText(
                                this@AdminSubjectsActivity,
                                "Message Sent Successfully",
                                Toast.LENGTH_SHORT
                            ).show()
                            dialog.dismiss()
                            // Restarting this activity and finishing the current one reloads the
                            // admin and message lists, including the new message.
                            startActivity(
                                Intent(
                                    this@AdminSubjectsActivity,
                                    AdminSubjectsActivity::class.java
                                )
                            )
                            finish()
                        } else {
                            errorAlert(this@AdminSubjectsActivity,"Couldn't send message","Message")
                        }
                    } catch (ex: JSONException) {
                        ex.printStackTrace()
                    }
                }
            }
        }

        webServiceHandler.postMultiPart(AppConstants.URL_ADD_STORE_MESSAGE, builder)
    }

    /**
     * This is the only permission callback that acts, and it uses openFile to choose a picker;
     * each picker calls back into onFilesSelected or onImagePicked.
     */
    override fun onPermissionGranted(requestCode: Int) {
        if (openFile) {
            FileSelectionActivity.setOnFilePickListener(this)
            startActivity(
                Intent(this, FileSelectionActivity::class.java)
                    .putExtra("filter", "file")
            )
        } else {
            ImagePicker.picker = this
            startActivity(Intent(this, ImagePicker::class.java))
        }
    }

    override fun onIndividualPermissionGranted(grantedPermission: Array<String>, requestCode: Int) {

    }

    /**
     * Denials are ignored, so when permission is refused the tap simply opens nothing.
     */
    override fun onPermissionDenied(requestCode: Int) {

    }

    override fun onPermissionDeniedBySystem(requestCode: Int) {

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are handed to the shared helper, which then calls one of the permission
        // callbacks above.
        permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onFilesSelected(resultFileList: java.util.ArrayList<File>?) {
        // Only the first chosen file is used; a null list leaves imgPath empty and the preview
        // hidden.
        imgPath = resultFileList?.get(0)?.path ?: ""

        if (!TextUtils.isEmpty(imgPath)) {
            // The name shown is everything after the last "/", so "/docs/report.pdf" shows
            // "report.pdf".
            var filename = imgPath.substring(imgPath.lastIndexOf("/") + 1)
            txtFileName.setText(filename)
            layoutSelected.visibility = View.VISIBLE
        }
    }

    override fun onImagePicked(bitmap: Bitmap?, imagePath: String?) {
        // The bitmap is ignored; only the path is kept for upload, and the non-empty check makes
        // the toString below safe.
        if (!TextUtils.isEmpty(imagePath)) {
            imgPath = imagePath.toString()
            var filename = imgPath.substring(imgPath.lastIndexOf("/") + 1)
            txtFileName.setText(filename)
            layoutSelected.visibility = View.VISIBLE
        }
    }

    /**
     * Every entry must contain "::". Each row shows the part after it as text and tags the text
     * view with the part before it; selectedItem still returns the whole string, which is why
     * callers split it themselves. For example, "12::Hub A" shows "Hub A" with tag "12".
     */
    private fun setSpinnerAdapter(spinner: Spinner?, list: ArrayList<String>) {
        val adapter: ArrayAdapter<String> = object : ArrayAdapter<String>(
            this@AdminSubjectsActivity,
            android.R.layout.simple_spinner_item,
            list
        ) {
            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val view: View = super.getDropDownView(position, convertView, parent)
                view.findViewById<View>(android.R.id.text1)
                    .setTag(list[position].split("::")[0])
                (view.findViewById<View>(android.R.id.text1) as TextView).text =
                    list[position].split("::")[1]
                return view
            }

            override fun getView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val view: View = super.getView(position, convertView, parent)
                view.findViewById<View>(android.R.id.text1)
                    .setTag(list[position].split("::")[0])
                (view.findViewById<View>(android.R.id.text1) as TextView).text =
                    list[position].split("::")[1]
                return view
            }
        }
        // The closed spinner and its drop-down rows are built from separate layouts, and both pass
        // through the overrides above.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner?.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // The title and the checked drawer entry are set on every resume, so they are restored
        // when returning from MessageActivity or a picker.
        getTxtTitle()!!.setText("Message")
        getNavigationView()!!.getMenu().findItem(R.id.action_messages).setChecked(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared helper is cleared only if it is still the one this instance created.
        if (permissionHelper === ownPermissionHelper) {
            permissionHelper = null
        }
        ownPermissionHelper = null
    }
}
