/*
 * Answers permission questions through ContextCompat and ActivityCompat. The longer-named
 * functions give the same answers as the shorter ones.
 */
package permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Whether the app holds runtime permissions, and whether to explain one before asking again. */
object PermissionUtils {
    /**
     * Returns true only when every listed permission is granted. A null context gives false; an
     * empty list with a context gives true.
     */
    @JvmStatic
    fun hasPermissions(context: Context?, vararg permissions: String): Boolean =
        context != null && permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    @JvmStatic
    fun hasSelfPermissions(context: Context?, vararg permissions: String): Boolean = hasPermissions(context, *permissions)

    @JvmStatic
    fun shouldShowRationale(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    @JvmStatic
    fun shouldShowRequestPermissionRationale(activity: Activity, permission: String): Boolean = shouldShowRationale(activity, permission)
}
