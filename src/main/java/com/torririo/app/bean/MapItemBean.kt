/*
 * Mutable parcelable record for one map place: its address parts, title, snippet, coordinates and
 * a selection flag.
 */
package com.torririo.app.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MapItemBean(
    var province: String="",
    var city: String="",
    var district: String="",
    var township: String="",
    var snippet: String="",
    var title: String="",
    var check: Boolean=false,
    var lat: Double=0.0,
    var lng: Double=0.0
) : Parcelable
