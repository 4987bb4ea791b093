package com.app.common.dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.lang.ref.WeakReference

/**
 * A DialogFragment whose dialog reaches it only through a weak reference, so a cancel or dismiss
 * message still queued after the fragment is gone does not keep it alive.
 */
open class AvoidLeakedDialogFragment : DialogFragment() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val fragment = WeakReference(this)
        // Set after super so these take the place of the listeners DialogFragment puts on its
        // dialog. Once the fragment is collected, the event is dropped.
        dialog?.setOnCancelListener { fragment.get()?.onCancel(it) }
        dialog?.setOnDismissListener { fragment.get()?.onDismiss(it) }
    }
}
