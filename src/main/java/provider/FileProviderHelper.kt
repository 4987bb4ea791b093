package provider

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * Content Uris for the app's files through its FileProvider (authority `<package>.fileprovider`,
 * paths in res/xml/file_paths.xml), and a file Uri in the cache for a crop to write to.
 */
object FileProviderHelper {

    /**
     * Must match the authority declared for the provider in the manifest, or getUriForFile fails.
     */
    @JvmStatic
    fun authority(context: Context): String = context.packageName + ".fileprovider"

    @JvmStatic
    fun getUriForFile(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, authority(context), file)

    /** A new file Uri under the cache's crop folder for UCrop's output. */
    @JvmStatic
    fun createCropUri(context: Context): Uri {
        val dir = File(context.cacheDir, "crop")
        // mkdirs gives false when the folder already exists; the result isn't needed.
        dir.mkdirs()
        // Millisecond stamp, so calls in different milliseconds get different files.
        return Uri.fromFile(File(dir, "crop_" + System.currentTimeMillis() + ".jpg"))
    }
}
