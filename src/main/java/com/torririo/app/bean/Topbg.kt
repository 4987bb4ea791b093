/*
 * Holds one ad entry's code, id, link, name, font_color, orderby and pid as non-null strings.
 */
package com.torririo.app.bean

data class Topbg(
    val ad_code: String,
    val ad_id: String,
    val ad_link: String,
    val ad_name: String,
    val font_color: String,
    val orderby: String,
    val pid: String
)
