/*
 * Shows each posted string as a toast through ToastUtils.show.
 */
package com.torririo.app.ui.mine.myshop

import androidx.lifecycle.Observer
import app.common.support.ToastUtils

object ToastObserver : Observer<String> {
    override fun onChanged(it: String?) {
        ToastUtils.show(it)
    }
}
