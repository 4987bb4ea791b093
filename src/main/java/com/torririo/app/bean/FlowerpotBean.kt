/*
 * Holds one flowerpot product's fields, each defaulted so an instance can be built without
 * arguments.
 */
package com.torririo.app.bean

/**
 * Only nub is var, so it alone can change after construction.
 */
data class FlowerpotBean (
        val goods_id:String = "",
        val goods_name:String = "",
        val height:String = "",
        val original_img:String = "",
        val relselected:Int = 0,
        val shop_price:String = "",
        val store_count:String = "",
        val user_id:String = "",
        var nub:Int = 0
        )
