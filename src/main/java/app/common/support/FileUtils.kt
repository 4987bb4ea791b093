package app.common.support

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/** Folders and files the video editor writes. */
object FileUtils {
    @JvmStatic
    fun exists(path: String?): Boolean = path != null && File(path).exists()

    /** Makes the folder [path] (and its parents) when it is missing. */
    @JvmStatic
    fun createDir(path: String?): Boolean = path != null && (File(path).isDirectory || File(path).mkdirs())

    @JvmStatic
    fun ensureDirectoryPath(path: String?): Boolean = createDir(path)

    @JvmStatic
    fun ensureDirectory(dir: File?): Boolean = dir != null && (dir.isDirectory || dir.mkdirs())

    /** A new picture file's path in [dir], named by the current time. */
    @JvmStatic
    fun createFilePath(dir: String?): String {
        createDir(dir)
        // For dir "/sdcard/edit" this gives "/sdcard/edit/<millis>.png". Two calls in the same
        // millisecond give the same path.
        return dir + File.separator + System.currentTimeMillis() + ".png"
    }

    /**
     * PNG is lossless, so 100 sets no quality. A missing folder throws here instead of returning
     * false, and the stream is closed either way.
     */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, path: String): Boolean =
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
