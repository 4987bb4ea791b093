// Stand-in for the shop's own server, part of ShopServer: the user's friends (users they invited) and fans, the
// goods and shops they collected, and the daily sign-in with its points.
package shopserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal fun ShopServer.socialRoutes() {
    fun idOf(user: JsonObject) = user.get("user_id").asString
    fun list(rows: List<JsonObject>) = JsonArray().apply { rows.forEach { add(it) } }
    fun of(table: String, user: JsonObject, key: String) = store.table(table).filter { it.get(key).asString == idOf(user) }

    route("index.php/api/user/friends") { req -> user(req)?.let { ok(list(of("friends", it, "owner_id"))) } ?: notLoggedIn() }
    route("index.php/api/user/fans") { req -> user(req)?.let { ok(list(of("fans", it, "owner_id"))) } ?: notLoggedIn() }

    /** Adds the user's row to [table] unless it is there; removes the rows of [ids] (comma separated). */
    fun collect(table: String, key: String, user: JsonObject, id: String?, ids: String? = null): ShopServer.Reply {
        val rows = store.table(table)
        if (ids != null) {
            val gone = ids.split(',')
            rows.removeIf { it.get("user_id").asString == idOf(user) && it.get(key).asString in gone }
            return ok(message = "已取消")
        }
        if (id.isNullOrEmpty()) return fail(400, 1, "参数错误")
        if (rows.none { it.get("user_id").asString == idOf(user) && it.get(key).asString == id }) {
            rows.add(JsonObject().apply {
                addProperty("id", store.nextId(table))
                addProperty("user_id", idOf(user))
                addProperty(key, id)
            })
        }
        return ok(message = "收藏成功")
    }
    route("index.php/Api/user/delGoodsCollect") { req ->
        user(req)?.let { collect("goods_collect", "goods_id", it, null, req.param("ids").orEmpty()) } ?: notLoggedIn()
    }
    // The collected goods as the goods rows show them, newest first; with goods_id, collects that goods.
    route("index.php/api/user/goodscollect") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        if (req.param("goods_id") != null) return@route collect("goods_collect", "goods_id", user, req.param("goods_id"))
        ok(list(of("goods_collect", user, "user_id").reversed().mapNotNull { collect ->
            store.goods.firstOrNull { it.get("goods_id").asString == collect.get("goods_id").asString }?.deepCopy()?.apply {
                addProperty("collect_id", collect.get("id")?.asString ?: "")
                addProperty("is_on_sale", get("is_on_sale")?.asString ?: "1")
            }
        }))
    }
    // Where the goods comes from.
    route("index.php/Api/goods/water") { req ->
        val good = store.goods.firstOrNull { it.get("goods_id").asString == req.param("goods_id") }
            ?: return@route fail(400, 1, "商品不存在")
        ok(message = "产地：" + (good.get("address_info")?.asString ?: good.get("seller_name").asString))
    }

    fun today() = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
    fun signsOf(user: JsonObject) = of("signs", user, "user_id").map { it.get("date").asString }.sorted()
    fun points(user: JsonObject) = user.get("pay_points")?.asInt ?: 0
    // The days the user signed in (comma separated), this month's count and the points, under "message".
    route("index.php/api/user/signlist") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val days = signsOf(user)
        ShopServer.Reply(200, JsonObject().apply {
            addProperty("status", 0)
            add("data", JsonArray())
            add("message", JsonObject().apply {
                addProperty("user_id", idOf(user))
                addProperty("sign_time", days.joinToString(","))
                addProperty("sign_last", days.lastOrNull() ?: "")
                addProperty("sign_count", days.size.toString())
                addProperty("sign_total", days.size.toString())
                addProperty("this_month", days.count { it.startsWith(today().substring(0, 7)) }.toString())
                addProperty("cumtrapz", points(user).toString())
            })
        })
    }
    // Today's sign-in: once a day, for SIGN_POINTS points.
    route("index.php/api/user/usersign") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        if (req.param("date") != today()) return@route fail(200, 1, "只能签到今天")
        if (today() in signsOf(user)) return@route fail(200, 1, "今天已经签到过了")
        store.table("signs").add(JsonObject().apply {
            addProperty("user_id", idOf(user))
            addProperty("date", today())
        })
        user.addProperty("pay_points", points(user) + SIGN_POINTS)
        ok(message = "签到成功，积分+$SIGN_POINTS")
    }
    // The points of a user.
    route("index.php/api/user/points") { req ->
        val user = store.userById(req.param("user_id")) ?: user(req) ?: return@route notLoggedIn()
        ok(JsonObject().apply {
            listOf("pay_points", "points").forEach { addProperty(it, points(user).toString()) }
            addProperty("sale_points", "0")
        })
    }
}

private const val SIGN_POINTS = 5
