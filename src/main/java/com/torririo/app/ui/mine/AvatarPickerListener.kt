/*
 * Handles the two rows of the avatar action sheet: row 0 opens the camera and row 1 opens the
 * album, each through UTakePhoto after dismissing the activity's picker. Both use a compression
 * config whose target is the URI of the temp file. Results go to TakeCameraCallback or
 * PickAlbumCallback, which read activity and tempFile back from this listener.
 */
package com.torririo.app.ui.mine

import android.net.Uri
import android.widget.Button

import java.io.File

import app.dialog.ActionSheetListener
import com.sl.utakephoto.compress.CompressConfig
import com.sl.utakephoto.manager.UTakePhoto

/**
 * Dialog点击监听
 */
class AvatarPickerListener(val activity: UserInformationActivity, private var uri: Uri, internal var tempFile: File) : ActionSheetListener {
    override fun onItemClick(btn: Button, position: Int) {
        // Positions other than 0 and 1, such as a cancel row, fall through and do nothing.
        when (position) {
            //拍照
            0 -> {
                activity.photoPicker?.dismiss2()

                UTakePhoto.with(activity)
                        .openCamera()
                        .setCompressConfig(CompressConfig.Builder().setLeastCompressSize(500).setTargetUri(uri).create())
                        .build(TakeCameraCallback(this))
            }
            //本地相册
            1 -> {
                activity.photoPicker?.dismiss2()

                UTakePhoto.with(activity)
                        .openAlbum()
                        .setCompressConfig(CompressConfig.Builder().setLeastCompressSize(500).setTargetUri(uri).create())
                        .build(PickAlbumCallback(this))
            }
        }
    }

}
