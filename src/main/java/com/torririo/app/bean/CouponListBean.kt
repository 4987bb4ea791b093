package com.torririo.app.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A coupon as the coupon lists show it. Times are unix seconds; [requestType] is "0" unused,
 * "1" used, anything else expired. [ruleCheck], [check] and [meetConditions] are screen state.
 */
@Parcelize
data class CouponListBean(
    var id: String = "",
    var name: String = "",
    var money: String = "",
    var condition: String = "",
    var use_start_time: String = "0",
    var use_end_time: String = "0",
    var use_type: String = "",
    var deduct_type: String = "",
    var category_id: String = "",
    var goods_id: String = "",
    var seller_id: String = "",
    var rule: String = "",
    var requestType: String = "",
    var isget: Int = 0,
    var ruleCheck: Boolean = false,
    var check: Boolean = false,
    var meetConditions: Boolean = false
) : Parcelable
