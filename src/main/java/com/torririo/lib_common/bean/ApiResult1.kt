package com.torririo.lib_common.bean

/** The reply envelope of the endpoints that put their payload in [result] (success is status 1). */
data class ApiResult1<T>(
    var status: Int = 0,
    var message: String = "",
    var result: T? = null
)
