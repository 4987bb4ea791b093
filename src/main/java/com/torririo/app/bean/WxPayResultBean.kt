package com.torririo.app.bean

import com.google.gson.annotations.SerializedName

/** The WeChat pay order the server's getPay answers with pay_code weixin: the fields of a PayReq. */
data class WxPayResultBean(
    val appid: String? = null,
    val partnerid: String? = null,
    val prepayid: String? = null,
    @SerializedName("package")
    val packageValue: String? = null,
    val noncestr: String? = null,
    val timestamp: String? = null,
    val sign: String? = null
)
