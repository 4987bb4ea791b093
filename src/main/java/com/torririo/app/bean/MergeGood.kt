/*
 * Holds one goods record's id, name, item id and image as strings.
 */
package com.torririo.app.bean

data class MergeGood(
    val goods_id: String,
    val goods_name: String,
    val item_id: String,
    val original_img: String
)
