/*
 * An ad record with six string fields, all defaulting to empty text.
 */
package com.torririo.app.bean

data class Ad(
    val ad_code: String = "",
    val ad_id: String = "",
    val ad_link: String = "",
    val ad_name: String = "",
    val orderby: String = "",
    val pid: String = ""
) {
    /**
     * Wraps every value in single quotes, so an empty field prints as ''.
     */
    override fun toString(): String {
        return "Ad(ad_code='$ad_code', ad_id='$ad_id', ad_link='$ad_link', ad_name='$ad_name', orderby='$orderby', pid='$pid')"
    }
}
