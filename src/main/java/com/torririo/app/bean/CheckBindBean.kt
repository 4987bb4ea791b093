/*
 * Holds one user's binding record as strings with empty defaults, plus five untyped fields that
 * default to null.
 */
package com.torririo.app.bean

/**
 * Only cash_alipay and realname are var, so only they can be reassigned after construction.
 */
data class CheckBindBean(
    var cash_alipay: String = "",
    val cash_unionpay: String = "",
    val email: Any? = null,
    val id: String = "",
    val idcard: Any? = null,
    val invoice_desc: Any? = null,
    val invoice_title: Any? = null,
    var realname: String = "",
    val taxpayer: Any? = null,
    val user_id: String = ""
)
