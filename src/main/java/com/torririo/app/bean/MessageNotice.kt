/*
 * A message notice data class, made parcelable by hand so it can cross Android Parcels:
 * writeToParcel writes its eight strings in declaration order, and the nested Creator rebuilds an
 * instance from them.
 */
package com.torririo.app.bean

import android.os.Parcel
import android.os.Parcelable

import app.annotations.ClassMarker

@ClassMarker
data class MessageNotice(
        val message_content: String = "",
        val message_id: String = "",
        val message_title: String = "",
        val message_type: String = "",
        val mmt_code: String? = null,
        val prom_id: String = "",
        val send_time: String = "",
        val type: String = ""
) : Parcelable {

    /**
     * Changing the field order here needs the same change in Creator, or values land in the wrong
     * properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message_content)
        parcel.writeString(message_id)
        parcel.writeString(message_title)
        parcel.writeString(message_type)
        parcel.writeString(mmt_code)
        parcel.writeString(prom_id)
        parcel.writeString(send_time)
        parcel.writeString(type)
    }

    /**
     * Zero signals that the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MessageNotice> {
        override fun createFromParcel(parcel: Parcel): MessageNotice {
            // Fields are read in the order written by writeToParcel; only mmt_code may be null
            return MessageNotice(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        /**
         * Returned slots start as null for the caller to fill.
         */
        override fun newArray(size: Int): Array<MessageNotice?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageNotice> = Creator()
    }
}
