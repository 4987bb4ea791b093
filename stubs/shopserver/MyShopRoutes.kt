// Stand-in for the shop server's seller endpoints (see ShopServer.kt): a seller's goods wall, putting goods
// on or off the shelf, deleting them, refreshing them, the shop's info and background picture, and the
// invitations a seller has had. Goods live in the "goods" table (is_on_sale "0" = off the shelf), shops in
// "shops" (shop_id = the seller's user_id, made from the user on first use), invitations in "invites".
package shopserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal fun ShopServer.myShopRoutes() {
    route("index.php/apiv31/shop/mypub") { req ->
        val userId = req.param("user_id") ?: return@route fail(400, 1, "缺少店铺")
        val page = req.param("page")?.toIntOrNull() ?: 0
        val size = req.param("page_size")?.toIntOrNull() ?: 20
        val offShelf = req.param("type") == "2"
        val name = req.param("goods_name").orEmpty()
        val list = store.goods.filter {
            it.get("user_id").asString == userId && (it.get("is_on_sale")?.asString == "0") == offShelf &&
                it.get("goods_name").asString.contains(name)
        }.sortedByDescending { it.get("last_update").asLong }
        ok(JsonObject().apply {
            add("goodslist", rows(list.drop(page * size).take(size).map(::onShelf)))
            addProperty("nick_name", store.userById(userId)?.get("nickname")?.asString.orEmpty())
        })
    }
    route("index.php/Api/goods/sale") { req ->
        ownGoods(req, req.param("id"))?.addProperty("is_on_sale", "1") ?: return@route fail(400, 1, "没有这个商品")
        ok()
    }
    route("index.php/Api/goods/unsale") { req ->
        ownGoods(req, req.param("id"))?.addProperty("is_on_sale", "0") ?: return@route fail(400, 1, "没有这个商品")
        ok()
    }
    route("index.php/Api/goods/delete") { req ->
        val good = ownGoods(req, req.param("id")) ?: return@route fail(400, 1, "没有这个商品")
        store.goods.remove(good)
        ok()
    }
    route("index.php/api/shop/info") { req ->
        shopOf(req.param("user_id"))?.let { ok(it) } ?: fail(400, 1, "没有这个店铺")
    }
    route("index.php/api/shop/backimg") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val picture = req.files["backimg"]?.firstOrNull() ?: return@route fail(400, 1, "请选择图片")
        shopOf(user.get("user_id").asString)!!.addProperty("backimg", picture)
        ok(com.google.gson.JsonPrimitive(1))
    }
    route("index.php/api/user/invite") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val mine = store.table("invites").filter { it.get("invited").asString == user.get("user_id").asString }
        ok(JsonObject().apply {
            addProperty("count", mine.size)
            add("list", JsonArray().apply { mine.forEach { add(it) } })
        })
    }
    route("index.php/api/user/inviteremove") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val ids = req.param("ids")?.split(',').orEmpty()
        val gone = store.table("invites").removeIf { it.get("id").asString in ids && it.get("invited").asString == user.get("user_id").asString }
        if (gone) ok() else fail(400, 1, "没有这条邀请")
    }
}

/** A goods of the logged-in seller, or null. */
private fun ShopServer.ownGoods(req: ShopServer.Request, goodsId: String?): JsonObject? {
    val userId = user(req)?.get("user_id")?.asString ?: return null
    return store.goods.firstOrNull { it.get("goods_id").asString == goodsId && it.get("user_id").asString == userId }
}

/** The shop of a seller, made from the seller's user row the first time it is asked for. */
internal fun ShopServer.shopOf(userId: String?): JsonObject? {
    val shops = store.table("shops")
    shops.firstOrNull { it.get("shop_id").asString == userId }?.let { return it }
    val user = store.userById(userId) ?: return null
    return JsonObject().apply {
        addProperty("shop_id", userId)
        addProperty("user_id", userId)
        addProperty("shop_name", user.get("nickname").asString)
        addProperty("shop_status", "1")
        addProperty("city_id", "1")
        addProperty("shop_address", "杭州市西湖区花鸟市场")
        addProperty("latitude", "30.2500")
        addProperty("longitude", "120.1500")
    }.also { shops.add(it) }
}
