/*
 * Glide request listener that puts the loaded drawable into the given ImageView, or a broken-image
 * icon on failure.
 */
package com.torririo.app.ui.circle_friends

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.torririo.app.R

class MomentsOneImageListener(
    val momentsOneImageView : ImageView
) : RequestListener<Drawable> {

    /**
     * Both callbacks return false, so Glide still delivers the result to its target as usual.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        momentsOneImageView.setImageResource(R.drawable.__picker_ic_broken_image_black_48dp)
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        return resource?.let {
            momentsOneImageView.setImageDrawable(it)

            return@let false
        } ?: false
    }

}
