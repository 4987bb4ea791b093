/*
 * Holds one ad entry as strings, each defaulting to empty.
 */
package com.torririo.app.bean

data class Ads3(val ad_code: String = "", val ad_id: String = "", val ad_link: String = "", val ad_name: String = "", val orderby: String = "", val pid: String = "")
