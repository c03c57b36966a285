/*
 * Click handler for the regular-patient form. It stores the form's inputs, contact radio group,
 * dialog, row holder and position when it is built, and passes them on each click to
 * RegularPatientActivity.handleAddClick, together with the view that was clicked. Nothing is read
 * or changed here; the handler only relays.
 */
package com.melmenix.ltcniclphlebio.activity

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup

import com.melmenix.ltcniclphlebio.adapter.AddPatientAdapter

/**
 * activity, typed as RegularPatientActivity, and hostActivity, a generic Activity, are separate
 * arguments and both reach handleAddClick.
 */
internal class RegularPatientClickListener(
    val et_npi:EditText,
    val et_taxonomy:EditText,
            val rg_contact:RadioGroup,
            val  activity:RegularPatientActivity,
            val atv_provider:EditText,
            val atv_hx:EditText,
            val atv_icdm:EditText,
            val atv_npi:EditText,
            val atv_labtest:EditText,
            val et_requsition:EditText,
            val atv_spport:EditText,
            val et_comments:EditText,
            val et_referred:EditText,
            val et_pno:EditText,
            val et_address1:EditText,
            val et_address2:EditText,
            val et_city:EditText,
            val et_state:EditText,
            val alertDialog:Dialog,
            val et_patientagency:EditText,
            val holder:AddPatientAdapter.AddPatientAdapterViewHolder,
            val hostActivity:Activity,
            val et_return_visit:EditText,
            val position:Int
) : View.OnClickListener {
    /**
     * Delegates the whole click. handleAddClick receives the stored values in the order declared
     * above, followed by v.
     */
    override fun onClick(v: View) {
        RegularPatientActivity.handleAddClick(
            et_npi,
            et_taxonomy,
            rg_contact,
            activity,
            atv_provider,
            atv_hx,
            atv_icdm,
            atv_npi,
            atv_labtest,
            et_requsition,
            atv_spport,
            et_comments,
            et_referred,
            et_pno,
            et_address1,
            et_address2,
            et_city,
            et_state,
            alertDialog,
            et_patientagency,
            holder,
            hostActivity,
            et_return_visit,
            position,
            v
        )
    }

}
