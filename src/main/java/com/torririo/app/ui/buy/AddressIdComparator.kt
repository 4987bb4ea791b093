/*
 * Sorts address beans in ascending order of address_id converted to Long; a null bean throws at
 * the !! check.
 */
package com.torririo.app.ui.buy

import com.torririo.app.bean.AddressListBean

class AddressIdComparator : Comparator<AddressListBean> {
    override fun compare(p0: AddressListBean?, p1: AddressListBean?): Int {
        return compareValues(p0!!.address_id.toLong(), p1!!.address_id.toLong())
    }
}
