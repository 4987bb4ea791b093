/*
 * Holds head_pic, nickname and user_id, each an empty string by default.
 */
package com.torririo.app.bean

data class Users(
    val head_pic: String = "",
    val nickname: String = "",
    val user_id: String = ""
)
