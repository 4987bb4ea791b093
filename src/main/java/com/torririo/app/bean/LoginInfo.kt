/*
 * Holds mutable login state: nullable token and deviceId start empty, and isLogin starts false.
 */
package com.torririo.app.bean

class LoginInfo(

    var token: String? = "",

    var isLogin: Boolean = false,

    var deviceId: String? = ""
)
