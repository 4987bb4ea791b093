/*
 * Wraps a list of integer user ids in a single value.
 */
package com.torririo.app.bean

data class MultiShopInfoBean(
    val user_id: List<Int>
)
