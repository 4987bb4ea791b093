/*
 * Wraps a response of message, integer status and required OrderResult.
 */
package com.torririo.app.bean

data class OrderBean(
        val message: String,
        val result: OrderResult,
        val status: Int
)
