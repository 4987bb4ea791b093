package com.torririo.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class ArticleTitlePersonalBean : MultiItemEntity {
    /**
     * View type 1 marks the personal title row; it must differ from 2 and 3.
     */
    override fun getItemType(): Int {
        return 1
    }
}
