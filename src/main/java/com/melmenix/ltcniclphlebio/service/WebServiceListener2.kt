/*
 * Receives a response body string, which unlike WebServiceListener's is nullable.
 */
package com.melmenix.ltcniclphlebio.service

interface WebServiceListener2 {
    fun onResponse(response: String?)
}
