package com.torririo.app.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

// Parcel support (writeToParcel, describeContents, CREATOR) is generated from the annotation
@Parcelize
data class ApplyCorpInfoBean(
    val add_time: String = "",
    val brief_name: String = "",
    val bt_valid_end: String = "",
    val bt_valid_start: String = "",
    val business_lisence: String = "",
    val charge_id_back: String = "",
    val charge_id_front: String = "",
    val charge_mobile: String = "",
    val charge_name: String = "",
    val city_id: String = "",
    val corp_address: String = "",
    val corp_desc: String = "",
    val corp_id: String = "",
    val corp_name: String = "",
    val corp_status: String = "",
    val deleted: String = "",
    val district_id: String = "",
    val ib_timestamp: String = "",
    val id_period_valid: String = "",
    val imgs: Imgs = Imgs(),
    val province_id: String = "",
    val shop_zip: String = "",
    val slogan: String = "",
    val spread_mobile: String = "",
    val spread_type: String = "",
    val tax_num: String = "",
    val step:Int = 0,
    val user_id: String = "",
    val user_name: String = "",
    val work_end_time: String = "",
    val work_start_time: String = ""

):Parcelable
