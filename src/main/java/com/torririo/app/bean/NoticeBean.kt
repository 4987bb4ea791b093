package com.torririo.app.bean

/** One page of `api/user/message_notice/`: the notices of one type. */
data class NoticeBean(
    val list: MutableList<NoticeItemBean> = mutableListOf()
)
