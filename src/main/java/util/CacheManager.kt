package util

import android.content.Context
import java.io.File
import java.util.Locale

/** The size of the app's cache folders, and emptying them. */
object CacheManager {
    /**
     * externalCacheDir is null when external storage is unavailable; listOfNotNull drops it.
     */
    private fun folders(context: Context) = listOfNotNull(context.cacheDir, context.externalCacheDir)

    /**
     * listFiles gives null for an unreadable folder, which counts as 0 bytes.
     */
    private fun size(file: File): Long = if (file.isDirectory) file.listFiles()?.sumOf { size(it) } ?: 0 else file.length()

    /** The cache's size as the settings screen shows it, e.g. "1.20MB". */
    @JvmStatic
    fun getCacheSize(context: Context): String {
        val bytes = folders(context).sumOf { size(it) }
        return when {
            bytes < 1024 -> "${bytes}B"
            // 1024-based units with two decimals: 1536 bytes gives "1.50KB".
            bytes < 1024 * 1024 -> String.format(Locale.US, "%.2fKB", bytes / 1024.0)
            else -> String.format(Locale.US, "%.2fMB", bytes / 1024.0 / 1024.0)
        }
    }

    @JvmStatic
    fun clearCache(context: Context) {
        // Empties the folders but keeps them, so later writes still find them.
        folders(context).forEach { folder -> folder.listFiles()?.forEach { it.deleteRecursively() } }
    }
}
