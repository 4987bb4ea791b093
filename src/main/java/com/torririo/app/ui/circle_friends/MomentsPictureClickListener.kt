/*
 * Opens a full-screen external preview of a moment's images when one picture in the multi-picture
 * view is tapped.
 */
package com.torririo.app.ui.circle_friends

import android.app.Activity
import android.net.Uri
import android.view.View
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.torririo.app.R
import com.torririo.lib_common.widget.picture_view.MultiPictureView
import app.moments.repo.MimeTypeConfig

class MomentsPictureClickListener : MultiPictureView.OnPictureClickListener {

    /**
     * Each Uri becomes a LocalMedia whose path is its string form, and the preview starts at the
     * tapped index; the view's context must be an Activity.
     */
    override fun onPictureClick(view: View, index: Int, uris: ArrayList<Uri>) {
        val selectList = ArrayList<LocalMedia>()
        for (image in uris) {
            val localMedia = LocalMedia()
            localMedia.path = image.toString()
            selectList.add(localMedia)
        }


        PictureSelector.create(view.context as Activity)
            .themeStyle(R.style.picture_default_style)
            .setRequestedOrientation(-1)
            .isNotPreviewDownload(true)
            .imageEngine(MimeTypeConfig.create())
            .openExternalPreview(index, selectList)
    }

}
