/*
 * Holds one entry's five string fields and makes it Parcelable: writeToParcel writes them in
 * declaration order, and the nested Creator reads them back positionally to rebuild the object.
 */
package com.torririo.app.bean

import android.os.Parcel
import android.os.Parcelable
import app.annotations.ClassMarker

@ClassMarker
data class InviteDataListBean(
    val id: String ="0",
    val user_id: String ="0",
    val invited: String ="0",
    val nickname: String ="0",
    val head_pic: String ="0"
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(user_id)
        parcel.writeString(invited)
        parcel.writeString(nickname)
        parcel.writeString(head_pic)
    }


    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InviteDataListBean> {
        /**
         * Each readString result is asserted non-null with !!, so a null string in the parcel
         * throws NullPointerException instead of falling back to the default.
         */
        override fun createFromParcel(parcel: Parcel): InviteDataListBean {
            return InviteDataListBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<InviteDataListBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InviteDataListBean> = Creator()
    }
}
