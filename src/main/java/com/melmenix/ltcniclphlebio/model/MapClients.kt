package com.melmenix.ltcniclphlebio.model

/**
 * A stop on the route map. The coordinates stay null until the map-route reply sets them.
 */
class MapClients {
    var clientName: String = ""
    var address: String = ""
    var client_latitude: Double? = null
    var client_longitude: Double? = null
}
