package app.order3

/**
 * 订单类型枚举。
 *
 * - [ORDER_BUY]：买入订单
 * - [ORDER_SELL]：卖出订单
 */
enum class OrderType2(val type: Int) {
    /** 买入 */
    ORDER_BUY(0),

    /** 卖出 */
    ORDER_SELL(1),
}
