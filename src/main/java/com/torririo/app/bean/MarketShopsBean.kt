/*
 * Holds one shop record as nine string properties, each defaulting to an empty string when not
 * supplied.
 */
package com.torririo.app.bean

data class MarketShopsBean(
    val cate_id: String = "",
    val cate_name: String = "",
    val head_pic: String = "",
    val id: String = "",
    val market_id: String = "",
    val nickname: String = "",
    val seller_id: String = "",
    val shop_address: String = "",
    val shop_status: String = ""
) {
    /**
     * Prints every property in declaration order, with values unquoted.
     */
    override fun toString(): String {
        return "MarketShopsBean(cate_id=$cate_id, cate_name=$cate_name, head_pic=$head_pic, id=$id, market_id=$market_id, nickname=$nickname, seller_id=$seller_id, shop_address=$shop_address, shop_status=$shop_status)"
    }
}
