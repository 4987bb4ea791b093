package com.torririo.app.bean

/** One bottom navigation entry of [NavigationBean], an ad slot like [Topbg]. */
data class NavigationItemBean(
    val ad_id: String = "",
    val ad_name: String = "",
    val ad_code: String = "",
    val ad_link: String = ""
)
