/*
 * Sorts shipping types in ascending order of delivery_type parsed as an Int; text that will not
 * parse counts as 0, so "abc" ties with "0".
 */
package com.torririo.app.ui.buy

import com.torririo.app.bean.ShippingTypeBean

class DeliveryTypeComparator : Comparator<ShippingTypeBean> {
    override fun compare(p0: ShippingTypeBean?, p1: ShippingTypeBean?): Int {
        return compareValues(
            p0!!.delivery_type.toIntOrNull() ?: 0, p1!!.delivery_type.toIntOrNull() ?: 0
        )
    }
}
