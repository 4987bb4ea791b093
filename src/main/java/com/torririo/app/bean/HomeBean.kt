/*
 * Holds one home screen's activity, ads, shop goods, themes and hot goods; every field has a
 * default, so no-argument construction works.
 */
package com.torririo.app.bean

data class HomeBean(
    val activity: Activity = Activity(),
    val ads: ArrayList<Ad> = ArrayList<Ad>(),
    val shoplist:List<HomeGoodsNewItem> = listOf<HomeGoodsNewItem>(),
    val themes: List<Theme> = listOf(),
    val hot_goods: List<HotGood> = listOf()
)
