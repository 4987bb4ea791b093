/*
 * Holds one application record as strings, each defaulting to empty so the class can be built with
 * no arguments.
 */
package com.torririo.app.bean

/**
 * Ids, timestamps and the deleted field are all kept as text, not numbers.
 */
data class ApplyConvoyInfoBean(
    val add_time: String = "",
    val apply_corp_name: String = "",
    val apply_mobile: String = "",
    val city_id: String = "",
    val corp_address: String = "",
    val address: String = "",
    val corp_id: String = "",
    val deleted: String = "",
    val district_id: String = "",
    val ib_timestamp: String = "",
    val id: String = "",
    val province_id: String = "",
    val user_id: String = "",
    val user_name: String = ""
)
