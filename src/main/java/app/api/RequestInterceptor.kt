package app.api

import app.common.support.DeviceIdUtil
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.lib_common.utils.Utils
import java.net.URLEncoder
import okhttp3.Interceptor
import okhttp3.Response
import update.AppUpdateUtils
import utils.DeviceUtils

/**
 * Adds the headers the app sends with every request (as MyQrCodeActivity.buildRequestHeaders builds
 * them): the app's sign, its type, the device id and model, the version, and the logged-in token.
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val login = LoginInfoLiveData.getInstance().value
        // The login's device id wins. Without one, DeviceIdUtil's value is used, which is a new
        // random id on each call when ANDROID_ID is missing.
        val deviceId = login?.deviceId.takeUnless { it.isNullOrEmpty() } ?: DeviceIdUtil.getDeviceId(Utils.getApp())
        // The model text holds non-ASCII characters, which OkHttp refuses in header values, hence
        // the URL encoding.
        val builder = chain.request().newBuilder()
            .header("sign", SIGN)
            .header("app_type", "android")
            .header("did", deviceId)
            .header(
                "model",
                URLEncoder.encode("${DeviceUtils.getBrand()}手机型号：${DeviceUtils.getModel()}系统版本号：${DeviceUtils.getSystemVersion()}", "UTF-8")
            )
        // With no version name, the header is left out.
        AppUpdateUtils.getVersionName(Utils.getApp())?.let { builder.header("version", it) }
        val token = login?.token
        // The token goes out only for a logged-in user whose token is non-empty.
        if (login?.isLogin == true && !token.isNullOrEmpty()) {
            builder.header("tk", token)
        }
        return chain.proceed(builder.build())
    }

    private companion object {
        const val SIGN = "col9j6cqegAKiiey3IrXWpYVWEuKQh5Pva5JEN5+NgzL3M5gsPkawGFohGlxSP+Q"
    }
}
