/*
 * Holds an order's money figures as strings together with its line items; every field has a
 * default, so an empty instance can be built.
 */
package com.torririo.app.bean

import java.util.ArrayList

data class OrderDetailsBean(
    val goods_price: String = "", //商品总额
    var list: ArrayList<OrderDetailListBean> = arrayListOf(),
    val master_id: String = "",
    val order_amount: String = "", //实际订单支付金额
    val service_fee: String = "", //手续费
    val service_id: Any = Any(),
    val shipping_price: String = "", //运费
    val total_amount: String = "" //合计

)
