/*
 * Dialog that lists tube entries from the companion's static list through NeiewAdapter. On confirm
 * it reads the adapter's current data and, if that is non-empty, passes it with the companion's
 * text view and posd to the Clicks callback, then dismisses. The caller must set the companion
 * fields before showing the dialog. onDestroy clears clicks and text unless the activity is only
 * changing configuration.
 */
package com.melmenix.ltcniclphlebio.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melmenix.ltcniclphlebio.R
import com.melmenix.ltcniclphlebio.adapter.NeiewAdapter
import com.melmenix.ltcniclphlebio.model.TubeData
import com.melmenix.ltcniclphlebio.model.TubeeModel

class TueDIalog : DialogFragment() {

    /**
     * Holds the adapter data read at the last confirm click.
     */
    var list2: ArrayList<TubeeModel>? = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.recycler_layout, container)
        val mListView = rootView.findViewById(R.id.listview) as RecyclerView
        val yess = rootView.findViewById(R.id.yess) as Button
        val ss = arrayOf(
            "Dennis Ritchie",
            "Rodney Brooks",
            "Sergey Brin",
            "Larry Page",
            "Cynthia Breazeal",
            "Jeffrey Bezos",
            "Berners-Lee Tim",
            "Centaurus A",
            "Virgo Stellar Stream"
        )
        val btnnon = rootView.findViewById(R.id.btnnon) as Button

        // Reads the companion list, so the caller must set it before the dialog is created.
        val mTubeDrawnAdapter = NeiewAdapter(activity, list)
        val ll =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        mListView.layoutManager = ll
        mListView.adapter = mTubeDrawnAdapter

        // getDialog() is non-null only when the fragment is shown as a dialog; otherwise the !!
        // throws.
        getDialog()!!.setTitle("Tech Pioneers")


        yess.setOnClickListener {
            list2 = mTubeDrawnAdapter.getdata()
            // An empty result keeps the dialog open.
            if (list2!!.size != 0) {
                // clicks and text are dereferenced with !!, so both must be set; posd may be null.
                clicks!!.oneclick(list2!!, text!!, posd)
                dismiss()
            }
        }

        btnnon.setOnClickListener {
            dismiss()
        }

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // During a configuration change the fields are kept so the recreated dialog can still
        // report. Otherwise they are cleared so the static fields stop referencing the TextView
        // and the callback.
        if (activity?.isChangingConfigurations != true) {
            clicks = null
            text = null
        }
    }

    /**
     * Shared by every instance of the dialog and set by the caller before showing.
     */
    companion object {
        var list: ArrayList<TubeData>? = null
        var clicks: Clicks? = null
        var posd: Int? = null
        var text: TextView? = null
    }

    interface Clicks {
        fun oneclick(list: ArrayList<TubeeModel>, text: TextView, posd: Int?)

    }
}
