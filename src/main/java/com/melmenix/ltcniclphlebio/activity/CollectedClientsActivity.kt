/*
 * Lists the clients that a technician has collected from, loaded from a web service, and shows or
 * hides drawer menu items based on stored flags. onCreate starts the request before it asks for
 * the last known location, and both finish asynchronously. The adapter therefore gets whatever
 * latitude and longitude are set when the response is handled, which is 0.0 if the location has
 * not arrived yet. The response is parsed on the UI thread into clientsArrayList, and that list
 * then backs a new CollectedRecyclerViewAdapter. A non-OK status or a JSON error shows the empty
 * message and an error alert instead.
 */
package com.melmenix.ltcniclphlebio.activity

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.adapter.CollectedRecyclerViewAdapter
import com.melmenix.ltcniclphlebio.application.AppConstants
import com.melmenix.ltcniclphlebio.application.MyApplication
import com.melmenix.ltcniclphlebio.databinding.ActivityCollectedClientsBinding
import com.melmenix.ltcniclphlebio.helper.SharedPreferenceUtility
import com.melmenix.ltcniclphlebio.model.Clients
import com.melmenix.ltcniclphlebio.service.WebServiceHandler
import com.melmenix.ltcniclphlebio.service.WebServiceListener

import org.json.JSONException
import org.json.JSONObject

class CollectedClientsActivity : DrawerBaseActivity(){
    lateinit var binding: ActivityCollectedClientsBinding
    private var mAdapter: CollectedRecyclerViewAdapter? = null
    /**
     * The same list is reused across requests and passed to the adapter. getClients clears it
     * first so that entries from an earlier request don't pile up.
     */
    private val clientsArrayList: ArrayList<Clients> = ArrayList()
    /**
     * Each of these three flags hides its menu item when it equals 1; any other value shows the
     * item.
     */
    var hidesupplyhubnearbylinkinapp = 0
    var hideenroutenavigationinapp = 0
    var hidemessagelinkinapp = 0
    /**
     * These stay at 0.0 until lastLocation succeeds with a non-null location.
     */
    var latitude = 0.0
    var longitude = 0.0
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCollectedClientsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getClients()
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // A missing preference counts as 0 (shown); each `as Int` cast throws on a non-Int.
        hidesupplyhubnearbylinkinapp=
            SharedPreferenceUtility.getInstance().get(AppConstants.nearby, 0) as Int
        hideenroutenavigationinapp =
            SharedPreferenceUtility.getInstance().get(AppConstants.enrouteStatus,0) as Int
        hidemessagelinkinapp =
            SharedPreferenceUtility.getInstance().get(AppConstants.messageStatus, 0) as Int
        getLocation()
        // The menu items come from DrawerBaseActivity and must be non-null here, or the !!
        // operator throws.
        if (hideenroutenavigationinapp == 1) {
            menuDefaultNavigation!!.isVisible = false
            menuNavigation!!.isVisible = false
        } else {
            menuNavigation!!.isVisible = true
            menuDefaultNavigation!!.isVisible = true
        }
        if (hidesupplyhubnearbylinkinapp == 1) {
            menu!!.isVisible = false
        }else {
            menu!!.isVisible = true
        }

        if (hidemessagelinkinapp == 1) menuMessage!!.isVisible = false
        else menuMessage!!.isVisible = true
    }
    fun getLocation(){
        // If neither fine nor coarse location permission is granted, the method returns without
        // fetching, and no permission request is made here, so the coordinates stay at 0.0.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            // Got last known location. In some rare situations this can be null.
            if (location == null) return@addOnSuccessListener
            latitude = location.latitude
            longitude = location.longitude
        }
    }
    /**
     * Sends the technician id to the collected-clients endpoint and fills the list from the reply.
     * Each call builds a new handler and listener.
     */
    fun getClients() {
        clientsArrayList.clear()
        // The stored user id defaults to an empty string when missing. The as String cast throws
        // if the stored value is another type.
        val parameters = WebServiceHandler.createBuilder(
            arrayOf("tech_id"),
            arrayOf(SharedPreferenceUtility.getInstance().get(AppConstants.PREF_USER_ID, "") as String)
        )
        val webServiceHandler = WebServiceHandler(this)
        webServiceHandler.setServiceListener(object : WebServiceListener {
            override fun onResponse(response: String) {
                Log.e("CollctedClients", response)
                // The list and the views are changed only inside this UI-thread runnable.
                runOnUiThread(Runnable {
                    try {
                        val `object` = JSONObject(response)
                        val status = `object`.getString("status")
                        // Any status other than "OK" goes to showNoClients.
                        if (status == "OK") {
                            // These totals are read and thrown away, but getInt still throws
                            // JSONException if a key is missing, which sends the whole response to
                            // the catch block.
                            `object`.getInt("total_clients")
                            `object`.getInt("total_stops")
                            `object`.getInt("total_orders")
                            val jsonarray = `object`.getJSONArray("Client_Details")
                            for (i in 0 until jsonarray.length()) {
                                val jsonobject = jsonarray.getJSONObject(i)
                                val clients = Clients()
                                // The two optional fields keep the Clients defaults when they are
                                // absent. The fields after them are required. For example, if the
                                // third entry lacks "distance", the first two are already in
                                // clientsArrayList before the catch hides the list.
                                if (jsonobject.has("order_ids")) clients.orderids =
                                    jsonobject.getString("order_ids")
                                if (jsonobject.has("visit_client_id")) clients.visitClientId =
                                    jsonobject.getInt("visit_client_id")
                                clients.clientId = jsonobject.getString("client_id")
                                clients.clientName = jsonobject.getString("client_name")
                                clients.clientPhone = jsonobject.getString("client_phone")
                                clients.address = jsonobject.getString("address")
                                clients.distance = jsonobject.getString("distance")
                                clients.statusName = jsonobject.getString("statusname")
                                clients.status = jsonobject.getString("status")
                                clients.totalOrders = jsonobject.getInt("Total_Orders")
                                clients.totalCollected = jsonobject.getInt("Total_collected")
                                clientsArrayList.add(clients)
                            }
                            binding.recyclerView.visibility = View.VISIBLE
                            findViewById<View>(R.id.txtNoOrders).visibility = View.GONE
                            binding.recyclerView.layoutManager = LinearLayoutManager(this@CollectedClientsActivity)
                            // A new adapter is built on every successful response. The coordinates
                            // are passed as strings, for example "0.0" before any location has
                            // arrived.
                            mAdapter = CollectedRecyclerViewAdapter(
                                this@CollectedClientsActivity,
                                clientsArrayList,
                                latitude.toString(),
                                longitude.toString()
                            )
                            binding.recyclerView.adapter = mAdapter
                        } else {
                            showNoClients()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        showNoClients()
                    }
                })
            }
        })
        webServiceHandler.post(AppConstants.URL_GET_COLLECTED_CLIENTS, parameters, true)
    }

    /** Hides the list behind the empty message and reports that the clients could not be had. */
    private fun showNoClients() {
        // Refreshes an adapter left from an earlier success so that it matches the list's current
        // contents, which getClients cleared.
        if (mAdapter != null) {
            mAdapter?.notifyDataSetChanged()
        }
        binding.recyclerView.visibility = View.GONE
        findViewById<View>(R.id.txtNoOrders).visibility = View.VISIBLE
        MyApplication.errorAlert(
            this,
            "Couldn't get clients",
            "Collected Clients"
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the activity returns to the foreground, so the drawer checkmark and the
        // title are reset after other screens change them.
        navigationView.menu.findItem(R.id.action_collected).isChecked = true
        txtTitle.text = "Collected Clients"
    }
}
