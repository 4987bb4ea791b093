/*
 * Describes one shipping option; shipping_name is the only field that can be reassigned after
 * construction.
 */
package com.torririo.app.bean

data class ShippingTypeBean(
    val delivery_type: String = "",
    val shipping_code: String = "",
    val shipping_id: String = "",
    var shipping_name: String = ""
)
