/*
 * Models one category entry as a string-only node in an expandable tree adapter that can be passed
 * between Android components through a Parcel. writeToParcel and CREATOR.createFromParcel form a
 * pair: the fourteen constructor strings go out and come back in the same fixed order. Child nodes
 * and expansion state are never written, so an item restored from a Parcel has null childNode and
 * starts collapsed.
 */
package com.torririo.app.bean

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import app.annotations.ClassMarker
import androidx.annotation.NonNull as NonNull2
import androidx.annotation.Nullable as Nullable2

/**
 * Every property defaults to an empty string, so a no-argument instance is valid. Only parent_name
 * and parent1_name can be reassigned after construction.
 */
@ClassMarker
data class CategoryItem3(
    @NonNull2
    val cat_group: String = "",
    @NonNull2
    val commission_rate: String = "",
    @NonNull2
    val id: String = "",
    @NonNull2
    val image: String = "",
    @NonNull2
    val is_hot: String = "",
    @NonNull2
    val is_show: String = "",
    @NonNull2
    val level: String = "",
    @NonNull2
    val mobile_name: String = "",
    @NonNull2
    val name: String = "",
    @NonNull2
    val parent_id: String = "",
    @NonNull2
    val parent_id_path: String = "",
    @NonNull2
    var parent_name: String = "",
    @NonNull2
    var parent1_name: String = "",
    @NonNull2
    val sort_order: String = ""
) : BaseExpandNode(), Parcelable {

    /**
     * Starts null, so the node has no children until a list is assigned.
     */
    @Nullable2
    override var childNode: MutableList<BaseNode>? = null

    init {
        isExpanded = false
    }

    /**
     * Writes are positional: adding, removing or reordering a property requires the same change in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cat_group)
        parcel.writeString(commission_rate)
        parcel.writeString(id)
        parcel.writeString(image)
        parcel.writeString(is_hot)
        parcel.writeString(is_show)
        parcel.writeString(level)
        parcel.writeString(mobile_name)
        parcel.writeString(name)
        parcel.writeString(parent_id)
        parcel.writeString(parent_id_path)
        parcel.writeString(parent_name)
        parcel.writeString(parent1_name)
        parcel.writeString(sort_order)
    }

    /**
     * Returns 0 because only plain strings are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryItem3> {
        /**
         * Each !! throws if a read returns null, which happens when the Parcel holds fewer strings
         * than fourteen.
         */
        override fun createFromParcel(parcel: Parcel): CategoryItem3 {
            // Fields are read in the same order writeToParcel writes them
            return CategoryItem3(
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
            )
        }

        override fun newArray(size: Int): Array<CategoryItem3?> {
            return arrayOfNulls(size)
        }
    }
}
