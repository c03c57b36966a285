/*
 * Callback that receives a start flag, a total item count and a patient list that may be null.
 */
package com.melmenix.ltcniclphlebio.interfaces

import com.melmenix.ltcniclphlebio.model.Patient

import java.util.ArrayList

interface RecyclarLister {
    fun getList(start: Boolean, TotalItem: Int, patientList: ArrayList<Patient>?)

}
