package com.torririo.app.bean

/**
 * Every field defaults to an empty string or zero, so a ReleaseBean() can be built with nothing
 * filled in. Numbers and coordinates are kept as strings, so empty means unset and no parsing
 * happens here.
 */
data class ReleaseBean(
    val goods_name: String = "",//商品名称	否	
    val address_info: String = "",//地址	否	
    val shop_price: String = "",//商品售价	否	
    val lng: String = "",//经度
    val goods_content: String = "",//商品描述	否	
    val limit_time: String = "",//期限	否	
    val cat_id: String = "",//商品栏目Id	否	
    val market_price: String = "",//商品市场价	否	
    val is_free_shipping: String = "",//是否包邮	否	
    val goods_type: String = "",//商品类型	否	
    val lat: String = "",//纬度	否	
    val store_count: String = "",//商品库存	否	
    val height: String = "",
    val is_on_sale: Int = 0,//是否上架	否	
    val last_update: Int = 0,//更新时间	否	
    val user_id: String = "",//用户Id	否	
    val goods_id: String = "",//更新时填写更新的商品id	否	
    val original_img: String = "",//商品图片	否	
    val is_verfied: String = "",//是否需要认证	否	
) {
    // String values are quoted, numbers are not
    override fun toString(): String {
        // The overridden toString replaces the generated one, keeping field order; it builds a new
        // string on each call.
        return "ReleaseBean(goods_name='$goods_name', address_info='$address_info', shop_price='$shop_price', lng='$lng', goods_content='$goods_content', limit_time='$limit_time', cat_id='$cat_id', market_price='$market_price', is_free_shipping='$is_free_shipping', goods_type='$goods_type', lat='$lat', store_count='$store_count', height='$height', is_on_sale=$is_on_sale, last_update=$last_update, user_id='$user_id', goods_id='$goods_id', original_img='$original_img', is_verfied='$is_verfied')"
    }
}
