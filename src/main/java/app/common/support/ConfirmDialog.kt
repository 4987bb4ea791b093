package app.common.support

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * A yes/no question: [title] and [content], a confirm and a cancel button (their texts default to
 * 确定 and 取消); [callback] hears which one was pressed.
 */
class ConfirmDialog(
    context: Context?,
    title: String?,
    content: String?,
    confirmText: String?,
    cancelText: String?,
    cancelable: Boolean,
    private val callback: ConfirmCallback?
) : AlertDialog(context!!) {

    /**
     * This form is always cancelable. In every form, a null context throws at construction.
     */
    constructor(
        context: Context?, title: String?, message: String?, positiveText: String?, negativeText: String?,
        callback: ConfirmCallback?
    ) : this(context, title, message, positiveText, negativeText, true, callback)

    /** The form some screens use, with whether a touch outside the dialog closes it. */
    constructor(
        context: Context?, title: String?, content: String?, confirmText: String?, cancelText: String?,
        cancelable: Boolean, callback: ConfirmCallback?, canceledOnTouchOutside: Boolean
    ) : this(context, title, content, confirmText, cancelText, cancelable, callback) {
        // Runs after init. On Android's Dialog, passing true here also makes the dialog
        // cancelable, even when cancelable was false.
        setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    fun interface ConfirmCallback {
        fun onResult(result: Boolean)
    }

    init {
        // With an empty title none is set, so the dialog shows no title.
        if (!title.isNullOrEmpty()) setTitle(title)
        setMessage(content)
        setCancelable(cancelable)
        // Either button closes the dialog. Closing it by back or an outside touch calls the
        // callback with neither result.
        setButton(BUTTON_POSITIVE, if (confirmText.isNullOrEmpty()) "确定" else confirmText) { _, _ ->
            callback?.onResult(true)
        }
        setButton(BUTTON_NEGATIVE, if (cancelText.isNullOrEmpty()) "取消" else cancelText) { _, _ ->
            callback?.onResult(false)
        }
    }
}
