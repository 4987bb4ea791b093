/*
 * Plain data for one image of a moment, with zero and empty-string defaults.
 */
package com.torririo.app.bean

data class MomentsImgBean(
        val id: Int = 0,
        val moment_id: Int = 0,
        val add_time: String = "",
        val image_url: String = "",
        val path: String = ""
)
