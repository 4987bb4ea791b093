/*
 * Holds the per-shop closing row of an order: delivery fee, invoice, coupon, remarks and money
 * amounts, for a multi-type list.
 */
package com.torririo.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class OrderItemFooterBean(
    var delivery_fee: ShoppingFee? = null,
    var invoiceBean: InvoiceBean? = null,
    var shop_id: String = "",
    var coupon: CouponListBean? = null,
    var remarks: String? = "",
    val total: String = "",
    var realMoney: Double = 0.0,
    var discount: String? = "",
    var real_fee: Double = 0.0,
    val supportInvoice: Boolean = false,
    var shopInfoBean: ShopsInfoBean? = null,
) : MultiItemEntity {
    /**
     * The fixed value 3 tells a multi-type adapter to lay this row out as a footer.
     */
    override val itemType: Int get() {
        return 3
    }
}
