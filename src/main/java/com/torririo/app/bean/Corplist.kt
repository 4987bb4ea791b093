/*
 * Describes one corporation by its names, contact numbers, slogan, images, business sort, id and
 * fee, each with a default.
 */
package com.torririo.app.bean

data class Corplist(
    val brief_name: String = "",
    val charge_mobile: String = "",
    val corp_name: String = "",
    val imgs: Imgs? = Imgs(),
    val slogan: String = "",
    val spread_mobile: String = "",
    val busi_sort:String="",
    val corp_id:String="",
    val fee:Double=0.0

)
