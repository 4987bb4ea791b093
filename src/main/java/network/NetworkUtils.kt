package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.torririo.lib_common.utils.Utils

/** What the device's connection is like now. */
object NetworkUtils {
    /**
     * The deprecated call still answers, with null when there is no default network.
     */
    @Suppress("DEPRECATION")
    private fun activeNetwork(): NetworkInfo? =
        (Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo

    /** A network is connected. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun isConnected(): Boolean = activeNetwork()?.isConnected == true

    /** The connected network can carry traffic. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun isAvailable(): Boolean = activeNetwork()?.let { it.isConnected && it.isAvailable } == true

    /**
     * The same as isAvailable.
     */
    @JvmStatic
    fun isNetworkAvailable(): Boolean = isAvailable()

    /** The server could be reached, so the message of its reply is the one to show. */
    @JvmStatic
    fun isServerMessageAvailable(): Boolean = isAvailable()

    @Suppress("DEPRECATION")
    @JvmStatic
    fun isWifiConnected(): Boolean = activeNetwork()?.let { it.isConnected && it.type == ConnectivityManager.TYPE_WIFI } == true
}
