package com.torririo.lib_common.bean

import com.torririo.lib_common.net.ServerException

/** The server's reply envelope: status and message, the payload in [data]; [exception] is not part of the JSON. */
data class ApiResult<T>(
    var status: Int = 0,
    var message: String = "",
    var code: Int = 0,
    var data: T? = null,
    @Transient var exception: ServerException? = null
)
