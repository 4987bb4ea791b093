package com.torririo.app.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The logged-in user's profile as the server sends it (user info, wallet amounts).
 */
@Parcelize
data class UserBean(
    var user_id: String = "",
    var nickname: String = "",
    var head_pic: String = "",
    var mobile: String = "",
    var level: String = "",
    var province: String = "",
    var user_money: String = "0",
    var frozen_money: String = "0",
    var distribut_money: String = "0",
    var sex: String = ""
) : Parcelable
