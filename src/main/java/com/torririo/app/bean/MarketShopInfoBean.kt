/*
 * Holds one shop's listing fields as strings and lets them pass between Android components as a
 * Parcel. writeToParcel writes all twenty fields in constructor order, and the nested Creator
 * reads them back in that same order. The CREATOR field hands that Creator to the framework. A
 * Parcel stores the strings without field names, so both sequences must change together.
 */
package com.torririo.app.bean

import android.os.Parcel
import android.os.Parcelable

data class MarketShopInfoBean(
    val categroup: String? = null,
    val city_id: String = "",
    val deleted: String = "",
    val district_id: String = "",
    val goods_img: String? = null,
    val latitude: String = "",
    val longitude: String = "",
    val province_id: String = "",
    val salesroom_img: String? = null,
    var shop_address: String? = null,
    var stall_num: String? = null,
    val shop_address2: String = "",
    val shop_cate_id: String? = null,
    val shop_desc: String = "",
    val shop_id: String = "",
    val shop_name: String = "",
    val shop_phone: String = "",
    val shop_status: String = "",
    val user_id: String = "",
    val user_name: String = ""
): Parcelable {
    /**
     * Rebuilds a bean from a Parcel filled by writeToParcel, reading fields by position only.
     */
    class Creator : Parcelable.Creator<MarketShopInfoBean> {
        override fun createFromParcel(parcel: Parcel): MarketShopInfoBean {
            // Arguments go to the constructor by position, so the nth read fills the nth property.
            // Nullable properties take readString() as is. Non-null ones assert with !!, which
            // holds because writeToParcel never writes null for a non-null String property.
            return MarketShopInfoBean(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Gives the framework an empty typed array for unparcelling lists of beans.
         */
        override fun newArray(size: Int): Array<MarketShopInfoBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarketShopInfoBean> = Creator()
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write here must keep the same index as its read in createFromParcel, or later fields
     * shift into the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categroup)
        parcel.writeString(city_id)
        parcel.writeString(deleted)
        parcel.writeString(district_id)
        parcel.writeString(goods_img)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(province_id)
        parcel.writeString(salesroom_img)
        parcel.writeString(shop_address)
        parcel.writeString(stall_num)
        parcel.writeString(shop_address2)
        parcel.writeString(shop_cate_id)
        parcel.writeString(shop_desc)
        parcel.writeString(shop_id)
        parcel.writeString(shop_name)
        parcel.writeString(shop_phone)
        parcel.writeString(shop_status)
        parcel.writeString(user_id)
        parcel.writeString(user_name)
    }
}
