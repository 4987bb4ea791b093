package callback

/** How a WeChat share ended, as WXShare reports it (imported by some screens as share.ShareListener). */
interface ShareCallback {
    fun onSuccess()

    /**
     * The error may be null, so check it before showing it.
     */
    fun onFailure(error: String?)

    fun onCancel()
}
