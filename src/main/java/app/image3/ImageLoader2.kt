/*
 * Contract for loading an image from a Uri into an ImageView.
 */
package app.image3

import android.net.Uri
import android.widget.ImageView

interface ImageLoader2 {
    fun loadImage(image: ImageView, uri: Uri);
}
