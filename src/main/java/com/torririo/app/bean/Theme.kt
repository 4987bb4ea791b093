/*
 * Describes one category with names, image, flags, sort order and its parent links.
 */
package com.torririo.app.bean

/**
 * Numbers and flags are kept as strings, defaulting to empty.
 */
data class Theme(
    val cat_group: String = "",
    val cate_font_color: String = "",
    val commission_rate: String = "",
    val id: String = "",
    val image: String = "",
    val is_hot: String = "",
    val is_show: String = "",
    val level: String = "",
    val mobile_name: String = "",
    val name: String = "",
    val parent_id: String = "",
    val parent_id_path: String = "",
    val sort_order: String = ""
)
