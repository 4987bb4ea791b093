/*
 * Parcelable title and detail pair; both default to empty strings.
 */
package com.torririo.app.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OrderDetailBean (
      val title: String = "",
      val detail: String = ""
):Parcelable
