/*
 * Keeps the generic type ArrayList<TubeeModel> at runtime for Gson list deserialization.
 */
package com.melmenix.ltcniclphlebio.activity

import com.google.gson.reflect.TypeToken
import com.melmenix.ltcniclphlebio.model.TubeeModel

import java.util.ArrayList

internal class RegularPatientTubeItemsListToken : TypeToken<ArrayList<TubeeModel>>()
