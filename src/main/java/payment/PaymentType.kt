package payment

/** The payment a buyer picks for an order; payCode is the pay_code the server's getPay takes. */
enum class PaymentType(val payCode: String) {
    /**
     * payCode, not the constant's name, is the value the server receives.
     */
    ZHIFUBAO("alipay"),
    WEIXIN("weixin")
}
