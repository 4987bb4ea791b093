package util

import com.torririo.lib_common.utils.Utils
import java.io.File

/** Files the camera writes a new photo into. */
object FileUtil {
    /** A new, empty picture file in the app's own picture folder. */
    @JvmStatic
    fun createTempFile(): File {
        val dir = File(Utils.getApp().filesDir, "photos").apply { mkdirs() }
        // Millisecond stamp, so each call gets its own name.
        return File(dir, "photo_${System.currentTimeMillis()}.jpg")
    }
}
