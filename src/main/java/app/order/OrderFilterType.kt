/*
 * Buy and sell order filters, each with an integer type; declaration order does not follow the
 * type values.
 */
package app.order

/**
 * 表示订单过滤类型的枚举类
 */
enum class OrderFilterType(val type: Int) {
    BUY_HAS_BEAN_PAYMENT(0),
    BUY_WAIT_PAYMENT(1),
    BUY_WAIT_PAYMENT_MULTIPLE(8),
    BUY_COMPLETE(2),
    BUY_ALL(3),
    SELL_HAS_BEAN_PAYMENT(4),
    SELL_WAIT_PAYMENT(5),
    SELL_COMPLETE(6),
    SELL_ALL(7),
}
