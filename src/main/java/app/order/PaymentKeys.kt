/*
 * Payment keys and codes; only the result code, 3, is public.
 */
package app.order

/**
 * 支付相关常量
 */
object PaymentKeys {
    private const val PAY_ORDER_KEY = "param1"
    private const val PAY_TYPE_KEY = "param2"
    private const val PAY_REQUEST_CODE = 2
    const val PAY_RESULT_CODE = 3
}
