/*
 * Holds four lists of image strings and makes them Parcelable: writeToParcel writes the lists in a
 * fixed order, and the nested Creator reads them back in that same order.
 */
package com.torririo.app.bean

import android.os.Parcel
import android.os.Parcelable
import app.annotations.ClassMarker

@ClassMarker
data class Imgs(
    val business_lisence: List<String> = listOf(),
    val charge_id_back: List<String> = listOf() ,
    val charge_id_front: List<String> = listOf(),
    val design_case: List<String> = listOf()
) :Parcelable {

    override fun describeContents(): Int = 0

    /**
     * A parcel stores no field names, so createFromParcel must read the lists in exactly this
     * order; swapping two lines here would swap those lists when rebuilt.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(business_lisence)
        parcel.writeStringList(charge_id_back)
        parcel.writeStringList(charge_id_front)
        parcel.writeStringList(design_case)
    }

    /**
     * createStringArrayList returns a nullable list, so a null list written to the parcel is
     * rebuilt as an empty list.
     */
    class Creator : Parcelable.Creator<Imgs> {
        override fun createFromParcel(parcel: Parcel): Imgs {
            return Imgs(
                parcel.createStringArrayList() ?: listOf(),
                parcel.createStringArrayList() ?: listOf(),
                parcel.createStringArrayList() ?: listOf(),
                parcel.createStringArrayList() ?: listOf()
            )
        }

        override fun newArray(size: Int): Array<Imgs?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Imgs> = Creator()
    }
}
