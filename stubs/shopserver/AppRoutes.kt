// Stand-in for the shop server's app endpoints (part of ShopServer, which see): the newest app version and the
// file it downloads, the promotion agreement's picture, logging out, app feedback, the pages that banners link to and
// the banners' pictures.
package shopserver

import com.google.gson.JsonObject
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

internal fun ShopServer.appRoutes() {
    // The files the server hosts: the update's package, and each banner's page with the banner's name as its text.
    File(ShopServer.uploadDir, "app-release.apk").writeBytes("torririo-update".toByteArray())
    // The promotion agreement is a picture: a plain placeholder page.
    val page = BufferedImage(600, 900, BufferedImage.TYPE_INT_RGB)
    page.createGraphics().apply { color = Color.WHITE; fillRect(0, 0, 600, 900); dispose() }
    ImageIO.write(page, "jpg", File(ShopServer.uploadDir, "applyad.jpeg"))
    store.ads.map { it.asJsonObject }.filter { it.get("ad_link").asString.startsWith("/uploads/") }.forEach { ad ->
        val name = ad.get("ad_name").asString
        val path = ad.get("ad_link").asString.removePrefix("/uploads/")
        File(ShopServer.uploadDir, path).writeText("<html><head><meta charset=\"utf-8\"><title>$name</title></head><body><h3>$name</h3></body></html>")
        ad.addProperty("ad_link", baseUrl + "uploads/" + path)
    }
    // Banner pictures are given as addresses on this server: the home banner loads them as they come.
    store.ads.map { it.asJsonObject }.forEach { it.addProperty("ad_code", baseUrl + it.get("ad_code").asString.removePrefix("/")) }
    route("index.php/api/index/version") { req ->
        val type = req.param("apptype") ?: return@route fail(400, 1, "请指定应用类型")
        store.table("app_versions").filter { it.get("apptype").asString == type }
            .maxWithOrNull { a, b -> compareVersions(a.get("app_version").asString, b.get("app_version").asString) }
            ?.let { ok(it) } ?: fail(404, 1, "没有该应用的版本")
    }
    route("index.php/api/user/logout") { req ->
        user(req) ?: return@route notLoggedIn()
        store.dropToken(req.headers["tk"])
        ok(message = "已退出登录")
    }
    route("index.php/api/user/addappfeedback") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val content = req.param("content")?.trim()
        if (content.isNullOrEmpty()) return@route fail(400, 1, "反馈内容不能为空")
        store.table("feedbacks").add(JsonObject().apply {
            addProperty("id", store.nextId("feedbacks"))
            add("user_id", user.get("user_id"))
            addProperty("content", content)
            addProperty("add_time", System.currentTimeMillis() / 1000)
        })
        ok(message = "感谢您的反馈")
    }
}

/** Dotted versions compared part by part as numbers. */
private fun compareVersions(a: String, b: String): Int {
    val x = a.split('.').map { it.toIntOrNull() ?: 0 }
    val y = b.split('.').map { it.toIntOrNull() ?: 0 }
    return (0 until maxOf(x.size, y.size)).map { x.getOrElse(it) { 0 }.compareTo(y.getOrElse(it) { 0 }) }.firstOrNull { it != 0 } ?: 0
}
