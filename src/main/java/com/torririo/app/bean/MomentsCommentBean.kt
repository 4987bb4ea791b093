/*
 * Carries one comment on a moment as Parcelable data, with empty-string defaults and some nullable
 * fields, and serves as a MultiItemEntity for a multi-type list adapter.
 */
package com.torririo.app.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MomentsCommentBean(
    val add_time: String = "",
    val comment_content: String = "",
    val comment_id: String = "",
    var comment_remark: String? = "",
    var is_delete: String = "",
    var is_read: String = "",
    var moments_id: String? = "",
    var p_name: String = "",
    var pid: String = "",
    var nickname: String? = "",
    var head_pic: String? = "",
    var user_id: String? = ""
) : Parcelable, MultiItemEntity {
    /**
     * Always 1 for every instance, whatever its fields hold, so an adapter keyed on item type
     * treats all comments alike.
     */
    override val itemType: Int
        get() = 1

}
