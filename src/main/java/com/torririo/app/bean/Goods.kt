/*
 * Maps each goods item to one row of the Room table Goods, keyed by goods_id.
 */
package com.torririo.app.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Goods")
data class Goods(
        @ColumnInfo var cat_id:Int = 0,
        @PrimaryKey var goods_id:Int = 0,
        @ColumnInfo var is_on_sale:Int = 0,
        @ColumnInfo var is_virtual:Int = 0,
        @ColumnInfo var prom_id:Int = 0,
        @ColumnInfo var prom_type:Int = 0,
        @ColumnInfo var store_count:Int = 0,
        @ColumnInfo var weight:Int = 0,
        @ColumnInfo var user_id:Int = 0,
        @ColumnInfo var address_info:String = "",
        @ColumnInfo var height:String = "",
        @ColumnInfo var original_img:String = "",
        var showpot:String = "",//选中页面值
        var flowerpot:String = "",//课选择花盆名字

        )
