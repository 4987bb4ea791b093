package com.torririo.app.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.annotations.ClassMarker

@ClassMarker
@Entity(tableName = "RELEASE_PARAMETERS")
data class ReleaseParameterBean(
    @PrimaryKey(autoGenerate = true) var rPId: Int = 0,
    var parameters: String = "",
    var imgs: String = "",
    var modify: Boolean = false, //是否在编辑页面修改过
    var status: Int = RELEASE_STATUS_READY,
    var errorMsg: String? = null,
    var goods_name: String? = null

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel, so any new field has to
     * be added at the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rPId)
        parcel.writeString(parameters)
        parcel.writeString(imgs)
        // The Boolean is written as 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (modify) 1 else 0)
        parcel.writeInt(status)
        parcel.writeString(errorMsg)
        parcel.writeString(goods_name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReleaseParameterBean> = object : Parcelable.Creator<ReleaseParameterBean> {
            override fun createFromParcel(parcel: Parcel): ReleaseParameterBean {
                // The !! calls throw if the parcel holds null where parameters or imgs are
                // expected.
                return ReleaseParameterBean(rPId = parcel.readInt(),
                    parameters = parcel.readString()!!,
                    imgs = parcel.readString()!!,
                    modify = parcel.readInt() != 0,
                    status = parcel.readInt(),
                    errorMsg = parcel.readString(),
                    goods_name = parcel.readString())
            }

            override fun newArray(size: Int): Array<ReleaseParameterBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
