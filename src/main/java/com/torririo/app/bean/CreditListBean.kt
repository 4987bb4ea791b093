/*
 * One credit record holding its ids, an operation description, re_change and op_time as strings.
 */
package com.torririo.app.bean

data class CreditListBean(
        val id: String = "",
        val user_id: String = "",
        val op_desc: String = "",
        val re_change: String = "",
        val op_time: String = ""

)
