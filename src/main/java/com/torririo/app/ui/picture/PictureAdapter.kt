/*
 * Binds one image page per item, for a RecyclerView adapter such as a ViewPager2's. The image
 * comes either from a chat message, downloaded at original size through the message SDK, or from
 * each path in the list, read from a device file or a server. Both routes decode a Bitmap through
 * the given LifecycleRequestManager into a CustomTarget. showBitmap then shows it in the zoomable
 * PhotoView or, for images MediaUtils judges long, in the subsampling view. A non-null message
 * takes precedence over the list on every position.
 */
package com.torririo.app.ui.picture

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import app.binding.toAbsoluteUri
import app.image2.ImageLoaders
import app.image2.LifecycleRequestManager

import cn.jpush.im.android.api.callback.DownloadCompletionCallback
import cn.jpush.im.android.api.content.ImageContent
import cn.jpush.im.android.api.model.Message

import com.luck.picture.lib.photoview.PhotoView
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.torririo.app.R

import com.bumptech.glide.load.engine.DiskCacheStrategy

import com.luck.picture.lib.tools.MediaUtils

import java.io.File

import com.bumptech.glide.request.target.CustomTarget

import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.ImageViewState

class PictureAdapter(
    private val string: List<String>,
    private val requestManger: LifecycleRequestManager,
    private val message: Message?,
    private val width: Int = 0
) :
    RecyclerView.Adapter<PictureAdapter.PictureViewHoder>() {

    class PictureViewHoder(view: View) : RecyclerView.ViewHolder(view) {
        val longImageView = itemView.findViewById<SubsamplingScaleImageView>(R.id.longImg)
        val imageNewView = itemView.findViewById<PhotoView>(R.id.preview_image)
        val progressBar = itemView.findViewById<ProgressBar>(R.id.picture_progress)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureViewHoder {
        return PictureViewHoder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_picture_layout,
                parent,
                false
            )
        )
    }

    /**
     * An empty list with a message gives one page and an empty list without one gives none. A list
     * of 3 with a message gives 3 pages, each showing the message image.
     */
    override fun getItemCount(): Int = if (string.isEmpty() && message != null) 1 else string.size

    override fun onBindViewHolder(holder: PictureViewHoder, position: Int) {
        message?.let {
            // The bar stays visible until the download fails or the downloaded bitmap is decoded.
            holder.progressBar?.run {
                visibility = View.VISIBLE
            }
            // The cast requires image content; any other content type throws ClassCastException
            // here.
            val imageContent = it.content as ImageContent
            // Each bind starts a new download, and the callback keeps the holder it was bound
            // with.
            imageContent.downloadOriginImage(it, DownloadCallback(imageContent, holder))
        } ?: run {
            // Load failures and clears are ignored, so a failed page shows nothing new.
            val target = object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    showBitmap(resource, holder.longImageView, holder.imageNewView)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {

                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            }

            // A path of a file on the device is loaded from it; anything else (a server's path or address) from
            // the server.
            if (File(string[position]).isFile) {
                requestManger.asBitmap().load(File(string[position])).into(target)
            } else {
                requestManger.asBitmap().load(string[position].toAbsoluteUri()).into(target)
            }
        }
    }

    /**
     * Nothing is shown when the PhotoView is null, even for a long image.
     */
    private fun showBitmap(
        resource: Bitmap,
        longImageView: SubsamplingScaleImageView,
        imageView: PhotoView?
    ) {
        imageView?.run {
            // The result of MediaUtils.isLongImg on the dimensions picks which of the two views is shown; exactly
            // one is visible afterwards.
            val eqLongImg = MediaUtils.isLongImg(resource.width, resource.height)
            imageView.visibility = if (eqLongImg) View.GONE else View.VISIBLE
            longImageView.visibility = if (eqLongImg) View.VISIBLE else View.GONE

            if (eqLongImg) {
                setupLongImage(resource, longImageView)
            } else {
                ImageLoaders.with(imageView).load(resource).into(imageView)
            }
        }
    }

    /**
     * Enables quick-scale and zoom with a 100 ms double-tap zoom. The image is set from the bitmap
     * with a starting view state of scale 0, centre (0, 0) and orientation 0.
     */
    private fun setupLongImage(bitmap: Bitmap, longImg: SubsamplingScaleImageView) {
        longImg.setQuickScaleEnabled(true)
        longImg.setZoomEnabled(true)
        longImg.setDoubleTapZoomDuration(100)
        longImg.setMinimumScaleType(2)
        longImg.setDoubleTapZoomDpi(2)
        longImg.setImage(
            ImageSource.bitmap(bitmap),
            ImageViewState(0.0f, PointF(0f, 0f), 0)
        )
    }

    /**
     * Records in the content's extras, under hasDownloaded, whether the download succeeded.
     */
    inner class DownloadCallback(
        private val imgContent: ImageContent,
        private val holder: PictureViewHoder
    ) : DownloadCompletionCallback() {
        override fun onComplete(status: Int, desc: String, file: File) {
            // Status 0 counts as success; any other status hides the progress bar and leaves the
            // page empty.
            if (status == 0) {
                imgContent.setBooleanExtra("hasDownloaded", true)
                // The downloaded file is decoded through the loader with disk cache strategy NONE,
                // then shown by BitmapTarget.
                requestManger.asBitmap().load(file).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(BitmapTarget())
            } else {
                imgContent.setBooleanExtra("hasDownloaded", false)
                holder.progressBar?.run {
                    visibility = View.GONE
                }
            }
        }

        /**
         * The progress bar is hidden only here, so it covers both the download and the decode.
         */
        inner class BitmapTarget : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                holder.progressBar?.run {
                    visibility = View.GONE
                }

                showBitmap(resource, holder.longImageView, holder.imageNewView)
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }

            override fun onLoadFailed(errorDrawable: Drawable?) {

            }
        }
    }
}
