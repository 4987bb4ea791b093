/*
 * Holds one saved goods entry as string fields, each defaulting to empty, so it can be built
 * without arguments.
 */
package com.torririo.app.bean

data class MyCollectionBean(
    //收藏列表
    var collect_id: String = "",
    var add_time: String = "",
    var goods_id: String = "",
    var goods_name: String = "",
    var shop_price: String = "",
    var is_on_sale: String = "",
    var store_count: String = "",
    var cat_id: String = "",
    var height: String = "",
    var original_img: String = "",
    var address_info: String = ""
)
