/*
 * Shows one client's and patient's orders, named by the intent, as fetched from the server and
 * listed through NewOrderAdapter, with a search box that filters them by patient name. onCreate
 * reads the extras, styles the SearchView, then posts two separate requests: gettechnicialn fills
 * the technician lists, and getOrders fills orderList, copies it into filteredOrderList and builds
 * the adapter over that same list. The search and close listeners later rewrite filteredOrderList
 * in place and notify the adapter, so the adapter has to keep working on that one list object. The
 * activity also keeps the Bluetooth holder it is handed and shares its permission helper through
 * the companion object.
 */
package com.melmenix.ltcniclphlebio.activity

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.R
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import com.melmenix.ltcniclphlebio.adapter.NewOrderAdapter
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.application.MyApplication
import com.melmenix.ltcniclphlebio.databinding.ActivityOrdersBinding
import com.melmenix.ltcniclphlebio.helper.PermissionHelper
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility
import com.melmenix.ltcniclphlebio.model.Order
import com.melmenix.ltcniclphlebio.model.TechnicialModel
import com.melmenix.ltcniclphlebio.print.BluetoothStateHolder
import com.melmenix.ltcniclphlebio.service.WebServiceHandler
import com.melmenix.ltcniclphlebio.service.WebServiceListener
import okhttp3.FormBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class NewOrdersActivity : AppCompatActivity(), BluetoothStateHolder.BluetoothStateListener {
    /**
     * Set from the orders response only when that key is present, so a missing key keeps the
     * previous value (0 at first), and every parsed order is stamped with it.
     */
    var barcodeprinting = 0
    lateinit var binding: ActivityOrdersBinding
    /**
     * Holds every order from the last successful response; filteredOrderList is the subset on
     * screen and is the list object the adapter is built over.
     */
    var orderList: ArrayList<Order> = ArrayList()
    var filteredOrderList: ArrayList<Order> = ArrayList()
    /**
     * "0" is only the starting value; onCreate overwrites both ids from required intent extras.
     */
    var clientId = "0"
    var patientId = "0"
    var bluetoothService: BluetoothStateHolder? = null

    var visitClentID = ""
    lateinit var orderAdapter: NewOrderAdapter
    var status = 0
    var showcameraicon = 0

    var orderIds = ""

    val REQUEST_WRITE_PERMISSION = 111

    /**
     * techid and technamelist start with a "Select Technician" placeholder that techlist lacks, so
     * techlist[i] lines up with index i + 1 of the other two.
     */
    var techid=ArrayList<String>()
    var techlist=ArrayList<TechnicialModel>()
    var technamelist=ArrayList<String>()

    private var ownPermissionHelper: PermissionHelper? = null

    /**
     * This static slot is shared by all instances; onRequestPermissionsResult forwards through it,
     * and onDestroy clears it only while it still holds this activity's helper.
     */
    companion object {
        var permissionHelper: PermissionHelper? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrdersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.txtClientName.text = intent.getStringExtra("name")
        BluetoothStateHolder.attachContextListener(this, this)
        permissionHelper = PermissionHelper(
            this,
            arrayOf<String>(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            REQUEST_WRITE_PERMISSION
        )
        // A second copy is kept because another instance can replace the companion field;
        // onDestroy compares the two to see whose helper is stored there.
        ownPermissionHelper = permissionHelper

        // Both extras are required: !! throws if either is missing, and onCreate stops there.
        clientId = intent.getStringExtra("clientId")!!
        patientId = intent.getStringExtra("patientId")!!
        // Defaults to 1 when absent and is passed unchanged to every adapter built in getOrders.
        status = intent.getIntExtra("status", 1)
        // These ids come from androidx.appcompat.R, the SearchView's own child views; the app's
        // resources are written with the full com.melmenix.ltcniclphlebio.R.
        val searchICon = binding.imgSearch.findViewById<View>(R.id.search_button) as ImageView
        searchICon.setColorFilter(Color.WHITE)
        val searchEditText =
            binding.imgSearch.findViewById<View>(R.id.search_src_text) as EditText
        searchEditText.setTextColor(resources.getColor(com.melmenix.ltcniclphlebio.R.color.colorWhite))
        searchEditText.setHintTextColor(resources.getColor(com.melmenix.ltcniclphlebio.R.color.colorWhite))
        setTitle()

        // The two requests run independently, and nothing here waits for the technician list
        // before the orders adapter is built; the adapter is handed the techlist object itself,
        // which fills in whenever that response arrives.
        gettechnicialn()
        getOrders()
        setListeners()
    }

    private fun setListeners() {
        binding.imgBack.setOnClickListener {
            finish()
        }
        binding.imgSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // An empty submission changes nothing, and since onQueryTextChange ignores typing,
                // the list is filtered only on submit.
                if (!TextUtils.isEmpty(query)) {
                    filteredOrderList.clear()
                    // The match is a case-insensitive substring test on the patient name: both
                    // sides are lower-cased with the default locale, so a query of "SMI" matches
                    // any name containing "smi".
                    val txtLowercase = query.lowercase(Locale.getDefault())
                    for (i in orderList.indices) {
                        val patName = orderList[i].patientName.lowercase(Locale.getDefault())
                        if (patName.contains(txtLowercase)) {
                            filteredOrderList.add(orderList[i])
                        }
                    }
                    // A search can be submitted before the orders response has built the adapter,
                    // and touching the lateinit property then would throw.
                    if (::orderAdapter.isInitialized) orderAdapter.notifyDataSetChanged()
                    if (filteredOrderList.size == 0) {
                        binding.listOrders.visibility = View.GONE
                        binding.txtNoOrders.visibility = View.VISIBLE
                    } else {
                        binding.listOrders.visibility = View.VISIBLE
                        binding.txtNoOrders.visibility = View.GONE
                    }
                }
                // Returning false leaves the SearchView's default submit handling in place.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                return false
            }
        })
        // Closing the search restores every loaded order and brings back the title hidden by
        // setOnSearchClickListener; returning false lets the SearchView also clear and collapse
        // itself.
        binding.imgSearch.setOnCloseListener {
            binding.txtTitle.visibility = View.VISIBLE
            filteredOrderList.clear()
            filteredOrderList.addAll(orderList)
            if (::orderAdapter.isInitialized) orderAdapter.notifyDataSetChanged()
            if (filteredOrderList.size == 0) {
                binding.listOrders.visibility = View.GONE
                binding.txtNoOrders.visibility = View.VISIBLE
            } else {
                binding.listOrders.visibility = View.VISIBLE
                binding.txtNoOrders.visibility = View.GONE
            }
            false
        }

        binding.imgSearch.setOnSearchClickListener {
            binding.txtTitle.visibility = View.GONE
        }
    }

    fun getOrders() {
        // Both lists are emptied before the request is posted, so the data stays empty until a
        // response has been parsed.
        orderList.clear()
        filteredOrderList.clear()
        // Values pair with the keys below by position: the logged-in user id as tech_id, then the
        // client and patient ids.
        val values = arrayOf<String>(
            SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, ""),
            clientId,
            patientId
        )
        val builder = WebServiceHandler.createBuilder(
            arrayOf<String>(
                "tech_id",
                "client_id",
                "patient_id"
            ), values
        )
        val webServiceHandler = WebServiceHandler(this)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.d("Orders", "Orders response received")
                runOnUiThread {
                    try {
                        val obj = JSONObject(response)
                        // The status check ignores case; any other status shows the "no records"
                        // alert and leaves both lists empty.
                        if (obj.getString("status")
                                .equals("OK", ignoreCase = true)) {
                            val jArray: JSONArray = obj.getJSONArray("Order_Details")
                            if (obj.has("barcodeprinting")) {
                                barcodeprinting = obj.getInt("barcodeprinting")
                            }
                            // Unlike barcodeprinting, this key is required: if it is missing,
                            // JSONException goes to the catch below before any order is read.
                            showcameraicon = obj.getInt("showcameraicon")
                            var objOrderDetails: JSONObject
                            // Every key read with getInt or getString must exist in every order;
                            // one missing key throws, ends the loop with only the earlier orders
                            // in orderList, and no adapter is built.
                            for (i in 0 until jArray.length()) {
                                objOrderDetails = jArray.getJSONObject(i)
                                val order = Order()
                                order.orderId = objOrderDetails.getInt("order_id").toString()
                                order.orderCode = objOrderDetails.getString("order_code")
                                order.labTest = objOrderDetails.getString("labtestcode")
                                order.patientId = objOrderDetails.getString("patient_id")
                                order.patientName = objOrderDetails.getString("patient_name")
                                order.patientPhone = objOrderDetails.getString("Patient_phone")
                                order.serviceDate = objOrderDetails.getString("service_date")
                                order.currentStatus = objOrderDetails.getString("statusname")
                                order.room = objOrderDetails.getString("room")
                                order.warningstatus = objOrderDetails.getInt("warningstatus")
                                order.address = ""
                                order.drawtimepicture =
                                    objOrderDetails.getInt("drawtimepicture")
                                order.drawTime = objOrderDetails.getString("drawtime")
                                order.status = objOrderDetails.getInt("status").toString()
                                order.stat_order = objOrderDetails.getInt("Stat_order")
                                order.elapsed_time = objOrderDetails.getString("elapsed_time")
                                order.techattachmentimageicon =
                                    objOrderDetails.getInt("techattachmentimageicon")
                                order.transferclientlevel =
                                    objOrderDetails.getInt("transferorderlevel")
                                order.barcodeprinting = barcodeprinting
                                order.delivertolabatorderlevel =
                                    objOrderDetails.getInt("delivertolabatorderlevel")
                                // An optional key: when it is absent, the Order keeps its own
                                // default value.
                                if (objOrderDetails.has("hidemessagelinkinapp")) order.hidemessagelinkinapp =
                                    objOrderDetails.getInt("hidemessagelinkinapp")
                                orderList.add(order)
                            }
                            filteredOrderList.addAll(orderList)
                            // A new adapter is built for each successful response, over
                            // filteredOrderList itself, so the later in-place filtering shows
                            // through notifyDataSetChanged. bluetoothService is passed as it
                            // stands at this moment and is still null if attachStateHolder has not
                            // run yet.
                            orderAdapter = NewOrderAdapter(
                                this@NewOrdersActivity,
                                com.melmenix.ltcniclphlebio.R.layout.row_order,
                                filteredOrderList,
                                status,
                                bluetoothService,
                                showcameraicon,
                                techlist
                            )
                            binding.listOrders.adapter = orderAdapter
                            // An empty result hides the list and shows the no-orders text instead.
                            if (filteredOrderList.size == 0) {
                                binding.listOrders.visibility = View.GONE
                                binding.txtNoOrders.visibility = View.VISIBLE
                            }
                            setTitle()
                        } else {
                            MyApplication.errorAlert(
                                this@NewOrdersActivity,
                                "Sorry, You don't have any records Now",
                                "Orders"
                            )
                        }
                    } catch (e: JSONException) {
                        // Malformed JSON is logged and reported with an error alert.
                        e.printStackTrace()
                        MyApplication.errorAlert(this@NewOrdersActivity, "Sorry, some orders could not be loaded", "Orders")
                    }
                }
            }
        })
        webServiceHandler.post(AppConstants.URL_GET_PATIENT_ORDERS, builder, true)
    }


    private fun setTitle() {
        binding.txtTitle.text = "Orders"
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (permissionHelper != null) {
            permissionHelper!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onBluetoothStateUpdate() {
    }

    override fun onDestroy() {
        // Another instance may have put its own helper in the shared field; clearing it only while
        // it still holds this activity's helper keeps that other instance's forwarding intact.
        if (permissionHelper === ownPermissionHelper) {
            permissionHelper = null
        }
        ownPermissionHelper = null
        super.onDestroy()
    }

    /**
     * Arrives through the listener registered in onCreate; the value only reaches an adapter when
     * getOrders next builds one.
     */
    override fun attachStateHolder(bluetoothStateHolder: BluetoothStateHolder?) {
        bluetoothService = bluetoothStateHolder

    }

    fun gettechnicialn() {
        techid.clear()
        technamelist.clear()
        techlist.clear()
        // The placeholders are added before the request, so they stay at index 0 ahead of every
        // fetched technician.
        techid.add("Select Technician")
        technamelist.add("Select Technician")

        val values = arrayOf<String>(
                SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, ""),
        )
        val builder = WebServiceHandler.createBuilder(arrayOf("tech_id"), values)
        val webServiceHandler = WebServiceHandler(this)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("Clients", response)
                try {
                    val obj = JSONObject(response)
                    // Here the status must be exactly "OK", case included, unlike in getOrders;
                    // otherwise the lists keep only their placeholders.
                    if (obj.getString("status") == "OK") {
                        val jarry=obj.getJSONArray("technicianlist")
                        for (i in 0 until jarry.length()) {
                            val jsonObject= jarry.getJSONObject(i)
                            // get().toString() turns numeric and string values alike into strings;
                            // for example, entries (5, "A") and (9, "B") give techid ["Select
                            // Technician", "5", "9"].
                            val aa=jsonObject.get("tech_id").toString()
                            val bb=jsonObject.get("tech_name").toString()
                            techlist.add(
                                    TechnicialModel(aa,bb))
                        }
                        for (k in techlist) {
                            techid.add(k.tech_id)
                            technamelist.add(k.tech_name)
                        }
                    }
                }catch (e:JSONException)
                {
                    e.printStackTrace()
                }

            }
        })
        webServiceHandler.post(AppConstants.techlist, builder, true)
    }


}
