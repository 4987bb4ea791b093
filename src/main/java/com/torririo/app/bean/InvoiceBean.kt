/*
 * Holds invoice details and a user id as mutable strings that all default to empty.
 */
package com.torririo.app.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so instances can be passed between Android components.
 */
@Parcelize
data class InvoiceBean(
    var invoice_title: String = "",
    var invoice_desc: String = "",
    var taxpayer: String = "",
    var invoice_phone: String = "",
    var invoice_email: String = "",
    var userid: String = ""
) : Parcelable
