/*
 * Groups a title and image string with a HotGood list, all defaulted.
 */
package com.torririo.app.bean

data class Chengtao(
    val goods: List<HotGood> = mutableListOf(),
    val img: String = "",
    val title: String = ""
)
