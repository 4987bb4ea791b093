package utils

import android.os.Build

/** The phone's make, model and Android version, as the request headers report them. */
object DeviceUtils {
    /**
     * Empty rather than null, so a header value is always a string.
     */
    @JvmStatic fun getBrand(): String = Build.BRAND ?: ""
    @JvmStatic fun getModel(): String = Build.MODEL ?: ""
    @JvmStatic fun getSystemVersion(): String = Build.VERSION.RELEASE ?: ""
}
