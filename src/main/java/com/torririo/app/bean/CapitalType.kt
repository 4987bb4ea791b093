package com.torririo.app.bean

/** Which money records `api/user/recharge` lists (its `type` query): every change of the balance, or income from friends. */
enum class CapitalType(val type: Int) {
    /**
     * The type value, not the ordinal, is what the query sends, so reordering entries changes
     * nothing on the wire.
     */
    CAPITAL_CHANGE(0),
    CAPITAL_SHARE(1),
}
