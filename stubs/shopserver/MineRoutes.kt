// Stand-in for the shop's own server, part of ShopServer: what the mine tab reads (counts, company info, menu,
// the user's shop) and the profile it changes.
package shopserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal fun ShopServer.mineRoutes() {
    /** The rows of [table] whose [key] is the user's id. */
    fun rowsOf(table: String, user: JsonObject, key: String = "user_id") =
        store.table(table).filter { it.get(key)?.asString == user.get("user_id").asString }

    fun count(n: Int) = ShopServer.Reply(200, JsonObject().apply {
        addProperty("status", 0)
        addProperty("message", "成功")
        addProperty("data", n)
    })
    // The comments and likes the user's comments got (type 1, 2; 0 both).
    route("index.php/Api/user/commentcount") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        count(rowsOf("comment_notices", user).count { req.param("type") in listOf(null, "0", it.get("type").asString) })
    }
    route("index.php/apiv3/designcorp/info") { req ->
        user(req) ?: return@route notLoggedIn()
        store.table("corps").firstOrNull { it.get("user_id").asString == req.param("user_id") }?.let { ok(it) }
            ?: fail(200, 1, "未申请合作企业")
    }
    route("index.php/apiv31/index/nav") {
        ok(JsonObject().apply {
            listOf("bottom", "topbg").forEach { pid ->
                add(pid, JsonArray().apply { store.table("nav").filter { it.get("pid").asString == pid }.forEach { add(it) } })
            }
        })
    }
}

internal fun ShopServer.profileRoutes() {
    fun reply(message: String) = ok(message = message)
    route("index.php/api/user/headpic") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val file = req.files["head_pic"]?.firstOrNull() ?: return@route fail(200, 1, "请选择头像")
        user.addProperty("head_pic", file)
        reply("头像已更新")
    }
    // name/value pairs, repeated: sex (1 male, 0 female) and nickname.
    route("index.php/api/user/profile") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val form = req.body.split('&').filter { it.contains('=') }
            .map { it.split('=', limit = 2).map { part -> java.net.URLDecoder.decode(part, "UTF-8") } }
        val changes = form.filter { it[0] == "name" }.map { it[1] }.zip(form.filter { it[0] == "value" }.map { it[1] })
        if (changes.any { it.first == "nickname" && it.second.isBlank() }) return@route fail(200, 1, "请输入昵称")
        changes.filter { it.first in listOf("sex", "nickname") }.forEach { user.addProperty(it.first, it.second) }
        reply("修改成功")
    }
}
