package com.torririo.app.bean

import com.kunminx.linkage.bean.BaseGroupedItem

/** A row of a market's shop list: a category header, or a shop under its category. */
class ElemeGroupedItem : BaseGroupedItem<ElemeGroupedItem.ItemInfo> {
    /**
     * The header text is the group name that shops under it carry.
     */
    constructor(isHeader: Boolean, header: String) : super(isHeader, header)
    constructor(item: ItemInfo) : super(item)

    /**
     * shopName goes to the base as the item name, and group ties the shop to the header with the
     * same text.
     */
    class ItemInfo(
        val id: String,
        group: String,
        val shopName: String,
        val imgUrl: String,
        val address: String,
        val sellerId: String,
        val nickname: String,
        val activity_type: String
    ) : BaseGroupedItem.ItemInfo(shopName, group)
}
