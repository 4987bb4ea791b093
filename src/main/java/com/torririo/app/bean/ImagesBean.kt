/*
 * Has Image's fields in another order, and is Serializable for Java serialization.
 */
package com.torririo.app.bean

import java.io.Serializable

data class ImagesBean(
    val img_id: String = "",
    val goods_id: String = "",
    val image_url: String = ""
) : Serializable
