/*
 * Holds one sell order record: status, note and contact fields as strings, plus a list of
 * Goodsinfo and a ShopinfoBean.
 */
package com.torririo.app.bean

/**
 * Every parameter has a default, so OrderListSellBean() builds an empty record; only id is var, so
 * it alone can change after construction.
 */
data class OrderListSellBean(
    var id: String = "",
    val add_time: String = "",
    val address: String = "",
    val goodsinfo: List<Goodsinfo> = listOf(),
    val order_id: String = "",
    val order_sn: String = "",
    val order_status: String = "",
    val pay_status: String = "",
    val phone: String = "",
    val return_status: String = "",
    val seller_note: String = "",
    val shipping_status: String = "",
    val shopinfo: ShopinfoBean = ShopinfoBean(),
    val user_id: String = "",
    val user_note: String = ""
)
