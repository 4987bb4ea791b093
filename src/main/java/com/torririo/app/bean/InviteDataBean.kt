/*
 * Pairs a count with a mutable list of invite entries, both empty by default.
 */
package com.torririo.app.bean

data class InviteDataBean(
    val count: Int = 0,
    val list: ArrayList<InviteDataListBean> = arrayListOf()
)
