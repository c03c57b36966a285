package com.melmenix.ltcniclphlebio.service

/**
 * Receives the raw response body text on an OkHttp worker thread.
 */
interface WebServiceListener {
    fun onResponse(response: String)
}
