/*
 * A type-2 list row holding load state, child count and page, keyed by a first comment id.
 */
package com.torririo.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import state.LoadState

data class CommentsLineBean(
    val first_comment_id: String = "",
    var status: LoadState = LoadState.Normal,
    var childcount: Int = 0,
    var page: Int = 0
) : MultiItemEntity {
    override val itemType: Int get() = 2
}
