/*
 * Holds a response with a status, a Message and an untyped data list.
 */
package com.torririo.app.bean

data class CalendarListBean(
    val data: List<Any>,
    val message: Message,
    val status: Int
)
