/*
 * Shows one order's details and lets the user move it to its next workflow status. onCreate reads
 * the order id and list type from the launching intent, fills the status choices, and posts a
 * details request whose JSON response fills the shared order object, currentStatus and every text
 * view. The status button opens a dialog that posts the change with the user's notes. On success
 * the user is either sent to turn-by-turn navigation or returned to MainActivity. Both network
 * calls report back through WebServiceListener, and UI work is moved onto the main thread.
 */
package com.melmenix.ltcniclphlebio.activity

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.net.Uri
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
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.application.MyApplication
import com.melmenix.ltcniclphlebio.databinding.ActivityOrderDetailsBinding
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility
import com.melmenix.ltcniclphlebio.model.Order
import com.melmenix.ltcniclphlebio.service.WebServiceHandler
import com.melmenix.ltcniclphlebio.service.WebServiceListener

import org.json.JSONException
import org.json.JSONObject

class OrderDetailActivityBk : AppCompatActivity() {

    /**
     * Created in onCreate before any other member touches a view, so it must stay the first
     * statement after super.onCreate.
     */
    lateinit var binding: ActivityOrderDetailsBinding
    /**
     * Starts as an empty Order and is filled field by field when the details response arrives, so
     * the dialog and setData read whatever has been parsed by then.
     */
    var order = Order()
    var orderId = ""
    var orderType = ""
    /**
     * Set by setStatus from the order type, for example 2 for new orders and 6 for performed or
     * delivered ones.
     */
    var newStatus = 0
    /**
     * Index 0 is always the "Select Status" placeholder, and setStatus adds at most one real
     * choice after it.
     */
    var statusArrayList = ArrayList<String>()
    /**
     * Holds the "status" field of the details response and is sent back unchanged by changeStatus;
     * it stays empty until that response has been parsed.
     */
    var currentStatus = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both extras are required; if either is missing, the not-null assertion throws during
        // creation.
        orderId = intent.getStringExtra("orderId")!!
        orderType = intent.getStringExtra("orderType")!!

        // Runs before any dialog can be shown, so the spinner adapter always sees the filled list.
        setStatus()

        // Asynchronous: the screen is shown empty and is filled when the response arrives.
        getOrderDetails()

        binding.btnStatus.setOnClickListener {
            showDialog()
        }

        binding.imgBack.setOnClickListener {
            finish()
        }

    }

    /**
     * Maps the list the order came from to one next-step label, so the spinner offers the
     * placeholder plus that single choice. For example, ACCEPTED_ORDERS yields ["Select Status",
     * "Order In Progress"] with newStatus 3. An orderType matching none of the constants leaves
     * only the placeholder and newStatus at 0.
     */
    private fun setStatus() {
        statusArrayList.add("Select Status")
        if (orderType == AppConstants.NEW_ORDERS) {
            newStatus = 2
            statusArrayList.add("Confirm/Accepted")
        } else if (orderType == AppConstants.ACCEPTED_ORDERS) {
            newStatus = 3
            statusArrayList.add("Order In Progress")
        } else if (orderType == AppConstants.PROGRESS_ORDERS) {
            newStatus = 3
            // The last list entry is checked by this exact text after a successful update to
            // decide on navigation, so renaming it changes that branch.
            statusArrayList.add("Order In Route")
        } else if (orderType == AppConstants.IN_ROUTE_ORDERS) {
            newStatus = 4
            statusArrayList.add("Order On Location")
        } else if (orderType == AppConstants.ARRIVED_ORDERS) {
            newStatus = 5
            statusArrayList.add("Order Performed")
        } else if (orderType == AppConstants.PERFORMED_ORDERS) {
            newStatus = 6
            statusArrayList.add("Order Delivered")
        } else if (orderType == AppConstants.DELIVERED_ORDERS) {
            newStatus = 6
            statusArrayList.add("Order Completed")
        }
    }

    private fun showDialog() {
        // Width is read in pixels from the default display; on a 1080-pixel-wide screen the dialog
        // is 1000 pixels wide.
        val display = this.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val deviceWidth = size.x

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_status)
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = WindowManager.LayoutParams()
        // Starts from the dialog's current attributes so only width, height and gravity change.
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = deviceWidth - 80
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp
        
        dialog.findViewById<TextView>(R.id.txtOrder)
            .text = "Change the order status for #" + order.orderCode
        val etNotes = dialog.findViewById<EditText>(R.id.etNotes)
        val btnCancel = dialog.findViewById<Button>(R.id.btnCancel)
        val btnUpdate = dialog.findViewById<Button>(R.id.btnUpdate)
        val spinnerStatus = dialog.findViewById<Spinner>(R.id.spinnerStatus)

        val arrayAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, statusArrayList)
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerStatus.adapter = arrayAdapter

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        btnUpdate.setOnClickListener {
            // Notes are trimmed, so input made only of spaces counts as empty and is rejected with
            // a toast.
            val notes = etNotes.text.toString().trim()
            if (TextUtils.isEmpty(notes)) {
                Toast.makeText(this, "Write any notes first", Toast.LENGTH_SHORT)
                    .show()
            } else {
                // The dialog is passed along so it can be dismissed only once the server answers,
                // not when the request is sent.
                changeStatus(dialog, notes)
            }
        }

        dialog.show()
    }

    /**
     * Posts the user id from shared preferences, the order id, currentStatus and the notes as form
     * fields, with keys and values paired by array position. The callback dismisses the dialog,
     * then shows a success alert only when "status" equals "OK" exactly (case-sensitive here). Any
     * other status, or unparsable JSON, shows the same error alert.
     */
    private fun changeStatus(dialog: Dialog, notes: String) {
        // Order must match the keys array below, since createBuilder receives the two arrays
        // separately.
        val values = arrayOf(
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, ""),
            orderId,
            currentStatus,
            notes
        )
        val keys = arrayOf(
            "tech_id",
            "order_id",
            "status",
            "statusnotes"
        )
        val builder = WebServiceHandler.createBuilder(keys, values)
        val webServiceHandler = WebServiceHandler(this)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Change Status", response)
                // The listener may be called off the main thread, and the dialog and alerts need
                // the UI thread.
                runOnUiThread {
                    dialog.dismiss()
                    try {
                        val jsonObject = JSONObject(response)
                        if (jsonObject.getString("status") == "OK") {
                            MyApplication.singleActionWarningAlert(
                                this@OrderDetailActivityBk,
                                "Order Status Changed Successfully",
                                "Order Status",
                                "Ok",
                                R.drawable.ic_circle_success,
                                R.color.fancyColorSuccess
                            ) {
                                // This lambda runs when the user confirms the success alert, not
                                // as soon as the response arrives.
                                val address = order.address

                                // True only when setStatus ran for PROGRESS_ORDERS, because that
                                // is the only branch adding this label.
                                if (statusArrayList[statusArrayList.size - 1] == "Order In Route"
                                ) {
                                    // for In Route directly open google maps for navigation
                                    if (!TextUtils.isEmpty(address) && address.length >= 5) {
                                        val navigationIntentUri =
                                            Uri.parse("google.navigation:q=" + Uri.encode(address))
                                        val mapIntent =
                                            Intent(Intent.ACTION_VIEW, navigationIntentUri)
                                        // Pinning the package means only that maps app can handle
                                        // the intent.
                                        mapIntent.setPackage("com.google.android.apps.maps")
                                        startActivity(mapIntent)
                                        // The detail screen closes after handing off to
                                        // navigation, so back does not return to it.
                                        finish()
                                    } else {
                                        Toast.makeText(
                                            this@OrderDetailActivityBk,
                                            "Could not get destination location",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } else {
                                    val intent = Intent(
                                        this@OrderDetailActivityBk,
                                        MainActivity::class.java
                                    )
                                    // These flags start MainActivity as the root of a fresh task
                                    // and clear everything above it, so the order lists reload
                                    // from scratch.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    startActivity(intent)
                                    finish()
                                }
                            }
                        } else {
                            MyApplication.errorAlert(
                                this@OrderDetailActivityBk,
                                "Couldn't change order status",
                                "Order Status"
                            )
                        }
                    } catch (e: JSONException) {
                        // Parse failures are treated the same as a non-OK status from the user's
                        // point of view.
                        e.printStackTrace()
                        MyApplication.errorAlert(
                            this@OrderDetailActivityBk,
                            "Couldn't change order status",
                            "Order Status"
                        )
                    }
                }
            }
        })
        webServiceHandler.post(AppConstants.URL_CHANGE_STATUS, builder, true)
    }

    /**
     * Posts the user id and order id, then on an OK status (case-insensitive here) copies
     * "Order_Details" into the order object and the header views. It then fills patient and
     * other-information rows from their own objects and builds the progress list. getString throws
     * when a key is missing, and the catch only prints the trace. Fields filled before the missing
     * key stay on screen and later ones keep their previous text.
     */
    private fun getOrderDetails() {
        val values = arrayOf(
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, ""),
            orderId
        )
        val keys = arrayOf(
            "tech_id",
            "order_id"
        )
        val builder = WebServiceHandler.createBuilder(keys, values)
        val webServiceHandler = WebServiceHandler(this)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("OrderDetail", response)
                runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response)
                        // equals with ignoreCase true accepts "ok" or "Ok" as well as "OK".
                        if (jsonObject.getString("status").equals("OK", true)) {
                            val objOrderDetails = jsonObject.getJSONObject("Order_Details")
                            order.orderId = objOrderDetails.getString("Order_id")
                            order.orderCode = objOrderDetails.getString("Order_code")
                            order.serviceDate = objOrderDetails.getString("Service_Date")
                            order.patientName = objOrderDetails.getString("Patient_name")
                            order.patientPhone = objOrderDetails.getString("Patient_Phone")
                            order.clientName = objOrderDetails.getString("Client_name")
                            order.address = objOrderDetails.getString("Address")
                            order.currentStatus = objOrderDetails.getString("current_status")
                            order.distance = objOrderDetails.getString("distance")
                            // Read from the same object but kept outside Order, because
                            // changeStatus sends it as the status field.
                            currentStatus = objOrderDetails.getString("status")
                            // Called as soon as the basic fields are set, so the header shows even
                            // if a later section throws.
                            setData()

                            // patient details
                            val patientObj = jsonObject.getJSONObject("Patient_details")

                            binding.txtDOB.text =
                                setNotNullText(
                                    "Date of Birth: ",
                                    patientObj.getString("Patient_dob")
                                )
                            binding.txtSSN.text =
                                setNotNullText("SSN: ", patientObj.getString("SSN"))
                            binding.txtPrimeInsu.text =
                                setNotNullText(
                                    "Primary Insurance: ",
                                    patientObj.getString("Primary_Insurance_name")
                                )
                            binding.txtPrimeInsuNumber.text =
                                setNotNullText(
                                    "Primary Insurance No.: ",
                                    patientObj.getString("Primary_Insurance_id")
                                )
                            binding.txtSecInsu.text =
                                setNotNullText(
                                    "Secondary Insurance: ",
                                    patientObj.getString("Secondary_Insurance_name")
                                )
                            binding.txtSecInsuNumber.text =
                                setNotNullText(
                                    "Secondary Insurance No.: ",
                                    patientObj.getString("Secondary_Insurance_id")
                                )
                            binding.txtGender.text =
                                setNotNullText(
                                    "Gender: ",
                                    patientObj.getString("Patient_Gender")
                                )
                            binding.txtFacility.text =
                                setNotNullText(
                                    "Facility: ",
                                    patientObj.getString("Facility_Name")
                                )

                            // order information details
                            val orderInfoObj = jsonObject.getJSONObject("Other_Information")

                            binding.txtServices.text =
                                setNotNullText(
                                    "Services: ",
                                    orderInfoObj.getString("Service_name")
                                )
                            binding.txtDxCode.text =
                                setNotNullText(
                                    "Dx Code: ",
                                    orderInfoObj.getString("Dx_Code")
                                )
                            binding.txtTestTube.text =
                                setNotNullText(
                                    "Test Tube: ",
                                    orderInfoObj.getString("Test_Tube")
                                )
                            binding.txtServiceDate1.text =
                                setNotNullText(
                                    "Service Date: ",
                                    orderInfoObj.getString("Service_Date")
                                )
                            binding.txtFasting.text =
                                setNotNullText(
                                    "Fasting: ",
                                    orderInfoObj.getString("Fasting")
                                )
                            binding.txtNotes.text =
                                setNotNullText(
                                    "Notes: ",
                                    orderInfoObj.optString("Notes", "")
                                )
                            binding.txtLaboratory.text =
                                setNotNullText(
                                    "Laboratory: ",
                                    orderInfoObj.getString("Laboratory")
                                )
                            binding.txtLabTest.text =
                                setNotNullText(
                                    "Lab_Test: ",
                                    orderInfoObj.getString("Lab_Test")
                                )
                            binding.txtLabWarning.text =
                                setNotNullText(
                                    "Warning: ",
                                    orderInfoObj.getString("Warning")
                                )
                            binding.txtUrgency.text =
                                setNotNullText(
                                    "Urgency: ",
                                    orderInfoObj.getString("Urgency")
                                )
                            binding.txtCCInfo.text =
                                setNotNullText(
                                    "Results_CC_Info: ",
                                    orderInfoObj.getString("Results_CC_Information")
                                )

                            // progress notes
                            val progressObject = jsonObject.getJSONObject("Progress_Notes")
                            // Called last, so any missing key above means the progress list is
                            // never built.
                            setProgressNotes(progressObject)
                        } else {
                            MyApplication.errorAlert(
                                this@OrderDetailActivityBk,
                                "Sorry, You don't have any records Now",
                                "Orders"
                            )
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        })
        webServiceHandler.post(AppConstants.URL_GET_ORDER_DETAILS, builder, true)
    }

    /**
     * Returns just the prefix when the value is empty or the literal text "null", which org.json
     * yields for JSON null read through getString. For example, ("Gender: ", "null") gives
     * "Gender: ", and ("Gender: ", "F") gives "Gender: F".
     */
    private fun setNotNullText(prefix: String, value: String): String {
        return if (TextUtils.isEmpty(value) || value == "null") {
            prefix
        } else {
            prefix + value
        }
    }

    /**
     * Collects every child object whose "message" is present, non-empty and not "null", in the
     * order the key iterator yields them. Each note is packed into one "title::message::date"
     * string, and a custom ArrayAdapter splits it back apart when a row is drawn. For example, key
     * "Accepted_2" with message "Drawn" and date "d" becomes "Accepted::Drawn::d".
     */
    private fun setProgressNotes(rootProgressObject: JSONObject) {
        val notesList = ArrayList<String>()
        val iter = rootProgressObject.keys()
        while (iter.hasNext()) {
            val key: String = iter.next()
            try {
                // A key whose value is not an object throws here and is skipped on its own, so the
                // other notes are still listed.
                val progressObject = rootProgressObject.getJSONObject(key)
                if (progressObject.has("message") && !TextUtils.isEmpty(progressObject.getString("message")) && progressObject.getString(
                        "message"
                    ) != "null"
                ) {
                    // Keeps only the part before the first underscore as the row title; a key with
                    // no underscore is used whole.
                    val title = key.split("_")[0]
                    notesList.add(
                        "$title::${progressObject.getString("message")}::${
                            progressObject.getString(
                                "date"
                            )
                        }"
                    )
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        val adapter = object :
            ArrayAdapter<String>(this, R.layout.row_progress_notes, R.id.txtTitle, notesList) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent)
                // Indexes 0, 1 and 2 always exist because every entry was built with exactly two
                // "::" separators, unless the message or date itself contains "::".
                val title = notesList[position].split("::")[0]
                val msg = notesList[position].split("::")[1]
                val date = notesList[position].split("::")[2]

                val txtTitle = view.findViewById<TextView>(R.id.txtTitle)
                val txtName = view.findViewById<TextView>(R.id.txtName)
                val txtDate = view.findViewById<TextView>(R.id.txtDate)

                txtTitle.text = title
                txtName.text = msg
                txtDate.text = date
                return view
            }
        }
        binding.listProgressNotes.adapter = adapter
    }

    private fun setData() {
        // The "#" prefix matches the heading shown in the status dialog.
        binding.txtOrderId.text = "#" + order.orderCode
        binding.txtPatientName.text = order.patientName
        binding.txtServiceDate.text = order.serviceDate
        binding.txtAddress.text = order.address
        binding.txtClientName.text = order.clientName
        binding.txtPhone.text = order.patientPhone

        // The listener reads the view's current text on each tap, so it dials whatever the phone
        // field shows at that moment.
        binding.txtPhone.setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call-phone
            // permission is needed.
            val callIntent = Intent(Intent.ACTION_DIAL)
            callIntent.data = Uri.parse("tel:${binding.txtPhone.text.toString().trim()}")
            try {
                startActivity(callIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, "Something is not Right", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }
}
