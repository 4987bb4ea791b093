// Part of the stand-in shop server (see ShopServer.kt): the markets' stall categories, a
// seller's shop details (saved with its logo; a malformed phone is refused), and the market
// check-in applications kept in the store ("market_shops").
package shopserver

import com.google.gson.JsonObject

internal fun ShopServer.checkInRoutes() {
    route("index.php/api/market/marketcate") { ok(rows(store.table("market_cates"))) }
    route("index.php/api/market/shopinfo") { req -> ok(marketShop(req.param("user_id")), "未入驻") }
    route("index.php/api/shop/save") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val id = user.get("user_id").asString
        if (req.param("shop_phone")?.matches(Regex("1\\d{10}|0\\d{9,11}")) == false) return@route fail(400, 1, "联系电话格式不对")
        val shop = store.table("shops").firstOrNull { it.get("shop_id").asString == id }
            ?: if (req.params.isEmpty()) return@route fail(200, 1, "店铺信息未完善")
            else JsonObject().apply { addProperty("shop_id", id); addProperty("user_id", id); store.table("shops").add(this) }
        // the form sends the street as "address"; the shop keeps it as shop_address
        req.params.forEach { (key, value) -> shop.addProperty(if (key == "address") "shop_address" else key, value) }
        req.files["shop_logo_img"]?.firstOrNull()?.let { shop.addProperty("shop_logo_img", it) }
        ok(shop)
    }
    route("index.php/api/market/applymarket") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val id = user.get("user_id").asString
        if (marketShop(id) != null) return@route fail(200, 1, "已提交过入驻申请")
        val market = market(req.param("market_id")) ?: return@route fail(200, 1, "请选择市场")
        if (req.param("stall_num").isNullOrEmpty()) return@route fail(200, 1, "请输入具体位置")
        val shop = store.table("shops").firstOrNull { it.get("shop_id").asString == id }
        val row = JsonObject().apply {
            addProperty("user_id", id)
            addProperty("shop_id", id)
            addProperty("shop_name", shop?.get("shop_name")?.asString ?: "")
            addProperty("shop_phone", shop?.get("shop_phone")?.asString ?: "")
            addProperty("shop_status", "0")
        }
        fillMarket(row, market)
        fillForm(row, req)
        store.table("market_shops").add(row)
        ok(null, "申请成功")
    }
    route("index.php/api/market/edit") { req ->
        val row = user(req)?.let { marketShop(it.get("user_id").asString) } ?: return@route notLoggedIn()
        fillForm(row, req)
        ok(null, "修改成功")
    }
    route("index.php/api/market/changeMarket") { req ->
        val row = user(req)?.let { marketShop(it.get("user_id").asString) } ?: return@route notLoggedIn()
        val market = market(req.param("market_id")) ?: return@route fail(200, 1, "请选择市场")
        fillMarket(row, market)
        ok(null, "切换成功")
    }
    route("index.php/api/market/open") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val keys = listOf("name", "address", "apply_name", "apply_mobile")
        if (keys.any { req.param(it).isNullOrEmpty() }) return@route fail(200, 1, "请填写完整")
        store.table("market_open").add(JsonObject().apply {
            addProperty("user_id", user.get("user_id").asString)
            keys.forEach { addProperty(it, req.param(it)) }
        })
        ok(null, "apply success")
    }
}

private fun ShopServer.marketShop(userId: String?) = store.table("market_shops").firstOrNull { it.get("user_id").asString == userId }

private fun ShopServer.market(id: String?) = store.table("markets").firstOrNull { it.get("market_id").asString == id }

private fun fillMarket(row: JsonObject, market: JsonObject) {
    row.addProperty("market_id", market.get("market_id").asString)
    row.addProperty("shop_address", market.get("market_name").asString)
    row.addProperty("city_id", market.get("city_id").asString)
}

/** The stall number, category and the two photos (gate and goods) the form sends. */
private fun fillForm(row: JsonObject, req: ShopServer.Request) {
    listOf("stall_num", "shop_cate_id", "categroup").forEach { key -> req.param(key)?.let { row.addProperty(key, it) } }
    listOf("salesroom_img", "goods_img").forEach { key -> req.files[key]?.firstOrNull()?.let { row.addProperty(key, it) } }
}
