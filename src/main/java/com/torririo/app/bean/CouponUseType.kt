/*
 * Maps each coupon scope (general, goods, category or merchant) to its string code.
 */
package com.torririo.app.bean

enum class CouponUseType(val type: String) {
    /**
     *通用
     */
    GENERAL("0"),

    /**
     * 指定商品
     */
    SPECIFY_GOODS("1"),

    /**
     * 指定分类
     */
    SPECIFY_CATEGORY("2"),

    /**
     * 指定商家
     */
    SPECIFY_MERCHANTS("3");

}
