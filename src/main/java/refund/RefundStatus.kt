package refund

/**
 * The return/refund state of an order as the server sends it in return_status, with the text the
 * seller's order list shows for it.
 */
enum class RefundStatus(val status: String, val value: String) {
    /**
     * Status 0 shows no text. Codes jump from 3 to 5, so 4 matches no constant.
     */
    NONE_REFUND("0", ""),
    BUYER_SUBMITTED_RETURN_APPLICATION("1", "买家申请退货"),
    CONFIRM_REFUND("2", "确认退款"),
    REFUSED_RETURN_APPLICATION("3", "已拒绝退货"),
    COMPELTE_REFUND("5", "退款完成"),
}
