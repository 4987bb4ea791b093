package com.torririo.app.ui.mine

import android.net.Uri
import android.widget.Button

import java.io.File

import app.dialog.ActionSheetListener
import compress.CompressConfig
import takephoto.TakeManager
import options.TakeOptions

/**
 * Dialog点击监听
 */
class AvatarPickerListener(val activity: UserInformationActivity, private var uri: Uri, internal var tempFile: File) : ActionSheetListener {
    /**
     * Positions follow the item order set in showPhotoPicker, where 0 is the camera and 1 is the
     * album. Any other position does nothing.
     */
    override fun onItemClick(btn: Button, position: Int) {
        when (position) {
            //拍照
            0 -> {
                activity.photoPicker?.dismiss()

                // Both paths compress the image and write to the same output URI with size 500, so
                // one temp file carries the result.
                TakeManager.with(activity)
                        .openCamera()
                        .setCompressConfig(CompressConfig.Builder().enableCompress(true).build())
                        .setTakeOptions(TakeOptions.TakePhotoOptionsBuilder().setSize(500).setOutputUri(uri).build())
                        .start(TakeCameraCallback(this))
            }
            //本地相册
            1 -> {
                activity.photoPicker?.dismiss()

                TakeManager.with(activity)
                        .openAlbum()
                        .setCompressConfig(CompressConfig.Builder().enableCompress(true).build())
                        .setTakeOptions(TakeOptions.TakePhotoOptionsBuilder().setSize(500).setOutputUri(uri).build())
                        .start(PickAlbumCallback(this))
            }
        }
    }

}
