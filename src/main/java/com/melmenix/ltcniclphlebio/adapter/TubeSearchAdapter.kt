/*
 * Backs a dropdown of tube strings with an ArrayAdapter, drawing each item into the text1 TextView
 * of the row layout it is given. Count and items are delegated to the base class, so
 * ArrayAdapter's own filtering decides which strings appear.
 */
package com.melmenix.ltcniclphlebio.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.melmenix.ltcniclphlebio.R

class TubeSearchAdapter(private val mContext: Context, private val mLayoutResourceId: Int, tubeDateList: ArrayList<String>) :
    ArrayAdapter<String>(mContext, mLayoutResourceId, tubeDateList) {

    private val tubelist: MutableList<String>
    private var allCities: MutableList<String>


    init {
        // ArrayList(...) copies, so later changes to the caller's list do not reach this adapter.
        // Count and items come from the base adapter's list, so its filter applies.
        tubelist = ArrayList(tubeDateList)
        allCities = ArrayList(tubeDateList)
    }

    override fun getCount(): Int {
        return super.getCount()
    }

    override fun getItem(position: Int): String {
        return super.getItem(position)!!
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            // Inflating uses the Activity's inflater, so mContext must be an Activity. A
            // convertView handed back by the list is reused instead of being inflated again.
            val inflater: LayoutInflater = (mContext as Activity).layoutInflater
            convertView = inflater.inflate(mLayoutResourceId, parent, false)
        }
        try {
            val tubeData = getItem(position)
            // The row layout must contain a TextView with id text1. Otherwise the cast throws, the
            // exception is printed and the row is returned without text.
            val cityAutoCompleteView = convertView!!.findViewById<View>(R.id.text1) as TextView
            cityAutoCompleteView.text = tubeData.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return convertView!!
    }
}
