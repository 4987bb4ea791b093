/*
 * Parcelable market record whose id, name, city id and add time are all held as read-only strings.
 */
package com.torririo.app.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MarketList(
    val add_time: String="",
    val city_id: String="",
    val market_id: String="",
    val market_name: String="") : Parcelable
