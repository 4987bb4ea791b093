/*
 * Carries longitude, latitude, a type and a seller list, all of them required.
 */
package com.torririo.app.bean

data class MultipelFeePost(
    val longitude: String,
    val latitude: String,
    val type: String,
    val seller: List<String>
)
