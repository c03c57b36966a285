/*
 * Gathers the app's shared settings in one object: order status codes, preference key names,
 * backend and Google endpoint addresses, a few mutable runtime flags and a recursive folder-delete
 * helper. Every endpoint is built by string concatenation onto URL_DOMAIN or URL_GOOGLE_APIS.
 * Those two read system properties once, when the object is first accessed, so changing the
 * properties later does not alter any URL.
 */
package com.melmenix.ltcniclphlebio.application

import java.io.File

object AppConstants {

    /**
     * Status codes are decimal strings in one ascending sequence, from "0" for new orders to "7"
     * for completed ones.
     */
    val NEW_ORDERS = "0"
    val ACCEPTED_ORDERS = "1"
    val PROGRESS_ORDERS = "2"
    val IN_ROUTE_ORDERS = "3"
    val ARRIVED_ORDERS = "4"
    val PERFORMED_ORDERS = "5"
    val DELIVERED_ORDERS = "6"
    val COMPLETED_ORDERS = "7"

    /**
     * Key names under which values are stored, not the values themselves.
     */
    val PREF_USER_ID = "user_id"
    val PREF_LAT = "latitude"
    val PREF_LONG = "longitude"

    val PREF_IS_LOGGED_IN = "isLoggedIn"
    val PREF_USER_NAME = "user_name"
    val PREF_FIRST_NAME = "first_name"
    val PREF_LAST_NAME = "last_name"
    val PREF_EMAIL = "email"
    val PREF_IMAGE = "image"
    val PREF_PHONE = "phone"
    val PREF_TOKEN = "token"
    val PREF_MAP = "waze_map"
    /**
     * Declared var, so any caller can replace it at runtime. It starts as the string "20", not a
     * number.
     */
    var gpsbkgfrqncyinapp = "20"
    val PREF_INROUTE = "NO"
    val googleApiKEy = "GoogleApiKEy"
    val enrouteStatus = "EnrouteStatus"
    val messageStatus = "messageStatus"
    val nearby = "nearby"
    val navigationStatus = "navigationStatus"


    /**
     * Mutable and true by default, so debug behaviour is on unless something sets it to false.
     */
    var DEBUG = true

    /**
     * The backend's address: the "labportal.url" setting (a system property), by default the
     * live portal. Runs and tests point it at the backend stand-in on this machine.
     */
    val URL_DOMAIN: String = System.getProperty("labportal.url", "https://sys.labportal.example/")!!
    /**
     * The base of Google's web APIs (directions, geocoding): the "googleapis.url" setting, by
     * default Google's own.
     */
    val URL_GOOGLE_APIS: String = System.getProperty("googleapis.url", "https://maps.googleapis.com/")!!
    val URL_DOWNLOAD = URL_DOMAIN + "api/singulab/exportpdf/"
    val URL_BASE = URL_DOMAIN + "api/singulab/"
    val URL_SIGN_UP = URL_BASE + "register"
    val URL_LOGIN = URL_BASE + "checklogin"
    val URL_UPDATE_LOCATION = URL_BASE + "track_location"
    /**
     * Ends in "latlng=", so callers must append the coordinates. Its base comes from
     * URL_GOOGLE_APIS, not the backend domain.
     */
    val URL_REVERSE_GEO_ADDRESS = URL_GOOGLE_APIS + "maps/api/geocode/json?latlng="
    val URL_GET_ORDERS = URL_BASE + "order_records"
    val URL_GET_ORDER_DETAILS = URL_BASE + "order_records_details"
    val URL_GET_DASHBOARD = URL_BASE + "dashboard"
    val URL_CHANGE_STATUS = URL_BASE + "Orderstatuschange"
    val URL_GET_FILE = URL_BASE + "zplfile"
    val URL_GET_CLIENTS = URL_BASE + "dashboardorders"
    val URL_GET_PATIENTS_DATA = URL_BASE + "getpatientsdata"
    val URL_REJECT_FULL_ROUTE = URL_BASE + "dashboardrejectedallroute"
    val URL_ACCEPT_FULL_ROUTE = URL_BASE + "dashboardacceptedallroute"
    val URL_REJECT_CLIENT = URL_BASE + "dashboardclientrejected"
    val URL_ACCEPT_CLIENT = URL_BASE + "dashboardclientorderstatus"
    val URL_GET_CLIENT_ORDERS = URL_BASE + "orderrecords"
    val URL_CHANGE_STATUS_COLLECTED = URL_BASE + "collectedstatus"
    val URL_CHANGE_ORDER_STATUS_REJECTED = URL_BASE + "orderrejected"
    val URL_GET_COLLECTED_CLIENTS = URL_BASE + "Allcollectedorder"
    val URL_GET_SIGNLE_LAB_ZPL_FILE = URL_BASE + "singlezplfile"
    val URL_ADD_ORDER_MESSAGE = URL_BASE + "storeorderconversation"
    val URL_ADD_STORE_MESSAGE = URL_BASE + "storemessage"
    val URL_FETCH_ADMIN_MESSAGE = URL_BASE + "fetchmessages"
    val URL_GET_ADMIN_LIST = URL_BASE + "adminlist"
    val URL_FETCH_ORDER_MESSAGE = URL_BASE + "fetchorderconversation"
    val URL_GET_SERVICE_HUB_LIST = URL_BASE + "servicehub"
    val URL_START_SHIFT = URL_BASE + "startshift"
    val URL_END_SHIFT = URL_BASE + "Endshift"
    val URL_GET_PATIENTS = URL_BASE + "patientslist"
    val URL_GET_PATIENT_ORDERS = URL_BASE + "patientsorderrecords"
    val URL_REJECT_PATIENT_ORDERS = URL_BASE + "patientorderrejected"
    val URL_DELIVER_TO_LAB = URL_BASE + "delivertolab"
    val URL_GET_LABORATORIEST_LIST = URL_BASE + "laboratorieslist"
    val URL_ADD_PATIENT_DATA = URL_BASE + "addpatientdata"
    val URL_GET_REJECT_REASONS = URL_BASE + "reject_reasons"
    val URL_COLLECT_PATIENT_ORDERS = URL_BASE + "patientordercollected"
    val urlbatchcollect = URL_BASE + "batchcollectdata"
    val URL_GET_PATIENT_ZPL_FILE = URL_BASE + "patientzplfile"

    val URL_GET_MAP_ROUTES = URL_BASE + "maproute"

    val URL_collectnewpatientsdata = URL_BASE + "collectnewpatientsdata"
    val atservicehubupdate = URL_BASE + "atservicehubupdate"
    /**
     * Resolves to the same address as URL_GET_SERVICE_HUB_LIST.
     */
    val servicehub = URL_BASE + "servicehub"
    val techlist = URL_BASE + "availabletechnicianlist"
    val transferclients = URL_BASE + "transferclients"
    val misseddraworders = URL_BASE + "misseddraworders"
    val endshift_reject_reasons = URL_BASE + "endshift_reject_reasons"
    val URL_providerlist = URL_BASE + "providerlist"
    val URL_dexlist = URL_BASE + "dxcodeSearchWithDesc"
    val URL_testtubelist = URL_BASE + "testtubelist"
    val URL_testcollectedlist = URL_BASE + "testcollectedlist"
    val URL_insurancelist = URL_BASE + "insurancelist"
    val URL_ethicitylist = URL_BASE + "ethnicitylist"
    val URL_patientorderdata = URL_BASE + "patientorderdata"
    val URL_collectpatientdata = URL_BASE + "collectpatientdata"
    val URL_exportpdf = URL_BASE + "exportpdf"
    val URL_vieworderimagestore = URL_BASE + "vieworderimagestore"
    val URL_GET_SUPPLY_HUBS = URL_BASE + "supplyhub"
    val URL_googlemapapikey = URL_BASE + "googlemapapikey"
    val URL_patientsearchbyClientId = URL_BASE + "patientsearchbyClientId"
    val URL_samplelocalityList = URL_BASE + "samplelocalityList"

    /**
     * Mutable integer that starts at 0.
     */
    var BACKGROUND_STATUS: Int = 0

    /**
     * Deletes depth-first, emptying nested folders before the folder itself. The returned value
     * reflects only the final delete of the given directory. A missing path counts as success.
     */
    fun deleteFolder(directory: File): Boolean {
        // Check if the directory exists
        if (!directory.exists()) {
            return true // Directory does not exist, nothing to delete
        }

        // Get all files in the directory
        val files = directory.listFiles()
        // listFiles gives null when the path is a plain file or cannot be read. In that case the
        // loop is skipped and the final delete acts on the path directly, which removes a plain
        // file.
        if (files != null) {
            // Loop through all files and delete them
            for (file in files) {
                if (file.isDirectory) {
                    // The result of the nested call is ignored. If a child fails to delete, the
                    // parent stays non-empty, and its own delete then returns false.
                    deleteFolder(file) // Recursive call to delete nested folders
                } else {
                    file.delete() // Delete the file
                }
            }
        }

        // Delete the directory itself
        return directory.delete()
    }
}
