/*
 * Holds one goods entry for the release screen: stock, prices and images, plus the chosen
 * specification's item id, price and image, and the spec price list.
 */
package com.torririo.app.bean

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class ReleaseItemBean(
    val id: Int = 0,
    var goods_id: String = "",
    var goods_name: String = "",
    var height: String = "",
    var shop_price: String = "",
    var store_count: String = "",
    var images: ArrayList<ImagesBean> = ArrayList(),
    var price: String = "", //自主定价
    var item_id: String = "", //选择规格的 item id
    var spec_img: String = "", //选择规格的图片
    var notEditable: Boolean = false, //控制界面上的可点击性

    //规格数据
    val specGoodsPrice: List<SpecGoodsPrice> = listOf(),
    val master_title: String? = "",
    var master_img: String? = "",
    val goodsMasterImages: ArrayList<ImagesBean>? = ArrayList(),

    var edited: Boolean = false
)
