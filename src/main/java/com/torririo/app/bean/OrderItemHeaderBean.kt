/*
 * Holds a shop's heading row for an order (name, picture, activity type) as list item type 2.
 */
package com.torririo.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class OrderItemHeaderBean(
    var shop_name: String?,
    var head_pic: String?,
    var activity_type: String?,
    var shop_id: String? = ""
) : MultiItemEntity {
    override val itemType: Int get() = 2
}
