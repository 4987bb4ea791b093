package com.torririo.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 二级评论
 */
data class CommentsSecondBean(
    var first_comment_id: String,//string 第一次评论的id
    val add_time: String,//string 添加时间
    val comment_content: String,//string 评论内容
    val comment_id: String,//string 评论id
    val comment_remark: String = "",//string
    val head_pic: String?,//string，用户头像
    val is_delete: String = "",//string
    val is_read: String = "",//string
    val moments_id: String?,//string想圈id
    val nickname: String?,//string 用户昵称
    val p_name: String = "",//string @用户昵称
    val pid: String = "",//string 上级评论id
    val status: String = "",//string
    val user_id: String?,//string 用户id
    var like_sum: Int = 0,//点赞总数
    var liked: Int = 0,
    var childcount: Int = 0,
    val users: Users = Users(),
    var addLocal: Boolean = false
) : MultiItemEntity {
    /**
     * Every second-level comment reports item type 1 to the multi-type adapter, so it shares one
     * row layout; another item type in the same list must use a different number.
     */
    override val itemType: Int
        get() = 1
}
