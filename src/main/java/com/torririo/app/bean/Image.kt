/*
 * Links an image URL and image id to a goods id; equality compares all three.
 */
package com.torririo.app.bean

data class Image(
    val goods_id: String = "",
    val image_url: String = "",
    val img_id: String = ""
)
