/*
 * Callback receiving the location just posted successfully to the server.
 */
package com.melmenix.ltcniclphlebio.service

import android.location.Location

interface OnFirstLocationFoundListener {
    public fun onFirstLocationFound(location: Location)
}
