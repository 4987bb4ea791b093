/*
 * Holds one notice record that can be passed between Android components as a Parcelable generated
 * by @Parcelize; is_see and send_time_text can be changed after construction.
 */
package com.torririo.app.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every property has a default, so a no-argument constructor exists.
 */
@Parcelize
data class NoticeItemBean(
    val category: String = "",
    val deleted: String = "",
    val finished: Boolean = false,
    val home_url: String = "",
    var is_see: String = "",
    val message_id: String = "",
    val message_notice: MessageNotice = MessageNotice(),
    val mobile_url: String = "",
    val order_text: String = "",
    val rec_id: String = "",
    val send_time: String = "",
    var send_time_text: String = "",
    val start_time: Boolean = false,
    val user_id: String = ""
): Parcelable
