/*
 * Private string keys for an order's SN, order type and page index.
 */
package app.order

/**
 * 订单相关字符串常量
 */
object OrderKeys {
    private const val ORDER_SN_KEY = "param1"
    private const val ORDER_TYPE_KEY = "param2"
    private const val PAGE_INDEX_KEY = "param3"
}
