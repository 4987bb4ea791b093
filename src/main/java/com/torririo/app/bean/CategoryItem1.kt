/*
 * Models one expandable first-level category. It is a BaseExpandNode, so an adapter can expand or
 * collapse it, and Parcelable, so it can travel in a Parcel. writeToParcel and createFromParcel
 * must keep the same field order, storing the child list as a count followed by that many
 * CategoryItem2 parcelables. Expansion state and childNode are not written, so a restored item
 * comes back collapsed with no tree children.
 */
package com.torririo.app.bean

import android.os.Parcel
import android.os.Parcelable
import app.annotations.ClassMarker
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

@ClassMarker
data class CategoryItem1(
    val cat_group: String = "",
    val commission_rate: String = "",
    var child: ArrayList<CategoryItem2> = arrayListOf(),
    val id: String = "",
    val image: String = "",
    val is_hot: String = "",
    val is_show: String = "",
    val level: String = "",
    val mobile_name: String = "",
    val name: String = "",
    val parent_id: String = "",
    val parent_id_path: String = "",
    val sort_order: String = "",
    var choose: Boolean = false
) : BaseExpandNode(), Parcelable {
    /**
     * Each new instance, including one rebuilt from a Parcel, starts collapsed.
     */
    init {
        this.isExpanded = false
    }

    /**
     * Kept apart from child: the node reports no tree children until this is assigned.
     */
    override var childNode: MutableList<BaseNode>? = null
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(cat_group)
            writeString(commission_rate)
            // The size goes first so the reader knows how many parcelables follow; for example,
            // two children write 2 and then two items.
            writeInt(child.size)
            child.forEach { parcel.writeParcelable(it, 0) }
            writeString(id)
            writeString(image)
            writeString(is_hot)
            writeString(is_show)
            writeString(level)
            writeString(mobile_name)
            writeString(name)
            writeString(parent_id)
            writeString(parent_id_path)
            writeString(sort_order)
            // The Boolean is stored as 1 or 0 and is read back as readInt() != 0.
            writeInt(if (choose) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CategoryItem1> {
        override fun createFromParcel(parcel: Parcel): CategoryItem1 {
            with(parcel) {
               return  CategoryItem1(
                   readString()!!,
                    readString()!!,
                    readInt().let { count ->
                        ArrayList<CategoryItem2>(count).also { list ->
                            repeat(count) {
                                // The CategoryItem2 class loader lets the Parcel find the class
                                // when it recreates each child.
                                list.add(
                                    parcel.readParcelable<CategoryItem2>(CategoryItem2::class.java.classLoader)!!
                                )
                            }
                        }
                    },
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt() !=0
                )
            }
        }

        override fun newArray(size: Int): Array<CategoryItem1?> {
            return arrayOfNulls(size)
        }
    }
}
