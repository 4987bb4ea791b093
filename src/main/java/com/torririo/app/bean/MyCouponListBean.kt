/*
 * Pairs a type string with coupon entries; both default to empty.
 */
package com.torririo.app.bean

data class MyCouponListBean(
    val type: String = "",
    val list: List<CouponListBean> = emptyList()
)
