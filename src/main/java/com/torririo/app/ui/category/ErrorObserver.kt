/*
 * Shows the message of each ServerException it receives as a toast, using the application context.
 */
package com.torririo.app.ui.category

import androidx.lifecycle.Observer
import app.common.support.ToastUtils
import com.torririo.lib_common.net.ServerException
import com.torririo.lib_common.utils.Utils

object ErrorObserver : Observer<ServerException> {

    override fun onChanged(t: ServerException) {
        ToastUtils.showToast(Utils.getApp(), t.msg)
    }
}
