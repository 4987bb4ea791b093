/*
 * Carries one goods record as strings, serializable and typed for multi-item list adapters.
 */
package com.torririo.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class RecommedBean(
	val goods_id: String="",
	val goods_name: String="",
	val height: String="",
	val last_update: String="",
	val original_img: String="",
	val sales_sum: String="",
	val shop_price: String="",
	val store_count: String="",
	val vip_price: String?="",
	val user_id:String=""

):Serializable,MultiItemEntity{
	/**
	 * Every instance reports item type 5 to adapters.
	 */
	override val itemType: Int
		get()=5
}
