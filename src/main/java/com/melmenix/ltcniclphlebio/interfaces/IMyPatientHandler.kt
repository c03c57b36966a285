/*
 * Callback contract that patient-entry rows use to report tube choice, patient choice, row removal
 * and new-patient requests. Each call passes the row's view holder or its position.
 */
package com.melmenix.ltcniclphlebio.interfaces

import com.melmenix.ltcniclphlebio.adapter.AddPatientAdapter
import com.melmenix.ltcniclphlebio.model.AddPatientData
import com.melmenix.ltcniclphlebio.model.TubeData

import java.util.ArrayList

interface IMyPatientHandler {
    fun selectTubeName(tubeDataList: ArrayList<TubeData>, editViewHolder: AddPatientAdapter.AddPatientAdapterViewHolder)
    fun selectPatientName(data: ArrayList<AddPatientData>)
    fun removeRow(position: Int)
    fun addNewPatent(data: ArrayList<AddPatientData>,editViewHolder: AddPatientAdapter.AddPatientAdapterViewHolder,position: Int)
}
