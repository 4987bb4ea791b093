// Stand-in for the shop server's message endpoints: the platform's notices by type with each user's read marks,
// and the articles (market news, the service questions of cat_id 16 and 17) with their texts.
// Rows: "articles", "notices", "notice_reads" {user_id, rec_id} (seed.json, then what calls add).
package shopserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal fun ShopServer.messageRoutes() {
    route("index.php/api/news/list") { req -> ok(articles(req.param("cat_id"))) }
    route("index.php/api/article/list") { req -> ok(articles(req.param("cat_id"))) }
    route("index.php/api/article/detail") { req ->
        store.table("articles").firstOrNull { it.get("article_id").asString == req.param("article_id") }?.let { ok(it) }
            ?: fail(400, 1, "文章不存在")
    }
    route("index.php/api/user/message_notice") { req ->
        val me = user(req)?.get("user_id")?.asString ?: return@route notLoggedIn()
        val type = req.param("type") ?: "0"
        val read = store.table("notice_reads").filter { it.get("user_id").asString == me }.map { it.get("rec_id").asString }
        ok(JsonObject().apply {
            add("list", JsonArray().apply {
                store.table("notices").filter { it.get("type").asString == type }.sortedByDescending { it.get("send_time").asLong }.forEach { notice ->
                    val id = notice.get("message_id").asString
                    add(JsonObject().apply {
                        addProperty("rec_id", id)
                        addProperty("message_id", id)
                        addProperty("user_id", me)
                        addProperty("is_see", if (id in read) "1" else "0")
                        add("send_time", notice.get("send_time"))
                        addProperty("send_time_text", java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA)
                            .format(java.util.Date(notice.get("send_time").asLong * 1000)))
                        add("message_notice", notice)
                    })
                }
            })
        })
    }
    route("index.php/api/user/setMessageForRead") { req ->
        val me = user(req)?.get("user_id")?.asString ?: return@route notLoggedIn()
        val id = req.param("msg_id")
        if (store.table("notices").none { it.get("message_id").asString == id }) return@route fail(400, 1, "消息不存在")
        val reads = store.table("notice_reads")
        synchronized(reads) {
            if (reads.none { it.get("user_id").asString == me && it.get("rec_id").asString == id }) {
                reads.add(JsonObject().apply { addProperty("user_id", me); addProperty("rec_id", id) })
            }
        }
        ok(message = "已读")
    }
}

/** The articles of one category (the market news, cat_id 1, when none is named), as titles without their texts. */
private fun ShopServer.articles(catId: String?) = JsonArray().apply {
    store.table("articles").filter { it.get("cat_id").asString == (catId ?: "1") }
        .forEach { add(it.deepCopy().apply { remove("content") }) }
}
