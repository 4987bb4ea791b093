/*
 * Pairs each order or refund state's status code with its Chinese label. APPLY_REFUND_MONEY and
 * APPLY_REFUND_GOODS share code "0", so a code alone cannot identify one entry.
 */
package app.order2

/**
 * @description 订单及退货退款状态枚举
 */
enum class OrderStatus(val status: String, val value: String) {
    APPLY_REFUND_MONEY("0", "申请退款"),
    APPLY_REFUND_GOODS("0", "申请退货"),
    COMMIT_REFUND("1", "已提交退货申请"),
    MERCHANT_AGREE("2", "商家同意退货,请尽快将商品寄回"),
    REFUSE_REFUND("3", "退货申请被商家拒绝"),
    REFUND("5", "退货"),
    PAYED("PAYED", "已付款"),
    WAITING_PAY("WAITPAY", "待支付"),
    FINISH("FINISH", "已完成"),
    WAITING_CONFIRMED("WAITCCOMMENT", "待确认"),
    ALL_ORDER("ALLORDER", "所有订单"),
}
