/*
 * Holds one category record as an expandable tree node that can also travel through a Parcel; only
 * constructor properties are parcelled, so childNode and the expanded state are not restored.
 */
package com.torririo.app.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryItem2(
    val cat_group: String = "",
    val commission_rate: String = "",
    val child: ArrayList<CategoryItem3> = arrayListOf(),
    val id: String = "",
    val image: String = "",
    val is_hot: String = "",
    val is_show: String = "",
    val level: String = "",
    val mobile_name: String = "",
    val name: String = "",
    val parent_id: String = "",
    var parent_name: String = "",
    val parent_id_path: String = "",
    val sort_order: String = "",
    var choose: Boolean = false
) :BaseExpandNode(), Parcelable {
    init {
        // Each new node starts collapsed, whatever default the base node uses.
        isExpanded = false
    }
    /**
     * Stays null until assigned, so the tree shows no children even when the child list holds
     * entries.
     */
    override var childNode: MutableList<BaseNode>? = null
}
