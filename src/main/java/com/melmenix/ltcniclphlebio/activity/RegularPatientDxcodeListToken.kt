/*
 * Keeps the generic type ArrayList<DxcodeItem> at runtime for Gson list deserialization.
 */
package com.melmenix.ltcniclphlebio.activity

import com.google.gson.reflect.TypeToken
import com.melmenix.ltcniclphlebio.model.dex.DxcodeItem

import java.util.ArrayList

internal class RegularPatientDxcodeListToken : TypeToken<ArrayList<DxcodeItem>>()
