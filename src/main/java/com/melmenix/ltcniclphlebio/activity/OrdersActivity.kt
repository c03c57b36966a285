/*
 * Shows the orders of one status for the technician whose id is stored under PREF_USER_ID, fetched
 * from the server into a list that can be filtered by patient name. onCreate reads the status from
 * the intent and builds the adapter over filteredOrderList. It then calls getOrders, whose
 * response is parsed on the UI thread into orderList, and showOrders copies that into
 * filteredOrderList. Search submissions rebuild filteredOrderList from orderList, and closing the
 * search restores all of it, so orderList stays the full fetched set. Permission results are
 * forwarded to the PermissionHelper kept in the companion.
 */
package com.melmenix.ltcniclphlebio.activity

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.adapter.OrderAdapter
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.application.MyApplication
import com.melmenix.ltcniclphlebio.databinding.ActivityOrdersBinding
import com.melmenix.ltcniclphlebio.helper.PermissionHelper
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility
import com.melmenix.ltcniclphlebio.model.Order
import com.melmenix.ltcniclphlebio.service.WebServiceHandler
import com.melmenix.ltcniclphlebio.service.WebServiceListener
import okhttp3.FormBody
import org.json.JSONException
import org.json.JSONObject

class OrdersActivity : AppCompatActivity() {

    lateinit var binding: ActivityOrdersBinding
    lateinit var orderAdapter: OrderAdapter
    /**
     * Every order parsed from the response; search never changes it, so each filter and each close
     * starts from it.
     */
    var orderList: ArrayList<Order> = ArrayList()
    /**
     * The rows the list shows. The adapter is built on this list, and the code only clears and
     * refills it in place before notifyDataSetChanged, never reassigning the field.
     */
    var filteredOrderList: ArrayList<Order> = ArrayList()
    /**
     * Status code sent to the server and matched against AppConstants in setTitle; onCreate
     * replaces the "0" default before any use.
     */
    var orderType: String = "0"

    /**
     * Request code handed to PermissionHelper for the storage request.
     */
    val REQUEST_WRITE_PERMISSION: Int = 111

    companion object {
        /**
         * Held in the companion, so one value is shared across instances; onCreate sets it and
         * onDestroy sets it back to null, which onRequestPermissionsResult checks for.
         */
        var permissionHelper: PermissionHelper? = null
    }

    override fun onDestroy() {
        super.onDestroy()
        permissionHelper = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrdersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Storage is asked for below Android 11 only (the manifest's maxSdkVersion 29): from 11 on,
        // Utils saves the print file to Downloads without it.
        permissionHelper = PermissionHelper(this,
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) else emptyArray(),
            REQUEST_WRITE_PERMISSION)

        // The extra is required: if the intent has no "orderType" string, !! throws
        // NullPointerException and the activity fails to start.
        orderType = intent.getStringExtra("orderType")!!
        orderAdapter =
            OrderAdapter(this, R.layout.row_order, filteredOrderList, orderType)
        binding.listOrders.adapter = orderAdapter

        val closeButton =
            binding.imgSearch.findViewById(androidx.appcompat.R.id.search_button) as ImageView
        // -0x1 is the ARGB int 0xFFFFFFFF, so the search icon is tinted opaque white, matching the
        // query text and hint below.
        closeButton.setColorFilter(-0x1)

        val et = binding.imgSearch.findViewById(androidx.appcompat.R.id.search_src_text) as EditText
        et.setTextColor(resources.getColor(R.color.colorWhite))
        et.setHintTextColor(resources.getColor(R.color.colorWhite))

        // orderList is still empty here, so the title first shows a count of 0, e.g. "New
        // Orders(0)", until showOrders sets it again. The binding and adapter must exist before
        // getOrders, because its response handler uses both.
        setTitle()
        getOrders()
        setListeners()
    }

    private fun setListeners() {

        binding.imgBack.setOnClickListener() {
            finish()
        }

        binding.imgSearch.setOnQueryTextListener(
        object :
            SearchView.OnQueryTextListener{
            // Filtering runs only on submit, since onQueryTextChange does nothing, and an empty
            // query leaves the current rows. Returning false lets the SearchView also run its
            // default submit action.
            override fun onQueryTextSubmit(query: String): Boolean {
                if (!TextUtils.isEmpty(query)){
                    filteredOrderList.clear()
                    // Keep only orders whose patient name contains the query, ignoring case
                    val lqry = query.lowercase()
                    for (i in orderList.indices){
                        // For the query "ANN", lqry is "ann", so both "Joanna Smith" and "Anne
                        // Lee" match.
                        if (orderList.get(i).patientName.lowercase().contains(lqry)){
                            filteredOrderList.add(orderList.get(i))
                        }
                    }
                    orderAdapter.notifyDataSetChanged()
                    // Both views are set in each branch, so a later search that matches shows the
                    // list again after an empty result.
                    if (filteredOrderList.size == 0){
                        binding.listOrders.visibility =GONE
                        binding.txtNoOrders.visibility= VISIBLE
                    } else{
                        binding.listOrders.visibility = VISIBLE
                        binding.txtNoOrders.visibility= GONE
                    }
                }
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                return false
            }
        })

        binding.imgSearch.setOnCloseListener(object :SearchView.OnCloseListener{
            // Closing undoes any filter by copying all of orderList back. Returning false keeps
            // the SearchView's default close behavior of clearing the field and collapsing it.
            override fun onClose(): Boolean {
                binding.txtTitle.visibility= VISIBLE
                filteredOrderList.clear()
                filteredOrderList.addAll(orderList)
                orderAdapter.notifyDataSetChanged()
                if (filteredOrderList.size == 0){
                    binding.listOrders.visibility =GONE
                    binding.txtNoOrders.visibility= VISIBLE
                } else{
                    binding.listOrders.visibility = VISIBLE
                    binding.txtNoOrders.visibility= GONE
                }
                return false
            }
        })

        binding.imgSearch.setOnSearchClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The title is hidden while the search field is expanded and shown again in
                // onClose.
                binding.txtTitle.visibility= GONE
            }
        })
    }

    private fun getOrders() {
        // Sends tech_id from preferences (an empty string if unset) and status set to orderType.
        val parameters: FormBody.Builder = WebServiceHandler.createBuilder(
            arrayOf("tech_id","status"),
            arrayOf(SharedPreferenceUtility.getInstance()
                .get(AppConstants.PREF_USER_ID, ""),orderType))
        val handler = WebServiceHandler(this)
        handler.setServiceListener(object :WebServiceListener{
            override fun onResponse(response: String) {
                Log.d("Orders", "Orders response received")

                // Views may only be changed on the UI thread, so parsing and every view update are
                // posted there.
                runOnUiThread {
                    try {
                        val mainObj = JSONObject(response)
                        // status is compared ignoring case, so "ok" also passes; a missing status
                        // or Order_Details key goes to the catch instead of this branch.
                        if (mainObj.getString("status").equals("OK", ignoreCase = true)) {
                            val orderDetails = mainObj.getJSONArray("Order_Details")
                            for (i in 0 until orderDetails.length()){
                                val objOrderDetails = orderDetails.getJSONObject(i)
                                val order =
                                    Order()
                                // Every field except current_status is required. A missing key
                                // throws JSONException, which skips the remaining orders: those
                                // read so far are shown with an error alert.
                                order.orderId = objOrderDetails.getString("Order_id")
                                order.orderCode = objOrderDetails.getString("Order_code")
                                order.serviceDate =objOrderDetails.getString("Service_Date")
                                order.patientName = objOrderDetails.getString("Patient_name")
                                order.patientPhone = objOrderDetails.getString("Patient_phone")
                                order.clientName = objOrderDetails.getString("Client_name")
                                order.address = objOrderDetails.getString("Address")
                                order.currentStatus = objOrderDetails.optString("current_status","N/A")
                                order.distance = objOrderDetails.getString("distance")
                                // status is read as an int and stored as text, e.g. 3 becomes "3";
                                // a value that cannot be read as an int throws JSONException like
                                // a missing key.
                                order.status = objOrderDetails.getInt("status").toString()

                                orderList.add(order)
                            }

                            showOrders()
                        } else {
                            MyApplication.errorAlert(
                                this@OrdersActivity,
                                "Sorry, You don't have any records Now",
                                "Orders"
                            )
                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                        // Orders parsed before the failing entry are still shown, and the title
                        // counts only those.
                        showOrders()
                        MyApplication.errorAlert(
                            this@OrdersActivity,
                            "Sorry, some orders could not be loaded",
                            "Orders"
                        )
                    }
                }
            }
        })
        // The listener is set before post so the response has somewhere to go.
        handler.post(AppConstants.URL_GET_ORDERS, parameters,true)
    }

    /** Lists the fetched orders, or the empty message when there are none, and counts them in the title. */
    private fun showOrders() {
        // All fetched orders are appended; filteredOrderList is not cleared first.
        filteredOrderList.addAll(orderList)
        orderAdapter.notifyDataSetChanged()
        // Only the empty case changes visibility here; otherwise the list keeps the visibility it
        // already has.
        if (filteredOrderList.size == 0){
            binding.listOrders.visibility=GONE
            binding.txtNoOrders.visibility= VISIBLE
        }
        setTitle()
    }

    private fun setTitle(){
        // Counts orderList, the full fetched set, so a search does not change the number; an
        // orderType matching none of these leaves the title unchanged.
        if (orderType == AppConstants.NEW_ORDERS){
            binding.txtTitle.text = "New Orders("+orderList.size+")"
        } else if (orderType == AppConstants.ACCEPTED_ORDERS){
            binding.txtTitle.text = "Accepted("+orderList.size+")"
        }else if (orderType == AppConstants.PROGRESS_ORDERS){
            binding.txtTitle.text = "In Progress("+orderList.size+")"
        }else if (orderType == AppConstants.IN_ROUTE_ORDERS){
            binding.txtTitle.text = "In Route("+orderList.size+")"
        }else if (orderType == AppConstants.ARRIVED_ORDERS){
            binding.txtTitle.text = "Arrived("+orderList.size+")"
        }else if (orderType == AppConstants.PERFORMED_ORDERS){
            binding.txtTitle.text = "Performed("+orderList.size+")"
        }else if (orderType == AppConstants.DELIVERED_ORDERS){
            binding.txtTitle.text = "Delivered("+orderList.size+")"
        }else if (orderType == AppConstants.COMPLETED_ORDERS){
            binding.txtTitle.text = "Completed("+orderList.size+")"
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    )
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The helper is null after onDestroy, so the result is passed on only while it is set.
        if (permissionHelper != null) {

            permissionHelper!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
