/*
 * Parcelable tag record whose check flag starts false and stays mutable, while use_count is kept
 * as a string that defaults to "0".
 */
package com.torririo.app.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MomentsLabelBean(
    val ib_timestamp: String = "",
    val id: String = "",
    val use_count: String = "0",
    val tag_name: String = "",
    val user_id: String = "",
    var check: Boolean = false
) : Parcelable
