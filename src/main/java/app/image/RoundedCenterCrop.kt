/*
 * A Glide transformation whose result, cache key, equality and hash all come from the radius and
 * the four corner flags. Loads with the same settings therefore share cache entries, and loads
 * with different settings do not.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Rounds the chosen corners of a picture by [radius] pixels (all four unless told otherwise). */
class RoundedCenterCrop(context: Context, private val radius: Float) : BitmapTransformation() {
    /**
     * An Int radius is taken as pixels, just converted to Float.
     */
    constructor(context: Context, radius: Int) : this(context, radius.toFloat())

    private var topLeft = true
    private var topRight = true
    private var bottomLeft = true
    private var bottomRight = true

    /**
     * Call this before the transformation is handed to a load. Flags changed afterwards alter its
     * cache key and its equality.
     */
    fun setRoundedCorners(topLeft: Boolean, topRight: Boolean, bottomLeft: Boolean, bottomRight: Boolean) {
        this.topLeft = topLeft
        this.topRight = topRight
        this.bottomLeft = bottomLeft
        this.bottomRight = bottomRight
    }

    /**
     * Glide's roundedCorners takes the corners as top-left, top-right, bottom-right, bottom-left,
     * so the bottom pair is swapped here. A cleared flag gets radius 0, which leaves that corner
     * square.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(
            pool, toTransform,
            if (topLeft) radius else 0f, if (topRight) radius else 0f,
            if (bottomRight) radius else 0f, if (bottomLeft) radius else 0f
        )

    /**
     * The key must name every field that changes the output, or Glide would serve a differently
     * rounded picture from its disk cache.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("RoundedCenterCrop $radius $topLeft $topRight $bottomLeft $bottomRight".toByteArray())
    }

    /**
     * Equality and hashCode use the same five values as the cache key, keeping the three
     * consistent.
     */
    override fun equals(other: Any?): Boolean =
        other is RoundedCenterCrop && other.radius == radius && other.topLeft == topLeft &&
            other.topRight == topRight && other.bottomLeft == bottomLeft && other.bottomRight == bottomRight

    override fun hashCode(): Int = "RoundedCenterCrop $radius $topLeft $topRight $bottomLeft $bottomRight".hashCode()
}
