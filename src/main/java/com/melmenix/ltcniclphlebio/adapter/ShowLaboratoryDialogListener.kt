/*
 * Copies the laboratory ID that matches the spinner's selected index into a shared Ref, so the
 * code holding that Ref can read the choice later.
 */
package com.melmenix.ltcniclphlebio.adapter

import android.view.View
import android.widget.AdapterView
import kotlin.jvm.internal.Ref

class ShowLaboratoryDialogListener(
    private val selectedId: Ref.ObjectRef<String>,
    private val adapter: SampleRecyclarViewAdapter2
) : AdapterView.OnItemSelectedListener {
    /**
     * With nothing selected, the Ref keeps its previous value.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The index relies on the spinner order matching laboratoryIDList. Index 0 gives the
        // placeholder "0".
        selectedId.element = adapter.laboratoryIDList[position].toString()
    }
}
