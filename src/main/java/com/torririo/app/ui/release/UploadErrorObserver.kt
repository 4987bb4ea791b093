/*
 * Replaces the progress text with the failure message whenever a non-null ServerException arrives,
 * and ignores nulls.
 */
package com.torririo.app.ui.release

import android.widget.TextView
import androidx.lifecycle.Observer
import com.torririo.lib_common.net.ServerException

class UploadErrorObserver(private val progressTv: TextView) :Observer<ServerException>{
    override fun onChanged(it: ServerException?) {
        it?.let {
            progressTv.text = "上传失败，点击重试"
        }
    }
}
