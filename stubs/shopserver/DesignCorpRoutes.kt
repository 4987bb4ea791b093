// Part of the stand-in shop server (see ShopServer.kt): plant rental companies ("design_corps", listed
// by city), a user's own company ("corps": its four-step application, its step and state, its pictures)
// and the convoy applications made to it ("convoys").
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
        val id = user.get("user_id").asString
        // a user without a company is given one, its application not yet started (step 0)
        val corp = ownCorp(id) ?: JsonObject().apply {
            addProperty("corp_id", store.nextId("corps", "corp_id"))
            addProperty("user_id", id)
            addProperty("step", 0)
            addProperty("corp_status", "0")
            add("imgs", JsonObject())
        }.also { store.table("corps").add(it) }
        ok(com.google.gson.JsonPrimitive(corp.get("corp_id").asString))
    }
    // the pictures of one kind (design_case, business_lisence, charge_id_front, charge_id_back) of the user's company
    route("index.php/apiv3/designcorp/uploadimg") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val corp = ownCorp(user.get("user_id").asString)?.takeIf { it.get("corp_id").asString == req.param("corp_id") }
            ?: return@route fail(200, 1, "企业不存在")
        val files = req.files["img[]"].orEmpty()
        if (req.param("type").isNullOrEmpty() || files.isEmpty()) return@route fail(200, 1, "请上传图片")
        if (!corp.has("imgs")) corp.add("imgs", JsonObject())
        corp.getAsJsonObject("imgs").add(req.param("type"), JsonArray().apply { files.forEach { add(it) } })
        ok(null, "上传成功")
    }
    route("index.php/apiv3/designcorp/getsecure") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        convoy(user.get("user_id").asString, req.param("corp_id"))?.let { ok(it) } ?: fail(200, 1, "暂无申请")
    }
    route("index.php/apiv3/designcorp/apply") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val id = user.get("user_id").asString
        // a step of the user's own company application
        req.param("step")?.let { return@route applyStep(id, it, req) }
        if (ownCorp(id)?.takeIf { it.get("step")?.asInt == 4 }?.get("corp_id")?.asString != req.param("corp_id")) {
            return@route fail(200, 1, "请先认证企业")
        }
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

/** The fields each step of a company's application sends; step 4 ends it, and it waits for review (corp_status 0). */
private val stepFields = mapOf(
    "1" to listOf("brief_name", "slogan", "spread_mobile"),
    "2" to listOf("corp_desc", "tax_num", "corp_address", "bt_valid_start", "bt_valid_end"),
    "3" to listOf("charge_name", "id_period_valid", "charge_mobile"),
    "4" to listOf("spread_type")
)

private fun ShopServer.applyStep(userId: String, step: String, req: ShopServer.Request): ShopServer.Reply {
    val corp = ownCorp(userId) ?: return fail(200, 1, "企业不存在")
    val keys = stepFields[step] ?: return fail(200, 1, "步骤错误")
    if (keys.any { req.param(it).isNullOrBlank() }) return fail(200, 1, "请填写完整")
    keys.forEach { corp.addProperty(it, req.param(it)) }
    // a step sent again (the promotion info of an approved company) leaves the company at its step
    corp.addProperty("step", maxOf(corp.get("step")?.asInt ?: 0, step.toInt()))
    if (step == "4") corp.addProperty("corp_status", "0")
    return ok(null, "提交成功")
}

private fun ShopServer.convoy(userId: String, corpId: String?) =
    store.table("convoys").firstOrNull { it.get("user_id").asString == userId && it.get("corp_id").asString == corpId }

private fun fillConvoy(row: JsonObject, req: ShopServer.Request): JsonObject? {
    val keys = listOf("apply_corp_name", "apply_mobile", "corp_address")
    if (keys.any { req.param(it).isNullOrEmpty() }) return null
    keys.forEach { row.addProperty(it, req.param(it)) }
    return row
}
