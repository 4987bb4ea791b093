/*
 * Implements the picker's ImageEngine by building Glide requests through ImageLoaders. Preview
 * loads decode a bitmap first, so that its proportions can decide between the scaling long-image
 * view and the plain one. They also report the start and end of loading to the picker's callback.
 */
package app.moments.repo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.image2.ImageLoaders
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/** The image loader PictureSelector uses for its grid, folders and preview, loading through Glide. */
class MimeTypeConfig private constructor() : ImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        ImageLoaders.with(context).load(url).into(imageView)
    }

    /** A long image goes to the scaling view, any other to the plain image view. */
    override fun loadImage(
        context: Context, url: String, imageView: ImageView,
        longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?
    ) {
        // Success and failure both end with onHideLoading.
        callback?.onShowLoading()
        ImageLoaders.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                callback?.onHideLoading()
                // MediaUtils.isLongImg judges from the width and height alone.
                val isLong = MediaUtils.isLongImg(resource.width, resource.height)
                // Without a long-image view, even a long picture falls back to the plain
                // ImageView.
                if (isLong && longImageView != null) {
                    longImageView.visibility = View.VISIBLE
                    imageView.visibility = View.GONE
                    longImageView.setImage(ImageSource.bitmap(resource))
                } else {
                    // Only one of the two views is left visible.
                    longImageView?.visibility = View.GONE
                    imageView.visibility = View.VISIBLE
                    imageView.setImageBitmap(resource)
                }
            }

            // A failure only hides the loading indicator; whatever the views showed stays.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                callback?.onHideLoading()
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * Folder covers are decoded at 180 by 180 pixels and center-cropped. Grid cells below use 200
     * by 200.
     */
    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        ImageLoaders.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        ImageLoaders.with(context).load(url).override(200, 200).centerCrop().into(imageView)
    }

    companion object {
        /**
         * Created on the first create() call. The private constructor leaves create() as the only
         * way to get an engine.
         */
        private val engine by lazy { MimeTypeConfig() }

        /** The one engine every picker shares. */
        @JvmStatic
        fun create(): MimeTypeConfig = engine
    }
}
