package com.torririo.app.bean

/**
 * Every field has a default, so a missing key still yields a usable object. Counts, prices and
 * height stay strings and need parsing before arithmetic. showpot defaults to "0" and is nullable,
 * so check it for null.
 */
data class GoodsInfoBean(
        val goods_id:String = "",    //商品ID
        val goods_name:String = "",    //商品名称
        val goods_num:String = "",    //商品数量
        val goods_price:String = "",    //商品价格
        val original_img: String = "",//商品图片
        val height: String = "",//高度
        val address_info: String = "",//地址
        var commenton: Int = 0,//是否评论
        var shipping_code:String = "",//物流方式
        var shipping_name:String = "",//物流名称
        val shipping_price: String = "",//物流价格
        val shop_name:String = "",//商店名称
        var showpot: String? = "0",//花盆展示
        var flowerpot: String? = ""
    ) {
    

}
