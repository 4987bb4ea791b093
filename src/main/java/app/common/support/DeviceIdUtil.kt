package app.common.support

import android.content.Context
import android.provider.Settings
import java.util.UUID

/** A stable id for this device: its ANDROID_ID, or a random id where it has none. */
object DeviceIdUtil {
    @JvmStatic
    fun getDeviceId(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // The random fallback is not stored, so each call without ANDROID_ID returns a different
        // id.
        return if (androidId.isNullOrEmpty()) UUID.randomUUID().toString() else androidId
    }
}
