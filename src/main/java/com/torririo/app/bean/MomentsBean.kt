/*
 * Holds one moments feed entry with its likes, comments, images and tags, and reports list item
 * type 0 to a multi-type adapter.
 */
package com.torririo.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MomentsBean(
    val add_time: String = "",
    val head_pic: String = "",
    var likecount: Int = 0,
    var like: ArrayList<MomentsLikeBean>? = null,
    var comment: ArrayList<MomentsCommentBean>? = null,
    var commentcount: Int = 0,
    val is_delete: String = "",
    val like_sum: String = "",
    val mobile: String = "",
    val moments_content: String = "",
    var moments_id: String? = "",
    val moments_imgs: List<MomentsImgBean>? = null,
    val moments_remark: String = "",
    val nickname: String = "",
    val status: String = "",
    val user_id: String = "",
    val address: String? = "",
    val tag: List<MomentsLabelBean>? = null,
    var type: Int = 0
) : MultiItemEntity {
    /**
     * Always 0, whatever the mutable type field holds.
     */
    override val itemType: Int
        get() = 0

    /**
     * True if any like has user_id equal to userId; false when like is null or empty.
     */
    fun checkLike(userId: String?) = like?.firstOrNull{it.user_id == userId} != null

}
