package update

import android.content.Context

/** The installed app's version, for the version check and the request headers. */
object AppUpdateUtils {
    /** The installed version name, or null where it can't be read. */
    @JvmStatic
    fun getVersionName(context: Context): String? =
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
}
