/*
 * Holds one comment record, with its nested child comments, as an entry for a multi-item adapter
 * list; every instance reports the same item type whatever its fields hold.
 */
package com.torririo.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Every field has a default, so an instance can be built with no arguments. The var fields, such
 * as zan_num, child_comment_count and unread, can change after creation.
 */
data class EvaluationListBean (
    val add_time: String = "",
    val comment_id: String = "",
    val content: String = "",
    val deliver_rank: String = "",
    val email: String = "",
    val goods_id: String = "",
    val goods_rank: String = "",
    val head_pic: String = "",
    val img: Any? = null,
    var child_comment_count: Int = 0,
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
    val nickname: String = "",
    var zan_num: String = "",
    var zan_userid: String = "",
    var points: String = "",
    var total_size:Int = 0,
    var goods_img:String = "",
    val child_comment: List<ChildComment> = emptyList(),
    var type: Int = 0,
    var comment_content:String? = null,
    var p_name:String? = null,
    var moments_id:String? = null,
    var unread:Boolean = false,
): MultiItemEntity {
    /**
     * itemType is fixed at 3, not taken from the type field, so changing type never changes which
     * layout the adapter picks.
     */
    override val itemType: Int
        get() = 3
}
