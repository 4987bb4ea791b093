/*
 * Data holder whose every field defaults to zero or empty, so it builds without arguments.
 */
package com.torririo.app.bean

data class CategoryGoodsBean(
    val collected: Int = 0,
    val goodslist: ArrayList<Goodslist> = arrayListOf(),
    val nick_name: String = "",
    val reputations: String = "",
    val topgoods: String = "",
    val shop_logo_img: String = "",
    val backimg: String = "",
)
