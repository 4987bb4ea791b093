/*
 * Carries one special service's fee details and open state as text.
 */
package com.torririo.app.bean

/**
 * Every field defaults to an empty string.
 */
data class SpecialServiceBean(
    val fee_desc: String = "",
    val fee_rate: String = "",
    val fee_type: String = "",
    val ib_timestamp: String = "",
    val id: String = "",
    val is_open: String = "", // 是否已经开启
    val service_desc: String = "",
    val service_fee: String = "",
    val service_name: String = ""
)
