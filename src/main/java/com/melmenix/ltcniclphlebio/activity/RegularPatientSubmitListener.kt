/*
 * Processes the server's answer to an add-patient request made from one row of
 * RegularPatientActivity. Inside runOnUiThread it dismisses the dialog and parses the JSON. On an
 * "OK" status, every object in "patientdatadetails" is turned into an AddPatientData that is added
 * to the activity's patientsArrayList, written into mData at the captured position and shown in
 * the row's views. After each object, the activity's adapter is refreshed through swapData. A
 * different status or a parse error leads to the same error alert. The activity's lists and
 * mAdapter are shared with this listener and must already be initialised when the reply comes in.
 */
package com.melmenix.ltcniclphlebio.activity

import android.app.Activity
import android.app.Dialog
import android.util.Log

import com.melmenix.ltcniclphlebio.adapter.AddPatientAdapter
import com.melmenix.ltcniclphlebio.application.MyApplication
import com.melmenix.ltcniclphlebio.model.AddPatientData
import com.melmenix.ltcniclphlebio.service.WebServiceListener

import org.json.JSONException
import org.json.JSONObject

/**
 * regularPatientActivity holds the lists and adapter being changed. activity gives the thread and
 * the context for alerts. holder plus position identify which row receives the patient.
 */
internal class RegularPatientSubmitListener(
    private val activity:Activity,
    private val alertDialog:Dialog,
    private val regularPatientActivity:RegularPatientActivity,
    private val holder:AddPatientAdapter.AddPatientAdapterViewHolder,
    private val position:Int
    ) : WebServiceListener {
    /**
     * The raw body may arrive on any thread. runOnUiThread executes the block immediately when
     * already on the main thread and posts it otherwise, which makes the view updates below legal.
     */
    override fun onResponse(response: String) {
        Log.e("Change Status", response)
        activity.runOnUiThread(Runnable {
            // Closing the dialog first means it goes away whether the reply succeeds, fails or
            // cannot be parsed.
            alertDialog.dismiss()
            try {
                val jsonObject = JSONObject(response)
                // Only the exact string "OK" counts as success; any other status shows the error
                // alert. A missing "status" key throws JSONException, which is caught below
                // and also shows the error alert.
                if (jsonObject.getString("status").equals("OK")) {
                    alertDialog.dismiss()
                    // If the array key is missing, JSONException leads to the error alert. If the
                    // array is empty, the loop never runs, so no data, views or adapter change and
                    // the user sees no alert.
                    val jsonArray = jsonObject.getJSONArray("patientdatadetails")
                    // All elements target one row. For a reply with three patients,
                    // patientsArrayList grows by three, swapData is called three times, and the
                    // row and mData[position] finally show the third patient.
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject1 = jsonArray.getJSONObject(i)
                        val addPatientData = AddPatientData()
                        // A missing key makes getString throw. Because every key is read before
                        // the add below, the failing element is never appended, while elements
                        // processed earlier remain appended.
                        addPatientData.patient_id = jsonObject1.getString("patient_id")
                        addPatientData.patient_name = jsonObject1.getString("patient_name")
                        addPatientData.patient_dob = jsonObject1.getString("patient_dob")
                        addPatientData.patient_insurance_primary =
                            jsonObject1.getString("patient_insurance_primary")
                        addPatientData.patient_insurance_primary_id =
                            jsonObject1.getString("patient_insurance_primary_id")
                        addPatientData.patient_insurance_secondary =
                            jsonObject1.getString("patient_insurance_secondary")
                        addPatientData.patient_insurance_secondary_id =
                            jsonObject1.getString("patient_insurance_secondary_id")
                        // The client id is taken from the activity, since the response does not
                        // carry one.
                        addPatientData.clientId = regularPatientActivity.clientId
                        regularPatientActivity.patientsArrayList.add(addPatientData)
                        holder.patientName.setText(jsonObject1.getString("patient_name"))
                        holder.patientDob.setText(jsonObject1.getString("patient_dob"))
                        holder.etPatientId.setText(jsonObject1.getString("patient_id"))
                        // Requires position to be in range for mData. Otherwise an exception other
                        // than JSONException escapes the catch below.
                        regularPatientActivity.mData[position].name =
                            jsonObject1.getString("patient_name")
                        regularPatientActivity.mData[position].dob =
                            jsonObject1.getString("patient_dob")
                        regularPatientActivity.mData[position].pid =
                            jsonObject1.getString("patient_id")
                        regularPatientActivity.mData[position].patient_insurance_primary =
                            jsonObject1.getString("patient_insurance_primary")
                        regularPatientActivity.mData[position].patient_insurance_primary_id =
                            jsonObject1.getString("patient_insurance_primary_id")
                        regularPatientActivity.mData[position].patient_insurance_secondary =
                            jsonObject1.getString("patient_insurance_secondary")
                        regularPatientActivity.mData[position].patient_insurance_secondary_id =
                            jsonObject1.getString("patient_insurance_secondary_id")

                        holder.et_primaryIsurance.setText(jsonObject1.getString("patient_insurance_primary"))
                        holder.et_primaryIsuranceNumber.setText(jsonObject1.getString("patient_insurance_primary_id"))
                        holder.et_secondaryIsurance.setText(jsonObject1.getString("patient_insurance_secondary"))
                        holder.et_secondaryIsuranceNumber.setText(jsonObject1.getString("patient_insurance_secondary_id"))
                        // mAdapter is force-unwrapped, so it must be set by now. Besides the
                        // refreshed mData and patientsArrayList, swapData gets the activity's
                        // remaining lists, flags and strings, and the literal "1" as its fifth
                        // argument.
                        regularPatientActivity.mAdapter!!
                            .swapData(
                                regularPatientActivity.mData,
                                regularPatientActivity.patientsArrayList,
                                regularPatientActivity.tubeDataArrayList,
                                regularPatientActivity.mRecyclerView,
                                "1",
                                regularPatientActivity.galleryaccessinapp,
                                regularPatientActivity.labtestrequired,
                                regularPatientActivity.hidepatientdxcodeinapp,
                                regularPatientActivity.hidepatientproviderinapp,
                                regularPatientActivity.hidepatientinsuranceinapp,
                                regularPatientActivity.apphidereqincollectscreen,
                                regularPatientActivity.apphidereturnvisitincollectscreen,
                                regularPatientActivity.apphidelabtestincollectscreen,
                                regularPatientActivity.strArray,
                                regularPatientActivity.fullltubeStr,
                                regularPatientActivity.fulllabtestStr,
                                regularPatientActivity.dobStatus
                            )

                    }
                } else {
                    // Runs when "status" exists but differs from "OK" in any way, including case,
                    // such as "Ok".
                    MyApplication.errorAlert(activity, "Couldn't add Patient", "Added Patient Status")
                }
            } catch (e: JSONException) {
                // A parse error is logged and reported to the user with the error alert.
                Log.e("fffffff", e.toString());
                MyApplication.errorAlert(activity, "Couldn't add Patient", "Added Patient Status")
                e.printStackTrace()
            }
        })
    }
}
