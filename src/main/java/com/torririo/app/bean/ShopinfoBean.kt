/*
 * Basic user profile fields, each defaulting to an empty string.
 */
package com.torririo.app.bean

data class ShopinfoBean(
    val head_pic: String = "",
    val nickname: String = "",
    val phone: String = "",
    val user_id: String = ""
)
