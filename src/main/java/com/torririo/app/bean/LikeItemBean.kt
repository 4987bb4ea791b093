/*
 * Holds one liked item as read-only strings that are all required, with no defaults.
 */
package com.torririo.app.bean

data class LikeItemBean(
    val add_time: String,
    val ib_timestamp: String,
    val id: String,
    val image_url: String,
    val moment_id: String,
    val path: String
) {

}
