/*
 * Distance and fee are kept as strings; only type can be reassigned after construction.
 */
package com.torririo.app.bean

data class ShoppingFee(
    val distance: String = "",
    val fee: String = "",
    var type: Int = 0
)
