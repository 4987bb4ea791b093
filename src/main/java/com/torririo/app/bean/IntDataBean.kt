/*
 * Holds a status code, a message and an integer payload, defaulting to zero and empty.
 */
package com.torririo.app.bean

data class IntDataBean(
    val status: Int =0 ,
    val message: String = "",
    val data: Int = 0
)
