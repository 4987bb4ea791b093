package callback

/** How a payment ended, as WxPay reports it. */
interface PayCallback {
    fun onSuccess()

    /**
     * The message may be null, so check it before showing it.
     */
    fun onError(message: String?)

    fun onCancel()
}
