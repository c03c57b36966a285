package com.melmenix.ltcniclphlebio.activity

import android.view.View

/**
 * Takes any value and has an empty body, so calls do nothing.
 */
private fun View.setOnItemClickListener(onSubjectClickListener: Any) {

}
