/*
 * Holds eight string fields: record and user ids plus sign count, time and total values.
 */
package com.torririo.app.bean

data class Message(
    val cumtrapz: String,
    val id: String,
    val sign_count: String,
    val sign_last: String,
    val sign_time: String,
    val sign_total: String,
    val this_month: String,
    val user_id: String
)
