/*
 * A single shared observer that shows the msg of each posted ServerException through ToastUtils.
 */
package com.torririo.app.ui.release

import androidx.lifecycle.Observer
import com.torririo.lib_common.net.ServerException
import app.common.support.ToastUtils

object ErrorObserver : Observer<ServerException> {
    override fun onChanged(exception: ServerException) {
        ToastUtils.show(exception.msg)
    }
}
