/*
 * Item-type-1 list row with total_size defaulting to 0 and a required goods_id.
 */
package com.torririo.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class EvaluationSizeBean(
    val total_size: Int=0,
    val goods_id: String
) : MultiItemEntity {
    override val itemType: Int get() {
        return 1
    }
}
