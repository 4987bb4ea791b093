/*
 * A status code with message and result text. Status defaults to 0.
 */
package com.torririo.app.bean

import com.google.gson.annotations.SerializedName

data class AddCard(
    @SerializedName("status")
    var status: Int = 0,
    var message: String="",
    var result: String=""
) {
    /**
     * Quotes both string fields and leaves status unquoted.
     */
    override fun toString(): String {
        return "AddCard(status=$status, message='$message', result='$result')"
    }
}
