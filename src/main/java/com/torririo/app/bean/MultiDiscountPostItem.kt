/*
 * Groups goods, a shipping fee and a user id as strings, each defaulting to empty.
 */
package com.torririo.app.bean

data class MultiDiscountPostItem(
    var goods: String = "",
    val shipping_fee: String = "",
    val user_id: String = ""
)
