/*
 * Holds one friend entry's fields as read-only strings, each defaulting to empty.
 */
package com.torririo.app.bean

data class FriendListBean (
        val nickname:String = "",
        val mobile:String = "",
        val reg_time:String = "",
        val head_pic:String = "",
        val user_id:String = "",
        val level:String = "",
)
