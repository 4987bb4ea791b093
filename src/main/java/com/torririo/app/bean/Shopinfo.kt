/*
 * A user profile with points and shop address; every field defaults to an empty string.
 */
package com.torririo.app.bean

data class Shopinfo(
    val head_pic: String = "",
    val nickname: String = "",
    val phone: String = "",
    val user_id: String = "",
    val points:String="",
    val shop_address:String = ""
)
