/*
 * Global mutable slot for the ImageLoader2 implementation, null until assigned.
 */
package app.image3

object ImageLoaderHolder {
    var loader: ImageLoader2? = null
}
