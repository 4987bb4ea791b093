/*
 * Carries no data; it only marks a list row as item type 1.
 */
package com.torririo.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class ArticleTitlePersonalBean : MultiItemEntity {
    override val itemType: Int get() {
        return 1
    }
}
