/*
 * Pairs delivery states with status codes and labels; codes repeat across entries, so a code alone
 * does not identify one state.
 */
package com.torririo.app.bean

enum class MerchandiseStatus(val status: String, val value: String) {
    CONFIRM_GOODS("1","确认收货"),
    WAITING_MERCHANT_DELIVERY("0","等待商家发货"),
    CONFIRM_DELIVERY("0","确认发货"),
    DELIVERED_WAITING_SIGN_FOR("1","等待买家签收")
}
