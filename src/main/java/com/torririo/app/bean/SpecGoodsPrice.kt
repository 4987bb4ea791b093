/*
 * Describes one specification variant of a goods item with its prices, stock, SKU and cart count,
 * all held as strings that default to empty.
 */
package com.torririo.app.bean

import java.io.Serializable

/**
 * Implements Serializable so that instances can go through Java serialization, with every property
 * given a default.
 */
data class SpecGoodsPrice(
        val bar_code: String = "",
        val commission: String = "",
        val cost_price: String = "",
        val goods_id: String = "",
        val goods_name: String = "",
        val height: String = "",
        val item_id: String = "",
        val price: String = "",
        val prom_id: String = "",
        val prom_type: String = "",
        val sku: String = "",
        val spec_img: String = "",
        val store_count: String = "",
        var vip_price: String? = "",
        val cart_num:String="",
): Serializable{
        /**
         * Overrides the generated text so that it leaves out vip_price and cart_num, although the
         * data class's equals and hashCode still compare both.
         */
        override fun toString(): String = "SpecGoodsPrice(bar_code='$bar_code', commission='$commission', cost_price='$cost_price', goods_id='$goods_id', goods_name='$goods_name', height='$height', item_id='$item_id', price='$price', prom_id='$prom_id', prom_type='$prom_type', sku='$sku', spec_img='$spec_img', store_count='$store_count')"
}
