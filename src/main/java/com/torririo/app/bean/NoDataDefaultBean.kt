package com.torririo.app.bean

/**
 * A server reply that carries no data: status 0 is success, message is the server's text.
 */
data class NoDataDefaultBean(
    var status: Int = 0,
    var message: String = ""
)
