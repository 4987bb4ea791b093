/*
 * Holds a category with its parent id and related ids; only tempGroup and check can change after
 * construction.
 */
package com.torririo.app.bean

data class MerchantCatagory(
    val cate_name: String = "",
    val category_id: String = "",
    val ib_timestamp: String = "",
    val parent_id: String = "",
    var tempGroup: String = "",
    var check: Boolean = false,
    val relcate: List<String> = listOf()
) {
    /**
     * Leaves out tempGroup and check, so two instances that differ only in those print the same.
     */
    override fun toString(): String {
        return "MerchantCatagory(cate_name='$cate_name', category_id='$category_id', ib_timestamp='$ib_timestamp', parent_id='$parent_id', relcate=$relcate)"
    }
}
