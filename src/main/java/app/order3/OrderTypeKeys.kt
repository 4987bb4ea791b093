/*
 * Exposes one public string constant naming the order-type key.
 */
package app.order3

object OrderTypeKeys {
    /** 标识订单类型的键名 */
    const val ORDER_TYPE_KEY: String = "orderType"
}
