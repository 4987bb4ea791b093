/*
 * Maps each order state to its string code, "0" through "3".
 */
package com.torririo.app.bean

enum class OrderType(val type: String) {
    WAIT("0"),
    RECEIVED("1"),
    FINISHED("2"),
    CANCEL("3"),
}
