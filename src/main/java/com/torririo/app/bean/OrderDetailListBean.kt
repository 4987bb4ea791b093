package com.torririo.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Every property has a default, so an instance can be built with no arguments. Money, time and
 * status values are held as Strings and must be parsed before any arithmetic or comparison. The
 * three Any-typed fields default to a new Any() rather than null, so they are never null but carry
 * no data unless set. The nested orderGoods list defaults to empty.
 */
data class OrderDetailListBean(
    val add_time: String = "",
    val address: String = "",
    val admin_note: String = "",
    val cancel_reason: String = "",
    val city: String = "",
    val confirm_time: String = "",
    val consignee: String = "",
    val country: String = "",
    val coupon_price: String = "",
    val deleted: String = "",
    val discount: String = "",
    val district: String = "",
    val email: String = "",
    val expected_shiping_time: Any = Any(),
    val full_address: String = "",
    val goods_price: String = "",
    val integral: String = "",
    val integral_money: String = "",
    val invoice_desc: String = "",
    val invoice_email: String = "",
    val invoice_phone: String = "",
    val invoice_title: String = "",
    val is_distribut: String = "",
    val mobile: String = "",
    val orderGoods: List<OrderGood> = listOf(),
    val order_amount: String = "",
    val order_id: String = "",
    val order_prom_amount: String = "",
    val order_prom_id: String = "",
    val order_sn: String = "",
    val order_status: String = "",
    val paid_money: String = "",
    val parent_sn: Any = Any(),
    val pay_code: String = "",
    val pay_name: String = "",
    val pay_status: String = "",
    val pay_time: String = "",
    val platform_fee: String = "",
    val prom_id: String = "",
    val prom_type: String = "",
    val province: String = "",
    val return_status: String = "",
    val returnfeetime: String = "",
    val seller_id: String = "",
    val service_fee: String = "",
    val service_id: String = "",
    val shipping_code: String = "",
    val shipping_name: String = "",
    val shipping_price: String = "",
    val shipping_status: String = "",
    val shipping_time: String = "",
    val shop_discount: String = "",
    val shop_id: String = "",
    val shop_name: String = "",
    val head_pic: String = "",
    val taxpayer: String = "",
    val total_amount: String = "",
    val transaction_id: Any = Any(),
    val twon: String = "",
    val user_id: String = "",
    val user_money: String = "",
    val user_note: String = "",
    val zipcode: String = "",
) : MultiItemEntity {
    // The getter runs on each access rather than storing a value, and it is the only member of
    // MultiItemEntity this class supplies.
    override val itemType: Int get() {
        // Every instance reports type 2, so a multi-type list shows all of them with whatever
        // layout is registered for that key.
        return 2
    }
}
