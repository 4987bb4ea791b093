/*
 * Models a like on a moment, with a read flag, a like id, a moment id and an optional user id, and
 * lets it be passed through an Android Parcel. The Parcel constructor and writeToParcel must
 * handle the fields in the same order, and CREATOR rebuilds each instance through that
 * constructor.
 */
package com.torririo.app.bean

import android.os.Parcel
import android.os.Parcelable
import app.annotations.ClassMarker

/**
 * 朋友圈点赞实体类
 */
@ClassMarker
data class MomentsLikeBean(
    val is_read: String = "",
    val like_id: String = "",
    val moments_id: String = "",

    var user_id: String? = ""
) : Parcelable {
    /**
     * The first three reads use !!, so a null string in those slots throws, while user_id may come
     * back null.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(is_read)
        writeString(like_id)
        writeString(moments_id)
        writeString(user_id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MomentsLikeBean> =
            object : Parcelable.Creator<MomentsLikeBean> {
                override fun createFromParcel(source: Parcel): MomentsLikeBean =
                    MomentsLikeBean(source)

                override fun newArray(size: Int): Array<MomentsLikeBean?> =
                    arrayOfNulls(size)
            }
    }
}
