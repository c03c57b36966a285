package com.melmenix.ltcniclphlebio.model

/**
 * A service hub shown as a marker on the supply-hub map.
 */
class SupplyHub {
    var servicehubname: String = ""
    var address: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
}
