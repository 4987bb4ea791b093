/*
 * Maps each coupon deduction kind to the string code it stands for.
 */
package com.torririo.app.bean

enum class CouponDeductType(val type: String) {
    /**
     * 满减
     */
    FULL_REDUCTION("0"),

    /**
     * 运费
     */
    FREIGHT("1");
}
