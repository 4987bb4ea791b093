/*
 * Holds a goods entry, a shop entry, or both; each is null unless supplied.
 */
package com.torririo.app.bean

data class SearchNewItemBean(
    val goodsBean: HotGood? = null,
    val shopBean: ShopListBean? = null
)
