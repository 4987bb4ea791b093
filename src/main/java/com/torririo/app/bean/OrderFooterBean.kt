/*
 * Holds the shipping types and times a footer row can offer; both lists are nullable but start
 * empty, and showTime starts false.
 */
package com.torririo.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class OrderFooterBean(
    var shippingType: List<ShippingTypeBean>? = emptyList(),
    var shippingTime: List<ShippingTimeBean>? = emptyList(),
    var showTime: Boolean = false
): MultiItemEntity {
    /**
     * Returns 4, the same type OrderDetailTotalFooter reports.
     */
    override val itemType: Int get() {
        return 4
    }
}
