package shopserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The address book: each user's delivery addresses (table "addresses"), one of them the default. A new address is
 * the default when it is the user's first.
 */
internal fun ShopServer.addressRoutes() {
    val addresses = store.table("addresses")
    fun own(userId: String) = addresses.filter { it.get("user_id").asString == userId }

    route("index.php/api/user/addresslist") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val userId = user.get("user_id").asString
        ok(JsonArray().apply { own(userId).sortedByDescending { it.get("is_default").asString }.forEach { add(it) } })
    }
    route("index.php/api/user/addresssave") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val userId = user.get("user_id").asString
        val consignee = req.param("consignee").orEmpty().trim()
        val mobile = req.param("mobile").orEmpty().trim()
        when {
            consignee.isEmpty() -> return@route fail(400, 1, "请输入收货人姓名")
            mobile.length != 11 || !mobile.all { it.isDigit() } -> return@route fail(400, 1, "手机号格式不对")
            req.param("address").isNullOrBlank() -> return@route fail(400, 1, "请选择所在位置")
        }
        val id = req.param("address_id")
        val row = if (id.isNullOrEmpty()) {
            JsonObject().apply {
                addProperty("address_id", store.nextId("addresses", "address_id"))
                addProperty("user_id", userId)
                addProperty("is_default", if (own(userId).isEmpty()) "1" else "0")
                addresses.add(this)
            }
        } else {
            own(userId).firstOrNull { it.get("address_id").asString == id } ?: return@route fail(400, 1, "地址不存在")
        }
        row.addProperty("consignee", consignee)
        row.addProperty("mobile", mobile)
        for ((field, param) in listOf("province" to "province", "city" to "city", "district" to "district",
            "town" to "town", "twon" to "town", "address" to "address", "latitude" to "lat", "longitude" to "lng")) {
            row.addProperty(field, req.param(param) ?: row.get(field)?.asString ?: "")
        }
        ok(message = "保存成功")
    }
    route("index.php/api/user/addresssetdefault") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val mine = own(user.get("user_id").asString)
        val chosen = mine.firstOrNull { it.get("address_id").asString == req.param("address_id") }
            ?: return@route fail(400, 1, "地址不存在")
        mine.forEach { it.addProperty("is_default", if (it === chosen) "1" else "0") }
        ok(message = "设置成功")
    }
    route("index.php/api/user/addressdelete") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val row = own(user.get("user_id").asString).firstOrNull { it.get("address_id").asString == req.param("address_id") }
            ?: return@route fail(400, 1, "地址不存在")
        addresses.remove(row)
        ok(message = "删除成功")
    }
}
