/*
 * Holds one goods record with its location, pricing, stock, sharing and image details. Every field
 * has a default (empty string, zero or empty list), so it can be built with no arguments and no
 * field is null.
 */
package com.torririo.app.bean

/**
 * As a data class, equals, hashCode and copy use every listed field. Prices, counts and
 * coordinates are kept as strings, so any arithmetic needs parsing first.
 */
data class Categood(
    val address_info: String = "",
    val cart_num: Int = 0,
    val cat_id: String = "",
    val city_id: String = "",
    val goodsMasterImages: List<ImagesBean> = emptyList(),
    val goods_content: String = "",
    val goods_id: String = "",
    val goods_name: String = "",
    val height: String = "",
    val images: List<Image> = emptyList(),
    val is_limited: String = "",
    val is_on_sale: String = "",
    val is_shared: String = "",
    val is_verfied: String = "",
    val lat: String = "",
    val limit_time: String = "",
    val lng: String = "",
    val market_price: String = "",
    val master_title: String = "",
    val original_img: String = "",
    val shared_percent: String = "",
    val shop_price: String = "",
    val store_count: String = "",
    val user_id: String = "",
    val verfied_reason: String = "",
    val water: String = ""
)
