/*
 * Holds a shop's collected count, HotGood list, nick name and reputations text.
 */
package com.torririo.app.bean

import java.util.ArrayList

data class ShopDataBean(
    val collected: Int = 0,
    val goodslist: ArrayList<HotGood> = arrayListOf(),
    val nick_name: String = "",
    val reputations: String = ""
)
