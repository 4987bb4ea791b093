/*
 * Models a top-level comment as a multi-item list entry, carrying its author, content, like counts
 * and an optional mutable list of second-level replies.
 */
package com.torririo.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CommentsFirstBean(
	val add_time: String,
	var child: ArrayList<CommentsSecondBean>? = ArrayList(),
    val comment_content: String,
    val comment_id: String,
    val comment_remark: String = "",
    val head_pic: String?,
    val is_delete: String = "",
    val is_read: String = "",
    val moments_id: String?,
    val nickname: String?,
    val p_name: String = "",
    val firstshow: String = "0",
    val pid: String = "",
    val status: String = "",
    val user_id: String?,
    var like_sum: Int = 0,
    var liked: Int = 0,
    var childcount: Int = 0,
    val users:Users=Users()
):MultiItemEntity{
		/**
		 * The fixed type 0 marks every top-level comment row, while the line bean uses 2.
		 */
		override val itemType: Int get() = 0
}
