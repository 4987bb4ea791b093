/*
 * Holds a list of shop goods, defaulting to an empty list when omitted.
 */
package com.torririo.app.bean

data class HomeSearchBean(
    val shoplist: List<HomeGoodsNewItem> = listOf()
)
