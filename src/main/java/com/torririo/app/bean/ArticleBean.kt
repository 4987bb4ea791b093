/*
 * Holds one article that scrolls in a marquee as its title and shows as list item type 3.
 */
package com.torririo.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import com.sunfusheng.marqueeview.MarqueeItem

data class ArticleBean(
    val add_time: String,
    val article_id: String,
    val author: String,
    val cat_id: String,
    val publish_time: String,
    var title: String,
    var content: String?,
    var status: Int = 0
) : MarqueeItem, MultiItemEntity {
    override fun marqueeMessage(): CharSequence = title

    /**
     * Differs from the 1 and 2 returned by the title header beans.
     */
    override val itemType: Int get() {
        return 3
    }
}
