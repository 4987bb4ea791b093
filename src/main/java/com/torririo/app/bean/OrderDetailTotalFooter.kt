/*
 * Holds the shipping name, service fee and total for a footer row; no field has a default, so all
 * three must be given.
 */
package com.torririo.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class OrderDetailTotalFooter(
    val shipping_name: String, //运费类型
    val service_fee: String, //手续费
    val total_amount: String //合计
) : MultiItemEntity {
    /**
     * Returns 4, the same type OrderFooterBean reports.
     */
    override val itemType: Int get() {
        return 4
    }
}
