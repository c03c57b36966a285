/*
 * A click listener that passes its captured field, index, activity, spinner, value and dialog,
 * plus the clicked view, to handleSaveClick.
 */
package com.melmenix.ltcniclphlebio.activity

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.Spinner

class ClientDialogClickListener(var text: EditText, var index: Int, var activity: NewMainActivity, var spinner: Spinner, var value:String, var dialog: Dialog) :
    View.OnClickListener {
    override fun onClick(view: View) {
        handleSaveClick(text,index,activity,spinner,value,dialog,view)

    }
}
