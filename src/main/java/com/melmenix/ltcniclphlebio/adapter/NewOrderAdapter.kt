/*
 * Binds order rows into a list and wires each row's icons to order actions: opening details or
 * messages, dialing the patient, printing a file over Bluetooth, uploading photos, delivering to a
 * laboratory and transferring to another technician. Flags on each order choose which icons show.
 * Each network action posts fields through WebServiceHandler, parses the JSON reply on the UI
 * thread and treats "status" equal to "OK" as success. Some adapter fields carry state between
 * calls. orderid and the image lists link the ImagePicker callback to the last camera tap. status
 * and progressRun coordinate the progress dialog with its worker thread. The laboratory and
 * technician lists feed the two dialogs' spinners.
 */
package com.melmenix.ltcniclphlebio.adapter

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView

import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.activity.MainActivity
import com.melmenix.ltcniclphlebio.activity.NewOrdersActivity
import com.melmenix.ltcniclphlebio.activity.OrderDetailActivity
import com.melmenix.ltcniclphlebio.activity.OrderSubjectsActivity
import com.melmenix.ltcniclphlebio.activity.PatientsActivity
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.application.MyApplication
import com.melmenix.ltcniclphlebio.helper.ImagePicker
import com.melmenix.ltcniclphlebio.helper.PermissionHelper
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility
import com.melmenix.ltcniclphlebio.helper.Utils
import com.melmenix.ltcniclphlebio.print.BluetoothStateHolder
import com.melmenix.ltcniclphlebio.service.WebServiceHandler
import com.melmenix.ltcniclphlebio.service.WebServiceListener

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

/**
 * The base ArrayAdapter is given no items. The row count comes from the overridden getCount, and
 * each row reads orderList directly, so changes to the list show up only after
 * notifyDataSetChanged. The context is cast to Activity on every bind, so it must be an Activity.
 */
class NewOrderAdapter(
    context: Context,
    id: Int,
    list: ArrayList<com.melmenix.ltcniclphlebio.model.Order>,
    status: Int,
    bluetoothService: BluetoothStateHolder?,
    val showcameraicon: Int,
    techlist: ArrayList<com.melmenix.ltcniclphlebio.model.TechnicialModel>
) : ArrayAdapter<com.melmenix.ltcniclphlebio.model.Order>(context, id), PermissionHelper.PermissionCallback,
    ImagePicker.Picker {
    /**
     * Cast to Activity for dialogs and runOnUiThread. The lab and transfer success paths also cast
     * it to NewOrdersActivity.
     */
    var mContext: Context = context
    val resId: Int = id
    /**
     * This is the caller's list itself, not a copy, so removeAt here also changes the list the
     * caller holds.
     */
    val orderList: ArrayList<com.melmenix.ltcniclphlebio.model.Order> = list
    /**
     * changeStatus reads only the last entry of this list to choose its follow-up screen.
     */
    var statusArrayList: ArrayList<String> = ArrayList()
    var newStatus = 0

    /**
     * The order id of the last camera tap. onImagePicked uploads under it, and a change of id
     * resets the pending image lists.
     */
    var orderid = "0"

    @Volatile
    var status = status

    /** Identifies the progress thread that may still update the current dialog. */
    @Volatile
    private var progressRun = 0
    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter. Progress
     * steps posted from the worker thread therefore run there and may touch the views.
     */
    val handler = Handler()
    /**
     * Holds the progress dialog from the latest showDialog call. The upload response dismisses
     * whichever dialog is stored here when it arrives.
     */
    var dialog: Dialog? = null
    var progressbars: ProgressBar? = null
    /**
     * Path of the most recent picked image. When it is empty, uploadPhoto sends only the text
     * fields and attaches no files.
     */
    var imgPath = ""
    var techlist: ArrayList<com.melmenix.ltcniclphlebio.model.TechnicialModel> = techlist
    /**
     * Index 0 holds the placeholder text rather than an id. A transfer submit checks for that text
     * to tell that no technician was picked.
     */
    var techid = ArrayList<String?>()
    var technamelist = ArrayList<String?>()
    /**
     * The tech id of the current transfer spinner selection. It stays null until the spinner
     * reports a selection, and it keeps its value between dialogs.
     */
    var techidss: String? = null
    /**
     * Remembers which row's print icon was tapped, and getFile is called for that row.
     */
    var selectedPos = 0
    var bluetoothService: BluetoothStateHolder? = bluetoothService

    /**
     * File names only, taken after the last '/' of each path. They are kept alongside
     * myImagePathList.
     */
    var myImageList = ArrayList<String?>()
    /**
     * Full paths waiting to be uploaded. The list is emptied on an order change or after an OK
     * upload, so failed images are sent again with the next pick.
     */
    var myImagePathList = ArrayList<String?>()
    /**
     * Rebuilds or recycles a row and binds it to orderList[position]. Every visibility is set in
     * both branches so a recycled row drops the previous order's state. Every click listener is
     * reattached so it captures the current position.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        // First use of this row view: inflate it once and cache its children in a ViewHolder kept
        // in the tag, so later binds skip the findViewById lookups.
        if (convertView == null) {
            val vi = LayoutInflater.from(context)
            convertView = vi.inflate(resId, parent, false)
            holder = ViewHolder()
            holder.txtOrderId = convertView!!.findViewById(R.id.txtOrderId)
            holder.imgtranfer = convertView.findViewById(R.id.imgtranfer)
            holder.card1 = convertView.findViewById(R.id.card1)
            holder.layoutLaboratory = convertView.findViewById(R.id.layoutLaboratory)

            holder.imgnoImg = convertView.findViewById(R.id.imgnoImg)
            holder.txtstate = convertView.findViewById(R.id.txtstate)
            holder.txtetime = convertView.findViewById(R.id.txtetime)
            holder.txtStatus = convertView.findViewById(R.id.txtStatus)
            holder.txtPatientName = convertView.findViewById(R.id.txtPatientName)
            holder.txtServiceDate = convertView.findViewById(R.id.txtServiceDate)
            holder.txtCurrency = convertView.findViewById(R.id.txtCurrency)
            holder.imgView = convertView.findViewById(R.id.imgView)
            holder.imgWarning = convertView.findViewById(R.id.imgWarning)
            holder.imgPhone = convertView.findViewById(R.id.imgPhone)
            holder.imgCapture = convertView.findViewById(R.id.imgCapture)
            holder.imgPrint = convertView.findViewById(R.id.imgPrint)
            holder.imgMessage = convertView.findViewById(R.id.imgMessage)
            holder.imgTime = convertView.findViewById(R.id.imgTime)
            holder.txtTime = convertView.findViewById(R.id.txtTime)
            holder.txtRoom = convertView.findViewById(R.id.txtRoom)
            convertView.tag = holder
        } else {
            // A recycled row reuses the holder cached when it was first inflated.
            holder = convertView.tag as ViewHolder
        }
        // The id and name lists are rebuilt from techlist on every bind, after the "Select
        // Technician" placeholder. They stay index-aligned, so a spinner position in the transfer
        // dialog maps to the matching tech_id.
        techid.clear()
        technamelist.clear()
        techid.add("Select Technician")
        technamelist.add("Select Technician")
        for (aa in techlist) {
            techid.add(aa.tech_id)
            technamelist.add(aa.tech_name)
        }
        // A value of 1 hides the no-image marker; any other value shows it.
        if (orderList[position].techattachmentimageicon == 1) {
            holder.imgnoImg?.visibility = View.GONE
        } else {
            holder.imgnoImg?.visibility = View.VISIBLE
        }
        if (orderList[position].delivertolabatorderlevel == 0) {
            holder.layoutLaboratory?.visibility = View.GONE
        } else {

            holder.layoutLaboratory?.visibility = View.VISIBLE
        }
        if (orderList[position].hidemessagelinkinapp == 0) {
            holder.imgMessage?.visibility = View.VISIBLE
        } else {
            holder.imgMessage?.visibility = View.GONE

        }
        // Set once for the whole adapter, unlike the per-order flags around it.
        if (showcameraicon == 1) {
            holder.imgCapture?.visibility = View.VISIBLE
        } else {
            holder.imgCapture?.visibility = View.GONE
        }
        if (orderList[position].transferclientlevel == 1) {
            holder.imgtranfer?.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the transfer icon's space, so rows line up whether
            // or not the icon shows.
            holder.imgtranfer?.visibility = View.INVISIBLE
        }
        holder.layoutLaboratory?.setOnClickListener{
            showLaboratoryDialog(position)
        }

        holder.txtOrderId?.text = "#" + orderList[position].orderCode
        holder.txtStatus?.text = orderList[position].currentStatus
        holder.txtPatientName?.text = orderList[position].patientName
        holder.txtCurrency?.text = orderList[position].labTest
        holder.txtServiceDate?.text = orderList[position].serviceDate
        holder.txtRoom?.text = "Room " + orderList[position].room
        // The print icon shows only for orders whose barcodeprinting flag is 1.
        if (orderList[position].barcodeprinting == 1) {
            holder.imgPrint?.visibility = View.VISIBLE
        } else {
            holder.imgPrint?.visibility = View.GONE
        }
        // Both the view icon and the whole card open the detail screen. status is parsed with
        // toInt, so a non-numeric status string throws NumberFormatException on tap.
        holder.imgView?.setOnClickListener {
            mContext.startActivity(
                Intent(mContext, OrderDetailActivity::class.java)
                    .putExtra("orderId", orderList[position].orderId)
                    .putExtra("status", orderList[position].status.toInt())
            )
        }
        holder.card1?.setOnClickListener {
            mContext.startActivity(
                Intent(mContext, OrderDetailActivity::class.java)
                    .putExtra("orderId", orderList[position].orderId)
                    .putExtra("status", orderList[position].status.toInt())
            )
        }




        holder.imgtranfer?.setOnClickListener {
            showtranfer(position)
        }


        holder.imgCapture?.setOnClickListener {
            // Images collected for a different order are dropped before a new pick begins, so an
            // upload never mixes two orders' photos.
            if (orderid != orderList[position].orderId) {
                myImageList.clear()
                myImagePathList.clear()
            }
            orderid = orderList[position].orderId
            // ImagePicker reports results through this static field. Registering the adapter here
            // routes the picked image back to onImagePicked.
            ImagePicker.picker = this
            mContext.startActivity(
                Intent(
                    mContext,
                    ImagePicker::class.java
                )
            )
        }

        holder.imgMessage?.setOnClickListener {
            mContext.startActivity(
                Intent(mContext, OrderSubjectsActivity::class.java)
                    .putExtra("orderId", orderList[position].orderId)
                    .putExtra("orderCode", orderList[position].orderCode)
            )
        }
        holder.txtetime?.text = orderList[position].elapsed_time
        // Stat orders show their badge, and they show the elapsed time only when it is neither
        // null nor empty. Non-stat orders hide both views.
        if (orderList[position].stat_order == 1) {
            holder.txtstate?.visibility = View.VISIBLE
            if (orderList[position].elapsed_time != null && !orderList[position].elapsed_time.equals("")) {
                holder.txtetime?.visibility = View.VISIBLE
            }
        } else {
            holder.txtstate?.visibility = View.GONE
            holder.txtetime?.visibility = View.GONE
        }

        holder.imgPhone?.setOnClickListener(View.OnClickListener {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call. A device with no dialer raises ActivityNotFoundException, which the catch
            // turns into a toast.
            val callIntent = Intent(Intent.ACTION_DIAL)
            callIntent.data = Uri.parse("tel:" + orderList[position].patientPhone)
            try {
                mContext.startActivity(callIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(mContext, "Something is not Right", Toast.LENGTH_SHORT).show()
            }
        })

        holder.imgPrint?.setOnClickListener {
            selectedPos = position
            getFile(orderList[selectedPos].orderId)
        }
        // A drawtimepicture value of 0 hides the draw time and its icon. Any other value shows
        // them with drawTime.
        if (orderList[position].drawtimepicture == 0) {
            holder.imgTime?.visibility = View.GONE
            holder.txtTime?.visibility = View.GONE

        } else {
            holder.imgTime?.visibility = View.VISIBLE
            holder.txtTime?.visibility = View.VISIBLE
            holder.txtTime?.text = orderList[position].drawTime
        }
        if (orderList[position].warningstatus == 1) {
            holder.imgWarning?.visibility = View.VISIBLE
        } else {
            holder.imgWarning?.visibility = View.GONE
        }
        val activity = mContext as Activity
        // The laboratory list is fetched lazily. It is filled only by an OK response, so every
        // bind before that response, or after a non-OK one, starts another request.
        if (laboratoryList.isEmpty()) {
            getLaboratoryList(activity)
        }
        return convertView!!
    }

    /**
     * Posts a status change for the order at position. On OK it shows a success alert, and after
     * the user confirms it removes the row and moves to the next screen. A non-OK status or
     * unparsable JSON shows an error alert instead.
     */
    private fun changeStatus(dialog: Dialog, notes: String, position: Int) {
        val lat = SharedPreferenceUtility.getInstance().get(AppConstants.PREF_LAT, "") as String
        val lon = SharedPreferenceUtility.getInstance().get(AppConstants.PREF_LONG, "") as String
        val techId = SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, "") as String
        // The order's own current status is sent back unchanged.
        val builder = WebServiceHandler.createBuilder(
            arrayOf("tech_id", "order_id", "status", "statusnotes", "latitude", "longitude"),
            arrayOf(techId, orderList[position].orderId, orderList[position].status, notes, lat, lon)
        )
        // The form carries the technician id and the last stored latitude and longitude from
        // shared preferences; empty strings are sent if none were saved.
        val webServiceHandler = WebServiceHandler(mContext)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Change Status", response)
                (mContext as Activity).runOnUiThread(Runnable {
                    dialog.dismiss()
                    try {
                        val jsonObject = JSONObject(response)
                        if (jsonObject.getString("status") == "OK") {

                            MyApplication.singleActionWarningAlert(
                                mContext as Activity,
                                "Order Status Changed Successfully",
                                "Order Status",
                                "Ok",
                                R.drawable.ic_circle_success,
                                R.color.fancyColorSuccess
                            ) {
                                // The address is read before removeAt, because afterwards position
                                // points at the following order.
                                val address = orderList[position].address
                                orderList.removeAt(position)
                                notifyDataSetChanged()
                                // If the last entry is "Order In Route", navigation starts toward
                                // the order's address. Otherwise MainActivity restarts in a fresh
                                // task and this activity finishes.
                                if (statusArrayList.get(statusArrayList.size - 1) == "Order In Route") {
                                    // Addresses shorter than 5 characters are treated as unusable,
                                    // and a toast replaces the navigation.
                                    if (!TextUtils.isEmpty(address) && address.length >= 5) {
                                        val navigationIntentUri = Uri.parse("google.navigation:q=" + Uri.encode(address))
                                        val mapIntent = Intent(Intent.ACTION_VIEW, navigationIntentUri)
                                        // setPackage limits the intent to the Google Maps app, so
                                        // no chooser appears.
                                        mapIntent.setPackage("com.google.android.apps.maps")
                                        mContext.startActivity(mapIntent)
                                    } else {
                                        Toast.makeText(mContext, "Could not get destination location", Toast.LENGTH_SHORT).show()

                                    }
                                } else {
                                    mContext.startActivity(
                                        Intent(mContext, MainActivity::class.java)
                                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    )
                                    (mContext as Activity).finish()
                                }
                            }
                        } else {
                            MyApplication.errorAlert(mContext as Activity, "Couldn't change order status", "Order Status")
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        MyApplication.errorAlert(mContext as Activity, "Couldn't change order status", "Order Status")
                    }
                })
            }
        })
        webServiceHandler.post(AppConstants.URL_CHANGE_STATUS, builder, true)
    }

    /**
     * The base adapter holds no items, so the count must come from orderList. Otherwise the list
     * would show no rows.
     */
    override fun getCount(): Int {
        return orderList.size
    }

    /**
     * A grant needs no action here. Both denial callbacks show the same storage-permission alert.
     */
    override fun onIndividualPermissionGranted(grantedPermission: Array<String>, requestCode: Int) {}
    override fun onPermissionGranted(requestCode: Int) {
    }

    override fun onPermissionDeniedBySystem(requestCode: Int) {
        MyApplication.errorAlert(
            (mContext as Activity),
            "You need to allow Write Storage Permission",
            "Write Permission"
        )
    }

    override fun onPermissionDenied(requestCode: Int) {
        MyApplication.errorAlert(
            (mContext as Activity),
            "You need to allow Write Storage Permission",
            "Write Permission"
        )
    }

/**
 * Asks the server for the print file of one order. On OK it hands the returned link to
 * Utils.downloadFile2 along with the Bluetooth holder. Failures show a "ZPL File" error alert.
 */
private fun getFile(orderId: String) {
    val builder: FormBody.Builder
    builder = WebServiceHandler.createBuilder(
        arrayOf("order_id"),
        arrayOf(orderId)
    )
    val webServiceHandler = WebServiceHandler(mContext)
    webServiceHandler.setServiceListener(object : WebServiceListener {
        override fun onResponse(response: String) {
            Log.e("ZPLFILE", response)
            (mContext as Activity).runOnUiThread(Runnable {
                try {
                    val jsonObject = JSONObject(response)
                    if (jsonObject.getString("status") == "OK") {
                        val fileURL = jsonObject.getString("link")
                        // bluetoothService must be non-null when a print icon is tapped, or the !!
                        // throws.
                        Utils.downloadFile2(fileURL, mContext as Activity, false, bluetoothService!!)
                    } else {
                        MyApplication.errorAlert(
                            mContext as Activity,
                            "Unable to get order file",
                            "ZPL File"
                        )
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    MyApplication.errorAlert(mContext as Activity, "Unable to get order file", "ZPL File")
                }
            })
        }
    })
    webServiceHandler.post(AppConstants.URL_GET_FILE, builder, true)
}

    /**
     * Uploads the pending images for orderid together with the tech id and location, while a
     * simulated progress dialog runs. Every outcome bumps progressRun so the worker thread stops.
     */
    private fun uploadPhoto(orderid: String) {
        // Resetting status to 1 before showDialog makes the new progress run count up from 1
        // instead of stopping at once on a leftover 100.
        status = 1;
        val activity = mContext as Activity

        // The dialog and its worker thread start before the request is sent, so the progress
        // counts up while the upload is in flight.
        showDialog(activity, "Please Wait...");

        val builder: MultipartBody.Builder = WebServiceHandler.createMultiPartBuilder(
            arrayOf("tech_id", "order_id", "latitude", "longitude"),
            arrayOf(
                SharedPreferenceUtility.getInstance()
                    .get(AppConstants.PREF_USER_ID, "") as String,
                orderid,
                SharedPreferenceUtility.getInstance().get(AppConstants.PREF_LAT, "") as String,
                SharedPreferenceUtility.getInstance().get(AppConstants.PREF_LONG, "") as String
            )
        )
        // Every path in myImagePathList goes out under the same part name "image". The list is
        // cleared only after an OK response, so after a failure those paths are sent again with
        // the next image picked for the same order.
        if (!TextUtils.isEmpty(imgPath)) {
            // The FORM type sends the body as multipart/form-data, which a file upload needs.
            builder.setType(MultipartBody.FORM)
            for (i in myImagePathList.indices) {
                val s = myImagePathList[i]!!
                // Index 0 of the result is used as the part's file name, and index 1 as its media
                // type.
                val aa = WebServiceHandler.getFileNameAndType(s)
                Log.e("type", "" + aa!![1])
                val type = aa[1]
                builder.addFormDataPart(
                    "image", "" + aa[0], RequestBody.create(
                        MediaType.parse(type),
                        File(myImagePathList[i])
                    )
                )
            }
        }

        val webServiceHandler = WebServiceHandler(activity)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Reject Client", response)
                activity.runOnUiThread(Runnable {
                    try {
                        val jsonObject = JSONObject(response)
                        if (jsonObject.getString("status") == "OK") {
                            myImagePathList.clear()
                            // Bumping progressRun ends the worker loop and voids any steps it has
                            // already queued. Only after that is status set to 100 for the final
                            // bar value.
                            progressRun++
                            status = 100
                            progressbars!!.progress = 100
                            if (status == 100) {
                                status = 1;

                                dialog!!.dismiss()
                            }

                            Toast.makeText(
                                activity,
                                "" + jsonObject.getString("message"),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // On a non-OK reply the progress is stopped and dismissed, and the
                            // server's message is shown. The path list is kept for a later retry.
                            progressRun++
                            dialog?.dismiss()
                            MyApplication.errorAlert(
                                activity,
                                "" + jsonObject.getString("message"),
                                "Orders"
                            )
                        }
                    } catch (e: JSONException) {
                        // When the JSON cannot be parsed, the dialog closes without an alert and
                        // the pending paths are kept.
                        progressRun++
                        dialog?.dismiss()
                        e.printStackTrace()
                    }
                })
            }
        })
        // The response handler above runs only if WebServiceHandler calls the listener. This class
        // does not decide that.
        webServiceHandler.postMultiPartWithStatus(AppConstants.URL_vieworderimagestore, builder,false)
    }

    /**
     * Shows simulated progress, not bytes sent. Every 200 ms the worker thread posts a step that
     * adds 1 to status.
     * Starting from 1, it reaches 100 after 99 steps, about 19.8 seconds, unless the upload
     * response sets 100 first.
     */
    fun showDialog(activity: Activity?, msg: String?) {

        // Each call replaces the stored dialog and progress bar, so the upload response acts on
        // the newest dialog.
        dialog = Dialog(activity!!)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCancelable(true)
        dialog!!.setContentView(R.layout.dialog)
        progressbars = dialog!!.findViewById<View>(R.id.progress_horizontal) as ProgressBar
        val text2 = dialog!!.findViewById<TextView>(R.id.value123)
        // runId ties this worker to this dialog. Any later increment of progressRun, from a new
        // showDialog or an upload response, tells this worker to stop.
        val runId = ++progressRun
        // Advances the progress display step by step until the upload response sets it to 100
        val runnable: Runnable = object : Runnable {
            override fun run() {
                // The worker only sleeps and posts. status changes only in the posted steps, so
                // the loop may queue several steps before it sees status reach 100.
                while (status < 100 && runId == progressRun) {

                    try {
                        // Sleep for 200 milliseconds to display the progress slowly
                        Thread.sleep(200)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    handler.post(Runnable {
                        // The re-check drops queued steps once the run has ended or the bar has
                        // hit 100. For example, with status at 99 and two steps queued, the first
                        // makes 100 and the second does nothing.
                        if (runId == progressRun && status < 100) {
                            status += 1
                            // Update the progress bar and display the current value in the text view
                            progressbars!!.progress = status
                            text2.text = status.toString() + "%"
                        }
                    })
                }
            }
        }
        // The thread is started before show, and the dialog's window is resized after it is shown.
        Thread(runnable).start()
        dialog!!.show()

        val window = dialog!!.window
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
    /**
     * ImagePicker calls this after a pick. An empty or null path is ignored. Otherwise the image
     * joins the pending lists and all pending images are uploaded at once.
     */
    override fun onImagePicked(bitmap: Bitmap?, imagePath: String?) {
        if (!TextUtils.isEmpty(imagePath)) {
            imgPath = imagePath!!
            val filePath =
                imgPath.substring(imgPath.lastIndexOf("/") + 1)
            myImageList.add(filePath)
            myImagePathList.add(imgPath)
            if (myImageList.size > 0) {
                val sb = StringBuilder()
                for (details in myImageList) {
                    sb.append(details + "\n")
                }
            }

            // Uploads under the order id recorded by the last camera tap, not the row the image
            // came from.
            uploadPhoto(orderid)
        }
    }




    /**
     * Caches one row's child views. Every field is nullable and getView uses ?. on each, so a
     * layout that lacks one of these ids skips that view instead of crashing.
     */
    class ViewHolder {
        internal var txtstate: TextView? = null
        internal var txtOrderId: TextView? = null
        internal var txtStatus: TextView? = null
        internal var txtPatientName: TextView? = null
        internal var txtServiceDate: TextView? = null
        internal var txtCurrency: TextView? = null
        internal var txtRoom: TextView? = null
        internal var layoutLaboratory: RelativeLayout? = null

        internal var imgWarning: ImageView? = null

        internal var imgnoImg: ImageView? = null
        internal var imgMessage: RelativeLayout? = null
        internal var imgView: RelativeLayout? = null
        internal var imgPhone: RelativeLayout? = null
        internal var imgCapture: RelativeLayout? = null
        internal var imgPrint: RelativeLayout? = null
        internal var card1: CardView? = null

        internal var txtTime: TextView? = null

        internal var imgTime: ImageView? = null
        internal var imgtranfer: ImageView? = null

        internal var txtetime: TextView? = null
    }



    /**
     * The date fields keep the last date picked. The time picker reads mHour and mMinute, so it
     * opens at 00:00 the first time and at the last chosen time afterwards.
     */
    private var mYear = 0
    private var mMonth = 0
    private var mDay = 0
    private var mHour = 0
    private var mMinute = 0
    var isTimeSelected = false
    var isDateSelected = false
    /**
     * laboratoryList holds the names shown in the spinner, and laboratoryIDList holds their ids at
     * the same indexes. Index 0 is the placeholder name with id "0".
     */
    var laboratoryList =ArrayList<String?>()
    var laboratoryIDList = ArrayList<String?>()
    /**
     * Shows the deliver-to-laboratory form for one order. It pre-fills today's date and time, and
     * it requires a real laboratory choice before changeStatusLab is called.
     */
    private fun showLaboratoryDialog(position: Int) {
        val activity = mContext as Activity
        val display = activity.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val deviceWidth = size.x
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_laboratory)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        // The dialog is 80 pixels narrower than the screen. For example, a 1080 px wide display
        // gives a 1000 px dialog.
        lp.width = deviceWidth - 80
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp
        val etNotes = dialog.findViewById<EditText>(R.id.etNotes)
        val etMobile = dialog.findViewById<EditText>(R.id.etSignInNumber)
        val btnCancel = dialog.findViewById<Button>(R.id.btnCancel)
        val btnUpdate = dialog.findViewById<Button>(R.id.btnUpdate)
        val spinnerLaboratory = dialog.findViewById<Spinner>(R.id.spinnerLocality)
        val etDrawDate = dialog.findViewById<EditText>(R.id.etDrawDate)
        val etDrawTime = dialog.findViewById<EditText>(R.id.etDrawTime)
        val d = Date()
        // 24-hour "HH:mm", as the time picker writes.
        val sdf = SimpleDateFormat("HH:mm")
        val currentDateTimeString = sdf.format(d)
        etDrawTime.setText(currentDateTimeString)
        // "yyyy-MM-dd" matches the text the date picker writes, so the server gets one format
        // whether or not the user picks a date.
        val sdf1 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val currentDateTimeString1 = sdf1.format(Date())
        etDrawDate.setText(currentDateTimeString1)

        // The spinner wraps laboratoryList itself. If the list is still empty when the dialog
        // opens, the spinner has no items.
        val adapter = ArrayAdapter(
            mContext,
            android.R.layout.simple_spinner_item, laboratoryList
        )
        adapter.setDropDownViewResource(
            android.R.layout.simple_spinner_dropdown_item
        )
        spinnerLaboratory.adapter = adapter
        etDrawDate.setOnClickListener { view: View? ->

            isDateSelected = true
            show_Datepicker(etDrawDate)
        }
        etDrawTime.setOnClickListener { view: View? ->
            isTimeSelected = true
            show_Timepicker(etDrawTime)
        }
        btnCancel.setOnClickListener { view: View? -> dialog.dismiss() }
        // The selection listener updates getId as the choice changes, and the update button reads
        // it, so the last selected laboratory id is sent.
        var getId = ""
        if (spinnerLaboratory != null) {
            spinnerLaboratory.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override
                fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The spinner position indexes laboratoryIDList directly, which works because
                    // the two lists are filled in the same order.
                    getId = laboratoryIDList[position].toString()
                }

                override
                fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }
        btnUpdate.setOnClickListener { view: View? ->
            val notes = etNotes.text.toString().trim()
            val enterMobile = etMobile.text.toString()
            // Position 0 is the placeholder and an empty spinner reports -1, so both block the
            // update.
            if (spinnerLaboratory.selectedItemPosition <= 0) {
                Toast.makeText(activity, "Please Select Laboratory", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val orderId = orderList[position].orderId
            changeStatusLab(
                dialog,
                notes,
                enterMobile,
                getId,
                etDrawDate,
                etDrawTime,
                position,
                activity
            )
        }
        dialog.show()
    }

    /**
     * Posts the delivery record to the server. On OK it reloads orders through NewOrdersActivity,
     * so the context must be that activity. Otherwise it shows an error alert.
     */
    private fun changeStatusLab(
        dialog: Dialog,
        notes: String,
        enterMobile: String,
        drawLocality: String,
        etDrawDate: EditText?,
        etDrawTime: EditText?,
        position: Int,
        activity: Activity
    ) {
        // The device's current time in "MM/dd/yyyy HH:mm:ss" format, sent as current_date.
        val timeStampFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        val myDate = Date()
        val filename = timeStampFormat.format(myDate)




        val techId = SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID,"") as String
        val lat = SharedPreferenceUtility.getInstance().get(AppConstants.PREF_LAT,"") as String
        val longs = SharedPreferenceUtility.getInstance().get(AppConstants.PREF_LONG,"") as String
        // The date and time text are joined with a space, giving "yyyy-MM-dd HH:mm" from the
        // defaults or the pickers. A null EditText would put the text "null" into drop_date.
        val date = etDrawDate?.text
        val time = etDrawTime?.text
        val builder = WebServiceHandler.createMultiPartBuilder(
            arrayOf(
                "tech_id",
                "orderids",
                "patient_id",
                "laboratory_id",
                "drop_date",
                "signin_no",
                "notes",
                "latitude",
                "longitude",
                "apptype",
                "current_date"
            ),
            arrayOf(
                techId,
                orderList[position].orderId,
                orderList[position].patientId,
                drawLocality,
                "$date $time",
                enterMobile,
                notes,
                lat,
                longs,
                "android",
                filename
            )
        )
        val webServiceHandler = WebServiceHandler(activity)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Change Status", response)
                activity.runOnUiThread(
                    Runnable {
                        dialog.dismiss()
                        try {
                            val jsonObject = JSONObject(response)
                            if (jsonObject.getString("status") == "OK") {


                            (context as NewOrdersActivity).getOrders()
                            } else {
                            MyApplication.errorAlert(
                                activity,
                                "Couldn't change order status",
                                "Order Status"
                            )
                        }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            MyApplication.errorAlert(activity, "Couldn't change order status", "Order Status")
                        }
                    }
                )
            }
        })
        webServiceHandler.postMultiPartWithStatus(AppConstants.URL_DELIVER_TO_LAB, builder,true)
    }

    /**
     * Loads the laboratory names and ids for the client stored in PatientsActivity.cid, which must
     * be non-null or the !! throws. The lists are replaced only on an OK response.
     */
    private fun getLaboratoryList(activity: Activity) {
        val techId = SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID,"") as String
        val clientId = PatientsActivity.cid
        val builder = WebServiceHandler.createBuilder(
            arrayOf(
                "tech_id", "client_id"
            ), arrayOf(
                techId,
                clientId!!
            )
        )
        val webServiceHandler = WebServiceHandler(activity)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            override
            fun onResponse(response: String) {
                activity.runOnUiThread(
                    Runnable {
                        try {
                            val jsonObject = JSONObject(response)
                            if (jsonObject.getString("status") == "OK") {
                                // The lists are cleared and then refilled with the placeholder
                                // first, so their indexes stay aligned with the spinner positions.
                                laboratoryList.clear()
                                laboratoryIDList.clear()
                                laboratoryList.add(0, "Select Laboratory")
                                laboratoryIDList.add(0, "0")
                                val jsonArray = jsonObject.getJSONArray("laboratorieslist")
                                for (i in 0 until jsonArray.length()) {
                                    laboratoryList.add(
                                        jsonArray.getJSONObject(i).getString("laboratory_name")
                                    )
                                    laboratoryIDList.add(
                                        jsonArray.getJSONObject(i).getString("laboratory_id")
                                    )
                                }

                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                )
            }
        })
        webServiceHandler.post(AppConstants.URL_GET_LABORATORIEST_LIST, builder, false)
    }

    /**
     * Opens at today's date and writes the choice as zero-padded yyyy-MM-dd into the given field.
     */
    private fun show_Datepicker(etDrawDate: EditText) {

        val c = Calendar.getInstance()
        val mYearParam = c[Calendar.YEAR]
        val mMonthParam = c[Calendar.MONTH]
        val mDayParam = c[Calendar.DAY_OF_MONTH]


        val datePickerDialog = DatePickerDialog(
            mContext,
            { _, year, monthOfYear, dayOfMonth ->
                isDateSelected = true
                // DatePickerDialog months run from 0 to 11, so 1 is added. For example, March
                // arrives as 2 and is stored as 3.
                mMonth = monthOfYear + 1
                mYear = year
                mDay = dayOfMonth

                var yy = ""
                var mm = ""
                var dd = ""
                yy = mYear.toString()

                mm = mMonth.toString()
                dd = mDay.toString()
                // Single-digit months and days get a leading zero. For example, month 3 and day 5
                // become "03" and "05".
                if (mMonth.toString().length == 1) {
                    mm = "0$mMonth"
                }
                if (mDay.toString().length == 1) {
                    dd = "0$mDay"
                }

                etDrawDate.setText("$yy-$mm-$dd")


            }, mYearParam, mMonthParam, mDayParam
        )

        datePickerDialog.show()
    }

    /**
     * Opens in 24-hour mode at the last chosen time and writes the result as zero-padded HH:mm.
     */
    private fun show_Timepicker(etDrawTime: EditText) {
        val timePickerDialog = mContext?.let {
            TimePickerDialog(
                it,
                { _, pHour, pMinute ->
                    isTimeSelected = true
                    mHour = pHour
                    mMinute = pMinute
                    var hh = ""
                    var mm = ""
                    hh = mHour.toString()

                    mm = mMinute.toString()
                    // Pads the hour and minute. For example, 9 and 5 become "09:05", matching the
                    // default text set by showLaboratoryDialog.
                    if (mHour.toString().length == 1) {
                        hh = "0$mHour"
                    }
                    if (mMinute.toString().length == 1) {
                        mm = "0$mMinute"
                    }
                    etDrawTime.setText("$hh:$mm")

                },
                mHour, mMinute, true
            )
        }
        timePickerDialog?.show()
    }
    /**
     * Shows the transfer dialog for one patient's order. The spinner lists technician names, and
     * the matching id from techid is passed to transferclients with the typed reason.
     */
    private fun showtranfer(postion: Int) {
        val display = (context as Activity).windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val deviceWidth = size.x
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_tranfer)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        // Sized like the laboratory dialog: the screen width minus 80 pixels, centered.
        lp.width = deviceWidth - 80
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp
        val etReason = dialog.findViewById<EditText>(R.id.etReason)
        val spinnerLaboratory = dialog.findViewById<Spinner>(R.id.spinnerReason)
        val txtDescription = dialog.findViewById<TextView>(R.id.txtDescription)
        txtDescription.text = "Please select the technician you would like to transfer " + orderList.get(
            postion
        ).patientName + " To"
        val activity = context as Activity
        val txtTitle = dialog.findViewById<TextView>(R.id.txtTitle)
        txtTitle.text = "Transfer Patient"

        val adapter = ArrayAdapter(
            context, android.R.layout.simple_spinner_item, technamelist
        )
        adapter.setDropDownViewResource(
            android.R.layout.simple_spinner_dropdown_item
        )
        spinnerLaboratory.adapter = adapter

        if (spinnerLaboratory != null) {
            spinnerLaboratory.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // technamelist and techid share indexes, so this position gives the chosen
                    // technician's id, or the placeholder text at 0.
                    techidss = techid[position].toString()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
        dialog.findViewById<View>(R.id.btnSubmit).setOnClickListener { view: View? ->
            if (techidss.equals("Select Technician")) {
                Toast.makeText(context, "PLease Select Technician", Toast.LENGTH_LONG).show()
            } else {
                transferclients(dialog, postion, activity, techidss!!, etReason.text.toString())
            }
        }
        dialog.findViewById<View>(R.id.btnCancel)
            .setOnClickListener { view: View? -> dialog.dismiss() }
        dialog.show()
    }
    /**
     * Posts the transfer with the current tech id, location, new technician id and notes. On OK it
     * reloads orders through NewOrdersActivity. Otherwise it shows the server's message, or a
     * generic alert if the JSON cannot be parsed.
     */
    private fun transferclients(
        dialog: Dialog,
        position: Int,
        activity: Activity,
        techid: String,
        reason: String
    ) {
        val techId = SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, "") as String
        val lat = SharedPreferenceUtility.getInstance().get(AppConstants.PREF_LAT, "") as String
        val lon = SharedPreferenceUtility.getInstance().get(AppConstants.PREF_LONG, "") as String
        // The order id goes under the key "order_Ids", in that exact casing.
        val builder = WebServiceHandler.createMultiPartBuilder(
            arrayOf(
                "tech_id",
                "patient_id",
                "order_Ids", "latitude", "longitude",
                "newtechnicianid",
                "notes"
            ),
            arrayOf(
                techId,
                orderList[position].patientId,
                orderList[position].orderId.toString(),
                lat,
                lon, techid, reason
            )
        )
        val webServiceHandler = WebServiceHandler(activity)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Change Status", response)
                activity.runOnUiThread(
                    Runnable {
                        dialog.dismiss()
                        try {
                            val jsonObject = JSONObject(response)
                            if (jsonObject.getString("status") == "OK") {
                                dialog.dismiss()
                                (getContext() as NewOrdersActivity).getOrders()
                            } else {
                                MyApplication.errorAlert(
                                    activity,
                                    jsonObject.getString("message"),
                                    "Order Status"
                                )
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            MyApplication.errorAlert(activity, "Unable to transfer clients. Please try again.", "Order Status")
                        }
                    }
                )
            }
        })
        // The server's reply is handled in the listener set above, where the dialog is dismissed
        // before the JSON is read.
        webServiceHandler.postMultiPartWithStatus(AppConstants.transferclients, builder,true)
    }
}
