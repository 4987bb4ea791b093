/*
 * Bundles seven required strings and an Int timestamp, none with defaults.
 */
package com.torririo.app.bean

data class AppResponse(
    val appid: String,
    val noncestr: String,
    val `package`: String,
    val packagestr: String,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val timestamp: Int
)
