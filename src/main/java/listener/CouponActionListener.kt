package listener

/**
 * The back action of a screen's title bar: the title bar's binding calls [onClick]. Screens name
 * their handler onBack, onBackClick, back, onAction, onCancel or onFinish; each of them is run.
 */
interface CouponActionListener {
    /**
     * All six run in this order on every click, so a screen overriding several gets each one
     * called.
     */
    fun onClick() {
        onBack()
        onBackClick()
        back()
        onAction()
        onCancel()
        onFinish()
    }

    fun onBack() {}
    fun onBackClick() {}
    fun back() {}
    fun onAction() {}
    fun onCancel() {}
    fun onFinish() {}
}
