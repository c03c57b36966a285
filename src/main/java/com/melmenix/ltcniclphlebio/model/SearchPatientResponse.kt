/*
 * Patient search result holding an id, a name and a date of birth, all nullable strings.
 */
package com.melmenix.ltcniclphlebio.model

data class SearchPatientResponse(
        val id: String?=null,
        val pName: String?=null,
        val pDob: String?=null
)
