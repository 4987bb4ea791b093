/*
 * Classifies a path as video or image. The MIME type guessed from the file name is tried first;
 * the lower-cased extension after the last dot of the last segment is the fallback.
 */
package media

import java.net.URLConnection

/** Tells videos from images by a path's file name (its MIME type, else its extension). */
object MediaTypeUtils {

    private val videoExtensions = setOf("mp4", "3gp", "3gpp", "mkv", "webm", "mov", "avi", "flv", "ts", "m4v", "wmv", "mpeg", "mpg")
    private val imageExtensions = setOf("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic", "heif")

    private fun mimeOf(path: String?): String? =
        path?.let { runCatching { URLConnection.guessContentTypeFromName(it) }.getOrNull() }

    /**
     * A dot that appears only in a folder name does not count: "a.b/clip" has no extension, while
     * "x/Clip.MP4" gives "mp4".
     */
    private fun extensionOf(path: String?): String =
        path?.substringAfterLast('/')?.substringAfterLast('.', "")?.lowercase() ?: ""

    @JvmStatic
    fun isVideo(path: String?): Boolean {
        // A null or empty path is treated as neither a video nor an image.
        if (path.isNullOrEmpty()) return false
        return mimeOf(path)?.startsWith("video/") == true || extensionOf(path) in videoExtensions
    }

    @JvmStatic
    fun isImage(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        return mimeOf(path)?.startsWith("image/") == true || extensionOf(path) in imageExtensions
    }
}
