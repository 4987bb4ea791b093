/*
 * Android data class that passes its eight strings through a Parcel. writeToParcel writes them in
 * declaration order, and CREATOR rebuilds the object through the secondary constructor, which
 * reads them back in that same order. Only head_pic may be null; the other reads use !! and throw
 * if the parcel holds null there.
 */
package com.torririo.app.bean

import android.os.Parcel
import android.os.Parcelable
import app.annotations.ClassMarker

@ClassMarker
data class MyCommentLikesItemBean(
    var nickname: String = "",
    var user_id: String = "",
    var goods_id: String = "",
    var head_pic: String? = "",
    val add_time: String = "",
    val moments_id: String = "",
    val comment_id: String = "",
    val like_id: String = ""
) : Parcelable {
    /**
     * The read order must match writeToParcel exactly, because a Parcel stores values by position,
     * not by field name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nickname)
        parcel.writeString(user_id)
        parcel.writeString(goods_id)
        parcel.writeString(head_pic)
        parcel.writeString(add_time)
        parcel.writeString(moments_id)
        parcel.writeString(comment_id)
        parcel.writeString(like_id)
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyCommentLikesItemBean> {
        override fun createFromParcel(parcel: Parcel): MyCommentLikesItemBean {
            return MyCommentLikesItemBean(parcel)
        }

        override fun newArray(size: Int): Array<MyCommentLikesItemBean?> {
            return arrayOfNulls(size)
        }
    }
}
