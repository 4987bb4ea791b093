/*
 * Groups goods results and shop results in one holder; each list defaults to empty.
 */
package com.torririo.app.bean

data class SearchNewBean(
    val goodslist: List<HotGood> = listOf(),
    val shoplist: List<ShopListBean> = listOf()
)
