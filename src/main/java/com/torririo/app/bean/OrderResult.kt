/*
 * Holds one order's address, contact, invoice and price fields; as a data class it gets equality,
 * copy and toString from these constructor values.
 */
package com.torririo.app.bean

/**
 * order_amount is the only nullable field; the goods, shipping, total and order amounts are
 * Strings, while the coupon, integral and user money values are Ints.
 */
data class OrderResult(
    val add_time: Int,
    val address: String,
    val city: String,
    val consignee: String,
    val coupon_price: Int,
    val district: String,
    val email: String,
    val goods_price: String,
    val integral: Int,
    val integral_money: Int,
    val invoice_desc: String,
    val invoice_title: String,
    val mobile: String,
    val order_amount: String?,
    val order_id: String,
    val order_sn: String,
    val province: String,
    val seller_id: String,
    val shipping_price: String,
    val total_amount: String,
    val twon: String,
    val user_id: String,
    val user_money: Int,
    val zipcode: String
)
