/*
 * Lists two levels of shop categories as a flat tree, with CategoryItem1 rows drawn by the level-1
 * provider and CategoryItem2 rows by the level-2 provider.
 */
package com.torririo.app.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.torririo.app.R
import com.torririo.app.bean.CategoryItem1
import com.torririo.app.bean.CategoryItem2

import shopcategory.ShopCategoryLevel1Provider
import shopcategory.ShopCategoryLevel2Provider

//商家管理 分类管理列表
class CategoryShopListAdapter(data: MutableList<BaseNode>) : BaseNodeAdapter(data) {
    init {
        addFullSpanNodeProvider(ShopCategoryLevel1Provider(1, R.layout.item_shop_left_layout1))
        addFullSpanNodeProvider(ShopCategoryLevel2Provider(2, R.layout.item_shop_left_layout2))
    }


    /**
     * Types 1 and 2 match the IDs passed to the providers above; any other node gets -1, which has
     * no provider.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return if (node is CategoryItem1) {
            1
        } else if (node is CategoryItem2) {
            2
        } else {
            -1
        }
    }
}
