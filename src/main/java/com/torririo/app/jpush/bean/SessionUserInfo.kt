package com.torririo.app.jpush.bean

import java.io.Serializable

/** The chat partner handed to ChatMsgActivity as extra "toUserInfo": backend user id, JMessage user name ("taohua_" + id) and nickname. */
data class SessionUserInfo(
    val user_id: String?,
    val username: String?,
    val nickname: String?
) : Serializable
