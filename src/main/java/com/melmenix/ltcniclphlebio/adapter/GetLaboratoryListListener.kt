/*
 * Rebuilds the adapter's laboratory names and IDs from a server reply. The two lists are filled in
 * step, so the same index gives a name and its ID.
 */
package com.melmenix.ltcniclphlebio.adapter

import android.app.Activity
import android.util.Log
import com.melmenix.ltcniclphlebio.service.WebServiceListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GetLaboratoryListListener(
    private val activity: Activity,
    private val adapter: SampleRecyclarViewAdapter2
) : WebServiceListener {
    override fun onResponse(response: String) {
        activity.runOnUiThread {
            try {
                val jsonObject = JSONObject(response)
                // Any status other than "OK" leaves both lists exactly as they were.
                if (jsonObject.getString("status") == "OK") {
                    Log.e("LISTSSS", response)
                    // Both lists are cleared together so their indexes stay aligned.
                    adapter.laboratoryList.clear()
                    adapter.laboratoryIDList.clear()
                    // A placeholder sits at index 0 with ID "0", so real labs start at index 1.
                    // For example, two labs in the reply give lists of size 3.
                    adapter.laboratoryList.add(0, "Select Laboratory")
                    adapter.laboratoryIDList.add(0, "0")
                    val jsonArray: JSONArray = jsonObject.getJSONArray("laboratorieslist")
                    for (i in 0 until jsonArray.length()) {
                        adapter.laboratoryList.add(jsonArray.getJSONObject(i).getString("laboratory_name"))
                        adapter.laboratoryIDList.add(jsonArray.getJSONObject(i).getString("laboratory_id"))
                    }
                }
            } catch (e: JSONException) {
                // If parsing fails partway through, the lists keep the placeholder plus whatever
                // entries were added before the failure.
                e.printStackTrace()
            }
        }

    }
}
