/*
 * Wraps one shop record with a numeric status and a message.
 */
package com.torririo.app.bean

data class MarketShopInfoDataBean(
    var status: Int = 0,
    var message: String = "",
    val data: MarketShopInfoBean = MarketShopInfoBean()
)
