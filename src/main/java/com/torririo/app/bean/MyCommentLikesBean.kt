/*
 * Plain data holder for one comment or like entry. Every field has a default, so it builds with no
 * arguments, and list and img stay null unless supplied.
 */
package com.torririo.app.bean

data class MyCommentLikesBean(
    val goods_img: String = "",
    val zan_num: String = "",
    var add_time: String = "",
    val goods_id: String = "",
    var user_id: String = "",
    var first_username: String = "",
    var first_header_pic: String = "",
    val list: List<MyCommentLikesItemBean>? = null,
    val img: List<LikeItemBean>? = null,
    var type: Int = 0,
    var moments_id: String = "",
    var comment_id: String = "",
    var dynamicImg: String = "",
    var unread:Boolean =false

)
