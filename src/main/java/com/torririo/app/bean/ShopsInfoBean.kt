/*
 * Holds one shop's record as string fields covering identity, contact, coordinates, region,
 * status, invoicing, delivery exemption and promotion, and implements Parcelable so it can travel
 * in Android Intents and Bundles. Three helpers build display addresses from province, city and
 * district, with city left out when it equals province, and optionally add the street address.
 * writeToParcel and the Parcel constructor must handle all 24 fields in the same order, because
 * fields are read back purely by position.
 */
package com.torririo.app.bean

import android.os.Parcel
import android.os.Parcelable
import app.annotations.ClassMarker
import app.common.support.EmptyChecker

@ClassMarker
data class ShopsInfoBean(
    val category_id: String? = "",
    var latitude: String = "",
    var longitude: String = "",
    var shop_address: String = "",
    var shop_id: String = "",
    var shop_name: String = "",
    var shop_phone: String = "",
    var shop_status: String = "",
    var user_id: String = "",
    var user_name: String = "",
    var province: String? = "",
    var city: String? = "",
    var district : String? = "",
    var city_id: String = "",
    var can_invoiced: String? = "",
    var backimg: String? = "",
    var exemption: String? = "",
    var exemption_distance: String? = "",
    val activity_type: String = "0",
    val act_discount: String = "0",
    val notice: String? = "",
    var shop_logo_img: String? = "",
    var market_name: String? = "",
    var national_sales: String? = ""
) : Parcelable {

    /**
     * Gives the region text only. For example, province "P", city "P" and district "D" give "PD",
     * while city "C" gives "PCD".
     */
    fun addressResult(): String {
        return StringBuffer()
            .append(province ?: "")
            .append(if (province == city) "" else city)
            .append(district ?: "")
            .toString()
    }


    /**
     * Same region prefix as addressResult, followed directly by shop_address with no separator.
     */
    fun addressResultAndAddress(): String {
        return StringBuffer()
            .append(province ?: "")
            .append(if (province == city) "" else city)
            .append(district ?: "")
            .append(shop_address)
            .toString()
    }

    // The bare shop address is used only when a category is set and the shop status is "1";
    // otherwise the region is put in front of it.
    fun addressDetailResult(): String {
        // An empty category_id or any status other than "1" takes the prefixed branch.
        return if (EmptyChecker.isEmptyText(category_id) || shop_status != "1") {
            StringBuffer()
                .append(province ?: "")
                .append(if (province == city) "" else city)
                .append(district ?: "")
                .append(shop_address)
                .toString()
        } else {
            shop_address
        }
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them. The !! on non-null fields
     * throws if the parcel holds null at that position, so a non-null field must always be written
     * as a non-null string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Zero means the parcel holds no file descriptors, which fits since every field is a string.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adding, removing or reordering a write here requires the same change in the Parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category_id)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(shop_address)
        parcel.writeString(shop_id)
        parcel.writeString(shop_name)
        parcel.writeString(shop_phone)
        parcel.writeString(shop_status)
        parcel.writeString(user_id)
        parcel.writeString(user_name)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(district)
        parcel.writeString(city_id)
        parcel.writeString(can_invoiced)
        parcel.writeString(backimg)
        parcel.writeString(exemption)
        parcel.writeString(exemption_distance)
        parcel.writeString(activity_type)
        parcel.writeString(act_discount)
        parcel.writeString(notice)
        parcel.writeString(shop_logo_img)
        parcel.writeString(market_name)
        parcel.writeString(national_sales)
    }

    /**
     * The companion is named CREATOR because Android looks up a Parcelable's creator by that field
     * name.
     */
    companion object CREATOR : Parcelable.Creator<ShopsInfoBean> {
        override fun createFromParcel(parcel: Parcel): ShopsInfoBean {
            return ShopsInfoBean(parcel)
        }

        /**
         * Fills the array with nulls, and the Parcel framework then fills in the elements.
         */
        override fun newArray(size: Int): Array<ShopsInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
