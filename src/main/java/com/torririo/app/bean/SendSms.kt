/*
 * Gson fills msg from the JSON key "message"; data and status keep their own names.
 */
package com.torririo.app.bean

import com.google.gson.annotations.SerializedName

data class SendSms (
    @SerializedName(value = "message")
    val msg: String = "",
    val data: String = "",
    val status: Int = 0
)
