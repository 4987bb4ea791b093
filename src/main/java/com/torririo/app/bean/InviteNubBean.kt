/*
 * Wraps a single integer count, zero when not supplied.
 */
package com.torririo.app.bean

data class InviteNubBean(
    val count:Int = 0
)
