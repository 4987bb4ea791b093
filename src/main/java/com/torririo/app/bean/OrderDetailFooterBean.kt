/*
 * Carries an order's footer amounts and notes as strings, each defaulting to empty, so it can be
 * built with no arguments for a multi-item list.
 */
package com.torririo.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class OrderDetailFooterBean(
    val total_amount: String = "", //合计
    val user_note: String = "", //用户备注留言
    val order_id: String = "",
    val discount: String = "", //折扣
    val invoice_title: String = "", //发票抬头
    val coupon_price: String = "", //优惠券折扣金额
    val shipping_price: String = "" //运费

) : MultiItemEntity {
    /**
     * The fixed value 3 tells the adapter which layout this row uses.
     */
    override val itemType: Int get() {
        return 3
    }
}
