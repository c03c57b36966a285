package com.melmenix.ltcniclphlebio.service

/**
 * Receives the raw response body text, or WebServiceHandler.FAILURE_REPLY when the request fails,
 * on an OkHttp worker thread.
 */
interface WebServiceListener {
    fun onResponse(response: String)
}
