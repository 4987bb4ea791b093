/*
 * Holds one order line item as string fields, each defaulting to an empty string, and reports a
 * fixed item type so it can be listed in a multi-type list adapter.
 */
package com.torririo.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * All fields, numeric-looking ones included, are kept as raw strings, so any arithmetic needs
 * parsing first.
 */
data class OrderGood(
    val bar_code: String = "",
    val cost_price: String = "",
    val delivery_id: String = "",
    val final_price: String = "",
    val give_integral: String = "",
    val goods_id: String = "",
    val goods_name: String = "",
    val goods_num: String = "",
    val goods_price: String = "",
    val goods_sn: String = "",
    val is_comment: String = "",
    val is_send: String = "",
    val item_id: String = "",
    val member_goods_price: String = "",
    val order_id: String = "",
    val original_img: String = "",
    val prom_id: String = "",
    val prom_type: String = "",
    val rec_id: String = "",
    val sku: String = "",
    val spec_key: String = "",
    val spec_key_name: String = ""
) : MultiItemEntity {
    /**
     * Every instance returns 1, so all order goods share the one view type registered under 1.
     */
    override val itemType: Int
        get() = 1
}
