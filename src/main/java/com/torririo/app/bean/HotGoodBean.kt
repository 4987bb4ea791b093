/*
 * Wraps one HotGood with a mutable status code and message text.
 */
package com.torririo.app.bean

data class HotGoodBean(
    var status: Int = 0,
    var message: String = "",
    val data: HotGood = HotGood()
)
