/*
 * Holds one category record whose fields are all strings defaulting to empty, plus a mutable
 * boolean flag.
 */
package com.torririo.app.bean

/**
 * The generated equals and hashCode include check, so changing check changes equality and the
 * hash.
 */
data class ReleaseCategoryBean(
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
    var check: Boolean = false
)
