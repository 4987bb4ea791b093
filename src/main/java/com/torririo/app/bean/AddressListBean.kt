/*
 * Holds one address record as strings plus two flags and passes it between Android components
 * using a hand-written Parcel format. writeToParcel writes all eighteen constructor values in
 * constructor order, and Creator.createFromParcel reads them back in that same order, so the two
 * lists must change together. The class also acts as a list entry with a single item type and
 * builds display text from its region fields.
 */
package com.torririo.app.bean

import android.os.Parcel
import android.os.Parcelable
import app.annotations.ClassMarker
import com.chad.library.adapter.base.entity.MultiItemEntity

@ClassMarker
data class AddressListBean(
    var address_id: String = ""
    , var user_id: String = ""
    , var consignee: String = ""
    , var email: String = ""
    , var country: String = ""
    , var province: String = ""
    , var city: String = ""
    , var district: String = ""
    , var twon: String = ""
    , var address: String = ""
    , var zipcode: String = ""
    , var mobile: String = ""
    , var is_default: String = ""
    , var longitude: String = ""
    , var latitude: String = ""
    , var town: String? = ""
    , var check: Boolean = false
    , var initialize: Boolean = false
    ) : Parcelable, MultiItemEntity {

    /**
     * Every instance reports type 0, so a multi-type adapter puts all addresses in one view type.
     */
    override val itemType: Int get() {
        return 0
    }

    /**
     * This overrides the data-class toString and leaves out check and initialize.
     */
    override fun toString(): String {
        return "AddressListBean(address_id='$address_id', user_id='$user_id', consignee='$consignee', " +
                "email='$email', country='$country', province='$province', city='$city', " +
                "district='$district', twon='$twon', address='$address', zipcode='$zipcode', " +
                "mobile='$mobile', is_default='$is_default', longitude='$longitude', latitude='$latitude', " +
                "town='$town')"
    }

    fun addressResult():String{
        // Parts are joined with no separators, and city is dropped when it equals province. For
        // example, province "X", city "X", district "Y" gives "XY" followed by town and address.
        return "${province}${if(province==city)"" else city}$district$town$address"
    }

    fun addressResultShops():String{
        // Uses the same joining rule as addressResult but leaves off the street address.
        return "${province}${if(province==city)"" else city}$district$town"
    }

    class Creator : Parcelable.Creator<AddressListBean> {
        override fun createFromParcel(parcel: Parcel): AddressListBean {
            // Values are read in write order. The first fifteen use !!, so a null string there
            // throws. Town may come back null, and each flag is true for any non-zero int.
            return AddressListBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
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
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AddressListBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressListBean> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address_id)
        parcel.writeString(user_id)
        parcel.writeString(consignee)
        parcel.writeString(email)
        parcel.writeString(country)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(district)
        parcel.writeString(twon)
        parcel.writeString(address)
        parcel.writeString(zipcode)
        parcel.writeString(mobile)
        parcel.writeString(is_default)
        parcel.writeString(longitude)
        parcel.writeString(latitude)
        parcel.writeString(town)
        // Booleans are written as 1 or 0 to match the read side's non-zero check.
        parcel.writeInt(if (check) 1 else 0)
        parcel.writeInt(if (initialize) 1 else 0)
    }
}
