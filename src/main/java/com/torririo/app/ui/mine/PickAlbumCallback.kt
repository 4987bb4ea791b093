/*
 * Receives the album result started by AvatarPickerListener and hands the picked URIs, with the
 * listener's tempFile, to the activity's uploadAvatar; failure and cancel are ignored.
 */
package com.torririo.app.ui.mine

import android.net.Uri

import com.sl.utakephoto.exception.TakeException

import com.sl.utakephoto.manager.ITakePhotoResult

/**
 * @see AvatarPickerListener
 */
class PickAlbumCallback(private val listener: AvatarPickerListener) : ITakePhotoResult {
    override fun takeSuccess(uriList: List<Uri>) {
        // tempFile is the file behind the compression target URI, not one of the picked URIs, so
        // uploadAvatar gets both.
        listener.activity.uploadAvatar(uriList, listener.tempFile)
    }

    override fun takeFailure(ex: TakeException) {
    }

    override fun takeCancel() {
    }

}
