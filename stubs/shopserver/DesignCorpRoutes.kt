// Part of the stand-in shop server (see ShopServer.kt): plant rental companies ("design_corps", listed
// by city), a user's own company ("corps") and the convoy applications made to it ("convoys").
package shopserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal fun ShopServer.designCorpRoutes() {
    route("index.php/apiv3/designcorp/list") { req ->
        val corps = store.table("design_corps").filter { it.get("city_id").asString == req.param("city_id") }
        // sort 1: by purchases, 2: by partner count
        val key = if (req.param("sort") == "2") "partners" else "purchases"
        ok(JsonObject().apply {
            add("corplist", JsonArray().apply { corps.sortedByDescending { it.get(key).asInt }.forEach { add(it) } })
            add("today_msg", JsonArray())
        })
    }
    route("index.php/apiv3/designcorp/getcorp") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        ok(com.google.gson.JsonPrimitive(ownCorp(user.get("user_id").asString)?.get("corp_id")?.asString ?: ""))
    }
    route("index.php/apiv3/designcorp/getsecure") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        convoy(user.get("user_id").asString, req.param("corp_id"))?.let { ok(it) } ?: fail(200, 1, "暂无申请")
    }
    route("index.php/apiv3/designcorp/apply") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val id = user.get("user_id").asString
        if (ownCorp(id)?.get("corp_id")?.asString != req.param("corp_id")) return@route fail(200, 1, "请先认证企业")
        if (convoy(id, req.param("corp_id")) != null) return@route fail(200, 1, "已提交过申请")
        val row = JsonObject().apply {
            addProperty("id", store.nextId("convoys"))
            addProperty("user_id", id)
            addProperty("corp_id", req.param("corp_id"))
            addProperty("add_time", (System.currentTimeMillis() / 1000).toString())
        }
        fillConvoy(row, req) ?: return@route fail(200, 1, "请填写完整")
        store.table("convoys").add(row)
        ok(null, "申请成功")
    }
    route("index.php/apiv3/designcorp/editsecure") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val row = convoy(user.get("user_id").asString, req.param("corp_id")) ?: return@route fail(200, 1, "暂无申请")
        fillConvoy(row, req) ?: return@route fail(200, 1, "请填写完整")
        ok(null, "修改成功")
    }
}

private fun ShopServer.ownCorp(userId: String) = store.table("corps").firstOrNull { it.get("user_id").asString == userId }

private fun ShopServer.convoy(userId: String, corpId: String?) =
    store.table("convoys").firstOrNull { it.get("user_id").asString == userId && it.get("corp_id").asString == corpId }

private fun fillConvoy(row: JsonObject, req: ShopServer.Request): JsonObject? {
    val keys = listOf("apply_corp_name", "apply_mobile", "corp_address")
    if (keys.any { req.param(it).isNullOrEmpty() }) return null
    keys.forEach { row.addProperty(it, req.param(it)) }
    return row
}
