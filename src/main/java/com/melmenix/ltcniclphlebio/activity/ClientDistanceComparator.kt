/*
 * Orders clients by technician_distance in ascending order, comparing both values with
 * compareValues.
 */
package com.melmenix.ltcniclphlebio.activity

import com.melmenix.ltcniclphlebio.model.Clients

class ClientDistanceComparator<T : Clients> : Comparator<T> {
    override fun compare(lhs: T, rhs: T): Int {
        return compareValues(lhs.technician_distance, rhs.technician_distance)

    }

}
