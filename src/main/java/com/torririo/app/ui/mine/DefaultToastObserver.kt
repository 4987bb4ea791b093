/*
 * Shows each String that an observed LiveData emits as a toast, and one shared instance is
 * returned on every getInstance() call.
 */
package com.torririo.app.ui.mine

import androidx.lifecycle.Observer

import app.common.support.ToastUtils

class DefaultToastObserver : Observer<String> {
    override fun onChanged(it: String) {
        ToastUtils.show(it)
    }

    companion object {
        private val instance = DefaultToastObserver()
        fun getInstance() = instance
    }
}
