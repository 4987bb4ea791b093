/*
 * A data class for one order, holding its fields as strings with empty defaults, plus nested
 * goods, shop and sub-order data and two yes/no checks built from its invoice and shipping fields.
 */
package com.torririo.app.bean

import app.common.support.EmptyChecker

/**
 * masterList holds further OrderListBean values, so orders can nest; equals, hashCode and copy
 * cover every constructor field, including the mutable id and order_status.
 */
data class OrderListBean(
        var id: String = "",
        val add_time: String = "",
        val address: String = "",
        val full_address: String = "",
        val goodsinfo: ArrayList<GoodsInfoBean> = ArrayList(), // 商品信息
        val order_id: String = "",
        val order_sn: String = "",
        var order_status: String = "",
        val pay_status: String = "",
        val shipping_code: String = "",
        val shipping_name: String = "",
        val phone: String = "",
        val return_status: String = "",
        val seller_note: String = "",
        val shipping_status: String = "",
        val shopinfo: Shopinfo = Shopinfo(), //商家信息
        val user_id: String = "",
        val master_id: String? = "",
        val master_data: MasterData? = null,
        val masterList: ArrayList<OrderListBean> = ArrayList(),
        val points: String = "",
        val user_note: String = "",
        val expected_shiping_time: String? = "",
        var invoice_title: String? = "",//发票抬头
        var invoice_desc: String? = "",
        var invoice_phone: String? = "",//发票电话
        var taxpayer: String? = "",//纳税人识别号
        var invoice_email: String? = "",
        val shipping_price: String? = "",//运费
        val total_amount: String? = "", //商品总额
        val order_amount: String? = "",
        var coupon_prices: String? = "",//优惠金额
        var goods_price:String? = "",//商品总额
        var platform_fee:String? = "",
        var shop_discount:String? = "",//满减
        var shop_name:String? = "",//店名
        ) {
        // True only when title, desc, phone and email are all non-empty per EmptyChecker and none
        // equals the literal "undefined"; taxpayer is not checked, so an email of "undefined"
        // alone gives false.
        fun hasInvoice(): Boolean {
                return !EmptyChecker.isEmptyText(invoice_title)&&invoice_title!="undefined" && !EmptyChecker.isEmptyText(invoice_desc)&&invoice_desc!="undefined" && !EmptyChecker.isEmptyText(invoice_phone)&&invoice_phone!="undefined" && !EmptyChecker.isEmptyText(invoice_email)&&invoice_email!="undefined"
        }

        // An exact, case-sensitive match on shipping_code, so "ZITI" gives false.
        fun selfCollection(): Boolean {
                return "ziti" == shipping_code
        }

}
