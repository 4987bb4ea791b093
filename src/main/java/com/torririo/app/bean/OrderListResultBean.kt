/*
 * Holds order results: a count and the orders, defaulting to zero and an empty list.
 */
package com.torririo.app.bean

data class OrderListResultBean(
    var count: Int = 0,
    val list: List<OrderListBean> = arrayListOf()
)
