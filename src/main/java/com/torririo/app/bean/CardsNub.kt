/*
 * Holds mutable message, result and status fields that default to empty or zero.
 */
package com.torririo.app.bean

data class CardsNub(
    var message: String = "",
    var result: Int = 0,
    var status: Int = 0
)
