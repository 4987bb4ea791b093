/*
 * Holds a moment id as a multi-type list entry whose item type is always 2.
 */
package com.torririo.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MomentsLineBean(
    val moments_id: String? = ""
):MultiItemEntity {
    override val itemType: Int
        get() = 2
}
