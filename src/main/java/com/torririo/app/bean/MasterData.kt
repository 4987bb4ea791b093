/*
 * Holds one order's summary: identifiers and amounts as strings, a count, goods names and merged
 * goods, each empty or zero by default.
 */
package com.torririo.app.bean

data class MasterData(
    val account: String = "",
    val count_num: Int = 0,
    val goods_name_list: List<String> = listOf(),
    val merge_goods: ArrayList<MergeGood> = arrayListOf(),
    val order_amount: String = "",
    val order_id: String = "",
    val order_sn: String = "",
    val total_amount: String = ""
) {
    /**
     * Lists each property, including both lists, in declaration order.
     */
    override fun toString(): String {
        return "MasterData(account=$account, count_num=$count_num, goods_name_list=$goods_name_list, merge_goods=$merge_goods, order_amount=$order_amount, order_id=$order_id, order_sn=$order_sn, total_amount=$total_amount)"
    }
}
