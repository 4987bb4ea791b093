/*
 * Holds one comment record, mostly as strings, and tags it with a fixed item type for a multi-type
 * list adapter; the time, parent id and like fields are mutable so they can change in place.
 */
package com.torririo.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Every field has a default, so a record missing keys still builds.
 */
data class ChildComment(
    var add_time: String = "",
    val comment_id: String = "",
    var p_comment_id: String = "",
    val head_pic: String = "",
    val content: String = "",
    val deliver_rank: String = "",
    val email: String = "",
    val goods_id: String = "",
    val goods_rank: String = "",
    val img: String? = null,
    val ip_address: String = "",
    val is_anonymous: String = "",
    val is_show: String = "",
    val order_id: String = "",
    val parent_id: String = "",
    val rec_id: String = "",
    val service_rank: String = "",
    val sort: String = "",
    val user_id: String = "",
    val username: String = "",
    var zan_num: String = "",
    var zan_userid: String = "",
    var total: Int = 0
) : MultiItemEntity {
    /**
     * Always 6, so every ChildComment uses the layout the adapter registers for type 6.
     */
    override val itemType: Int
        get() = 6
}
