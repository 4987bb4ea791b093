/*
 * Shop header row for a multi-type list adapter.
 */
package com.torririo.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class DetailShopTile(
        var shop_name: String="",
        var head_pic: String="",//logo
        var sale_points: String="",
        var activity_type: String="0"
) :MultiItemEntity{
    /**
     * Constant 4 picks this row's layout in the adapter.
     */
    override val itemType: Int get() {
        return 4
    }
}
