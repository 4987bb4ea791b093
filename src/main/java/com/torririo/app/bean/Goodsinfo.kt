/*
 * Holds one goods entry as string fields, each defaulting to empty rather than null.
 */
package com.torririo.app.bean

data class Goodsinfo(
    val address_info: String = "",
    val goods_id: String = "",
    val goods_name: String = "",
    val goods_num: String = "",
    val goods_price: String = "",
    val height: String = "",
    val original_img: String = "",
    val shipping_price: String = ""
)
