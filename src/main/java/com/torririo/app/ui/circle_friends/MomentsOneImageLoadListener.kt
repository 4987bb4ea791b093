/*
 * Glide request listener for a moment's single image. Once the image loads, it sizes the ImageView
 * to the holder's column width and keeps the image's aspect ratio; on failure it shows a
 * broken-image icon. Both callbacks return false, so Glide still updates the target.
 */
package com.torririo.app.ui.circle_friends

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.torririo.app.R
import com.torririo.app.bean.MomentsBean
import com.torririo.app.databinding.ItemCircleFriendsLayoutBinding

class MomentsOneImageLoadListener(
    private val binding: ItemCircleFriendsLayoutBinding,
    private val holder: MomentsListViewHolder,
    private val bean: MomentsBean
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {

        binding.momentsOneImageView.setImageResource(R.drawable.__picker_ic_broken_image_black_48dp)

        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // A null resource changes nothing and returns false.
        return resource?.let {
            val width = it.intrinsicWidth
            val height = it.intrinsicHeight
            // Example: an 800x400 drawable gives 2.0, so a column width of 300 px yields a height
            // of 150 px.
            val scaleRate = 1f * width / height
            // keep the image's aspect ratio at the column width
            binding.momentsOneImageView.layoutParams.also { layoutParams ->
                layoutParams.width = holder.imageWidth.toInt()
                layoutParams.height = (holder.imageWidth / scaleRate).toInt()
                binding.momentsOneImageView.layoutParams = layoutParams
            }
            binding.momentsOneImageView.setImageDrawable(it)

            return@let false
        } ?: false
    }

}
