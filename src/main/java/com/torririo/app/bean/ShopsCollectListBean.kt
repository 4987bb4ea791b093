/*
 * Carries five string fields per record, each defaulting to empty when omitted.
 */
package com.torririo.app.bean

data class ShopsCollectListBean(
    val add_time: String = "",
    val collect_id: String = "",
    val nickname: String = "",
    val user_id: String = "",
    val head_pic:  String = "",
)
