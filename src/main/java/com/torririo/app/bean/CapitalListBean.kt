/*
 * Holds one record of a change to an account balance, with its order and description; every field
 * defaults to an empty string when not passed.
 */
package com.torririo.app.bean

data class CapitalListBean(
    val log_id: String = "",
    val user_id: String = "",
    val user_money: String = "",
    val frozen_money: String = "",
    val pay_points: String = "",
    val change_time: String = "",
    val desc: String = "",
    val order_sn: String = "",
    val order_id: String = "",
)
