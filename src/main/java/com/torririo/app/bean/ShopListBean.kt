/*
 * Holds one shop's record as an immutable data class whose properties all have defaults, so an
 * instance can be built with no arguments. Most values are Strings defaulting to empty, including
 * latitude, longitude and the weekday fields.
 */
package com.torririo.app.bean

/**
 * The generated equals, hashCode, toString and copy use every property, including the two untyped
 * nullable Any fields, whose comparison depends on whatever objects they hold.
 */
data class ShopListBean(
        val add_time: String = "",
        val can_invoiced: String = "",
        val category_id: Any? = null,
        val categroup: Any? = null,
        val city_id: String = "",
        val deleted: String = "",
        val district_id: String = "",
        val friday: String = "",
        val head_pic: String = "",
        val latitude: String = "",
        val longitude: String = "",
        val monday: String = "",
        val province_id: String = "",
        val saturday: String = "",
        val shop_address: String = "",
        val shop_desc: String = "",
        val shop_id: String = "",
        val shop_name: String = "",
        val shop_phone: String = "",
        val shop_phone_code: String = "",
        val shop_status: String = "",
        val shop_zip: String = "",
        val shopper_name: String = "",
        val stall_num: String = "",
        val sunday: String = "",
        val suppliers_id: String = "",
        val thursday: String = "",
        val tuesday: String = "",
        val type: String = "",
        val user_id: String = "",
        val user_name: String = "",
        val wednesday: String = "",
        val work_end_time: String = "",
        val work_start_time: String = ""
)
