/*
 * Gson-mapped result carrying status, message and result, which default to 0 and empty strings.
 */
package com.torririo.app.bean

import com.google.gson.annotations.SerializedName

data class UpdateCard(
    @SerializedName("status")
    var status: Int = 0,
    var message: String = "",
    var result: String = ""
)
