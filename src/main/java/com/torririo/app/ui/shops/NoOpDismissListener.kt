/*
 * Does nothing when a popup closes; the rejection-reason popup uses it.
 */
package com.torririo.app.ui.shops

import android.widget.PopupWindow

internal object NoOpDismissListener : PopupWindow.OnDismissListener {
        override fun onDismiss() {}
    }
