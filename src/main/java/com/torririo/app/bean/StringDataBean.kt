/*
 * Wraps a single string payload with a message and numeric status.
 */
package com.torririo.app.bean

data class StringDataBean(
    val data: String = "",
    val message: String = "",
    val status: Int = 0
)
