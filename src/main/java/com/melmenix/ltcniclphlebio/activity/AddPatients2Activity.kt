/*
 * Shows a vertical list of new-patient entries, built by an AddNewPatientAdapter created with this
 * activity as its context.
 */
package com.melmenix.ltcniclphlebio.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.adapter.AddNewPatientAdapter

class AddPatients2Activity : AppCompatActivity() {

    var recItem: RecyclerView? = null
    var mAdapter: AddNewPatientAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_patient)
        recItem = findViewById(R.id.recItem)
        // With reverseLayout set to true, items stack from the bottom, so position 0 sits at the
        // bottom of the list.
        recItem!!.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true))
        mAdapter = AddNewPatientAdapter(this)
        recItem!!.adapter = mAdapter
    }
}
