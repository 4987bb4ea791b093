package com.torririo.app.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** The WeChat user's profile that a WeChat login hands to the server (and on to BindPhoneActivity). */
@Parcelize
data class WXBean(
    val openid: String = "",
    val nickname: String = "",
    val sex: Int = 0,
    val headimgurl: String = "",
    val unionid: String = ""
) : Parcelable

/** The server's answer to a WeChat login whose account is bound: the token. */
data class WXLoginBean(
    val status: Int = 0,
    val data: TokenDataBean? = null
)
