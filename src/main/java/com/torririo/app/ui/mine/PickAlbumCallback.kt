package com.torririo.app.ui.mine

import android.net.Uri

import com.sl.utakephoto.exception.TakeException

import takephoto.TakeCallback

/**
 * @see AvatarPickerListener
 */
class PickAlbumCallback(private val listener: AvatarPickerListener) : TakeCallback {
    /**
     * This works like TakeCameraCallback: it uploads from uriList and passes tempFile on. Failures
     * and cancellations are ignored without any message.
     */
    override fun onSuccess(uriList: List<Uri>) {
        listener.activity.uploadAvatar(uriList, listener.tempFile)
    }

    override fun onFailure(ex: TakeException) {
    }

    override fun onCancel() {
    }

}
