/*
 * Category tree node holding its goods and nested child categories, recursively.
 */
package com.torririo.app.bean

data class Goodslist(
    val cat_id: String = "",
    val cate_name: String = "",
    val categoods: ArrayList<HotGood> = arrayListOf(),
    val child: ArrayList<Goodslist> = arrayListOf()
)
