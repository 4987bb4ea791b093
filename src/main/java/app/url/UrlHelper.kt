package app.url

import app.binding.toAbsoluteUrl

/** Pictures' paths as the server sends them, made absolute. */
object UrlHelper {
    @JvmStatic
    fun resolve(path: String?): String? = path.toAbsoluteUrl()
}
