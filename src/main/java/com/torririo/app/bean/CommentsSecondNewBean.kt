package com.torririo.app.bean

//二级评论
data class CommentsSecondNewBean(
    val count: String,
    val list: MutableList<CommentsSecondBean>?
)
