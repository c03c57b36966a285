/*
 * Holds an attached file's name and link, both null when absent.
 */
package com.melmenix.ltcniclphlebio.model

data class AtatchResponse(
        val filename: String?=null,
        val filelink: String?=null
)
