/*
 * Holds one category record in which every field is text and defaults to an empty string when left
 * out of the constructor.
 */
package com.torririo.app.bean

/**
 * Only cate_font_color accepts null; the other twelve fields are non-null strings.
 */
data class CategoryNewBean(
    val cat_group: String = "",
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
    val sort_order: String = "",
    val cate_font_color: String? = ""
)
