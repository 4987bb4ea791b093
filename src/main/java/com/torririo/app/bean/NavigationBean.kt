package com.torririo.app.bean

/** The menu of `apiv31/index/nav`: the bottom navigation entries and the top backgrounds. */
data class NavigationBean(
    val bottom: List<NavigationItemBean> = emptyList(),
    val topbg: List<Topbg> = emptyList()
)
