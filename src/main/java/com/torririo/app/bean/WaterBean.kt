package com.torririo.app.bean

/** The reply to a request to "water" (promote) a goods item: status 0 is success, message the server's text. */
data class WaterBean(
    var status: Int = 0,
    var message: String = ""
)
