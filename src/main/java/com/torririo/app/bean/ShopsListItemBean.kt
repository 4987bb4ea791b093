/*
 * Groups one shop's cart items with that shop's id, name and display fields, and every property
 * has a default so any missing value comes out empty.
 */
package com.torririo.app.bean

data class ShopsListItemBean(
                             val goodlist: List<ShoppingCartBean> = emptyList(),
                             val shop_id: String = "",
                             val shop_name: String = "",
                             val can_invoiced: String = "",
                             var head_pic: String? = "",
                             var activity_type: String? = "",
                             var national_sales: String? = "",
)
