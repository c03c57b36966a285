/*
 * Shows a message thread passed in through the intent and posts replies to it, optionally with one
 * attached file or camera image. The attach and camera buttons both go through the same permission
 * request, and openFile records which one was pressed so that onPermissionGranted opens the file
 * chooser or the image picker. Each picker's callback stores the chosen path in imgPath and shows
 * its name. Send builds a multipart form from the first message's ids and posts it to the store or
 * order endpoint, depending on whether orderId is empty. On an OK reply it appends the returned
 * message to messageList and refreshes the list.
 */
package com.melmenix.ltcniclphlebio.activity

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.adapter.MessageAdapter
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.application.MyApplication
import com.melmenix.ltcniclphlebio.databinding.ActivityMessageBinding
import com.melmenix.ltcniclphlebio.helper.ImagePicker
import com.melmenix.ltcniclphlebio.helper.PermissionHelper
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility
import com.melmenix.ltcniclphlebio.model.Message
import com.melmenix.ltcniclphlebio.service.WebServiceHandler
import com.melmenix.ltcniclphlebio.service.WebServiceListener
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

class MessageActivity : AppCompatActivity(), PermissionHelper.PermissionCallback,
    FileSelectionActivity.FilePicker, ImagePicker.Picker {


    lateinit var binding: ActivityMessageBinding
    lateinit var adapter: MessageAdapter
    var permissionHelper: PermissionHelper? =null
    /**
     * True when the attach button started the permission request and false for the camera button;
     * it is read later in onPermissionGranted.
     */
    var openFile = false
    /**
     * An empty value means a store-message thread; any other value switches the endpoint and the
     * response field names used in sendReply.
     */
    var orderId =""

    /**
     * The adapter is built on the list assigned in onCreate, so replies added to it show up after
     * notifyDataSetChanged.
     */
    var messageList = arrayListOf<Message>()
    val REQUEST_WRITE_STORAGE: Int=1001
    /**
     * Path of the chosen attachment, where empty means no attachment; it is cleared by the delete
     * button and after a successful send.
     */
    var imgPath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)




        // Storage is declared up to API 29 only: later Android refuses it, so there only the camera is asked.
        permissionHelper =  PermissionHelper(
            this,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) arrayOf(Manifest.permission.CAMERA)
            else arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), REQUEST_WRITE_STORAGE
        )

        // The "list" extra must be present and non-empty, because sendReply reads ids from element
        // 0.
        messageList = intent.getSerializableExtra("list") as ArrayList<Message>

        if(intent.hasExtra("orderId")) {
            orderId = intent.getStringExtra("orderId")!!
        }

        adapter = MessageAdapter(this, R.layout.row_message, messageList)
        binding.listMessage.adapter = adapter



        binding.imgAttach.setOnClickListener {
            // This is set before the request so that the granted callback opens the file chooser
            // rather than the camera picker.
            openFile = true
            if (permissionHelper != null) {
                permissionHelper!!.request(this)
            }
        }


        binding.imgCamera.setOnClickListener {
            openFile = false
            if (permissionHelper != null) {
                permissionHelper!!.request(this)
            }
        }

        binding.imgDelete.setOnClickListener {
            // This only hides the preview and forgets the path; the file itself is left untouched.
            binding.layoutSelected.visibility = View.GONE
            imgPath = ""
        }

        binding.imgSend.setOnClickListener {

            // Trimming blocks whitespace-only text, so an attachment cannot be sent without some
            // message text.
            val message= binding.etMessage.text.toString().trim()
            if (TextUtils.isEmpty(message)) {
                MyApplication.warningAlert(this, "Write message first", "Message")
                return@setOnClickListener
            }

            sendReply(message)
            }

        binding.imgBack.setOnClickListener {

          finish()
        }
    }

    private fun sendReply(message: String) {
        // Field names and values are parallel arrays, paired by index in the multipart builder.
        val fields = arrayOf(
            "tech_id",
            "message_id",
            "message",
            "receiver_id",
            "order_id"
        )

        val values = arrayOf<String>(
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, ""),
            messageList.get(0).messageId.toString(),
            message,
            messageList.get(0).receiveId.toString(),
            orderId
        )

        val builder = WebServiceHandler.createMultiPartBuilder(fields, values)

        // The file part is added only when an attachment is selected; arr[0] is used as the file
        // name and arr[1] as the MIME type.
        if (!TextUtils.isEmpty(imgPath)) {
            val arr = WebServiceHandler.getFileNameAndType(imgPath)
            Log.e("type", "" + arr[1])
            Log.e("image", arr[0])

            // The part is named "image" even when the file came from the file chooser.
            builder.setType(MultipartBody.FORM).addFormDataPart(
                "image", arr[0],
                RequestBody.create(MediaType.parse(arr[1]), File(imgPath))
            )
        }

        val handler = WebServiceHandler(this)
        handler.serviceListener = object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("AddReply", response)

                // View updates are wrapped in runOnUiThread so they run on the main thread
                // whatever thread delivers the response.
                runOnUiThread {
                    try {
                        val `object` = JSONObject(response)
                        // The status is compared case-insensitively, so "ok" also counts as
                        // success.
                        if (`object`.getString("status").equals("OK", true)) {
                            Toast.makeText(this@MessageActivity,
                                "Reply Added Successfully",
                                Toast.LENGTH_SHORT
                            ).show()

                            val data = `object`.getJSONObject("message_details")

                            val item = Message()
                            // Order threads return conversation_id and conversation_message, while
                            // store threads return message_id and message.
                            if(TextUtils.isEmpty(orderId)) {
                                item.messageId = data.getInt("message_id")
                                item.message = data.getString("message")
                            }else{
                                item.messageId = data.getInt("conversation_id")
                                item.message = data.getString("conversation_message")
                            }
                            item.senderId = data.getInt("sender_id")
                            item.receiveId = data.getInt("receiver_id")
                            // The subject is not read from the response; it is copied from the
                            // first message of the thread.
                            item.subject = messageList[0].subject
                            item.senderName = data.getString("sender_name")
                            item.receiverName = data.getString("receiver_name")
                            item.dateTime = data.getString("datetime")
                            item.fileLink = data.getString("filelink")
                            messageList.add(item)

                            binding.etMessage.text.clear()
                            binding.layoutSelected.visibility = View.GONE
                            imgPath=""

                            adapter.notifyDataSetChanged()
                            // The target position equals the new item count, one past the last
                            // index, which brings the appended reply into view.
                            binding.listMessage
                                .smoothScrollToPosition(adapter.getCount())

                        } else {
                            MyApplication.errorAlert(this@MessageActivity,
                                "Couldn't add reply",
                                "Message"
                            )
                        }
                    } catch (e: JSONException) {
                        // A malformed response or a missing key is only printed; the user sees no
                        // alert, and the typed text and attachment stay in place.
                        e.printStackTrace()
                    }
                }
            }
        }

        // An empty orderId selects the store-message URL; otherwise the order-message URL is used.
        if(TextUtils.isEmpty(orderId)) {
            handler.postMultiPart(AppConstants.URL_ADD_STORE_MESSAGE, builder)
        }else{
            handler.postMultiPart(AppConstants.URL_ADD_ORDER_MESSAGE, builder)
        }
    }

    override fun onPermissionGranted(requestCode: Int) {
        if (openFile) {
            // The listener is registered on FileSelectionActivity before it is started, so the
            // selected files come back through onFilesSelected.
            FileSelectionActivity.setOnFilePickListener(this)
            startActivity(Intent(this, FileSelectionActivity::class.java).putExtra("filter","file"))
        } else {
            ImagePicker.picker = this
            startActivity(Intent(this, ImagePicker::class.java))
        }
    }


    override fun onIndividualPermissionGranted(grantedPermission: Array<String>, requestCode: Int) {
    }

    /**
     * Denial, whether by the user or by the system, leaves the screen unchanged and gives no
     * feedback.
     */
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

        if (permissionHelper != null) {
            if (permissionHelper != null) {
                // Results are forwarded so the helper can decide which PermissionCallback method
                // to call.
                permissionHelper!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }

    }

    override fun onFilesSelected(resultFileList: java.util.ArrayList<File>?) {
        // Only the first selected file is kept; a null list or null path leaves imgPath empty and
        // the preview unchanged.
        imgPath = resultFileList?.get(0)?.path?:""
        if (!TextUtils.isEmpty(imgPath)) {
            // The name is the text after the last slash, e.g. "/sdcard/docs/report.pdf" gives
            // "report.pdf"; with no slash, lastIndexOf returns -1 and the whole path is used.
            val name = imgPath.substring(imgPath.lastIndexOf("/") + 1)
            binding.txtFileName.setText(name)
            binding.layoutSelected.visibility = View.VISIBLE
        }
    }

    override fun onImagePicked(bitmap: Bitmap?, imagePath: String?) {
        // The bitmap is ignored and only the path is used; an empty path keeps any earlier
        // selection.
        if (!TextUtils.isEmpty(imagePath)) {
            imgPath = imagePath!!
            val name = imgPath.substring(imgPath.lastIndexOf("/") + 1)
            binding.txtFileName.setText(name)
            binding.layoutSelected.visibility = View.VISIBLE
        }
    }
}
