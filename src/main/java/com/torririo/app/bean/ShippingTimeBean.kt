/*
 * Holds shipping time fields as strings; realTime turns two of them into milliseconds.
 */
package com.torririo.app.bean

data class ShippingTimeBean(
    var id: String = "",
    var name: String = "",
    var type: String = "",
    var ib_timestamp: String = "",
    var expected_time: String = "",
    var time: String = ""
){
    /**
     * Reads both strings as seconds and adds them, so "10" and "5" give 15000; blank or
     * non-numeric text throws NumberFormatException.
     */
    fun realTime(): Long {
        return expected_time.toLong()*1000 + time.toLong()*1000
    }
}
