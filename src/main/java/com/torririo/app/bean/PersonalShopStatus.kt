/*
 * Maps the two shop states to the string codes "0" and "1".
 */
package com.torririo.app.bean

enum class PersonalShopStatus(val status: String) {
    WAITING("0"),
    PASSED("1"),
    ;
}
