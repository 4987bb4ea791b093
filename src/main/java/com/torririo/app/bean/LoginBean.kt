/*
 * Holds a login token and integer timeout, which default to empty and zero.
 */
package com.torririo.app.bean

data class LoginBean(
    val time_out: Int = 0,
    val token: String = ""
)
