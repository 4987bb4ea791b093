// Stand-in shop server (see ShopServer.kt): shop pages, following (collecting) shops, a shop's goods and comments.
package shopserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal fun ShopServer.shopById(id: String?): JsonObject? = store.table("shops").firstOrNull { it.get("user_id").asString == id }

internal fun ShopServer.goodsOfShop(sellerId: String): List<JsonObject> = store.goods.filter { it.get("user_id").asString == sellerId }

private fun ShopServer.followed(user: JsonObject?, sellerId: String?): Boolean = user != null &&
    store.table("shop_collect").any { it.get("user_id").asString == user.get("user_id").asString && it.get("shop_id").asString == sellerId }

internal fun rows(list: List<JsonObject>) = JsonArray().apply { list.forEach { add(it) } }

/** A copy of [good] that says it is on sale unless it was taken off the shelf, as a shop's goods rows read it. */
internal fun onShelf(good: JsonObject) = good.deepCopy().apply { if (!has("is_on_sale")) addProperty("is_on_sale", "1") }

/** A shop's goods by category, as the shop page's goods list reads them. */
private fun ShopServer.categoryGoods(req: ShopServer.Request): ShopServer.Reply {
    val shop = shopById(req.param("user_id")) ?: return fail(400, 1, "店铺不存在")
    val sellerId = shop.get("user_id").asString
    return ok(JsonObject().apply {
        addProperty("collected", if (followed(user(req), sellerId)) 1 else 0)
        add("nick_name", shop.get("shop_name"))
        addProperty("reputations", "100")
        add("shop_logo_img", shop.get("shop_logo_img"))
        add("backimg", shop.get("backimg"))
        add("goodslist", rows(goodsOfShop(sellerId).groupBy { it.get("cat_id").asString }.map { (catId, goods) ->
            JsonObject().apply {
                addProperty("cat_id", catId)
                add("cate_name", goods.first().get("cate_name"))
                add("categoods", rows(goods.map(::onShelf)))
                add("child", JsonArray())
            }
        }))
    })
}

internal fun ShopServer.shopRoutes() {
    route("index.php/apiv31/index/categoods") { categoryGoods(it) }
    route("index.php/apiv31/shop/categoods") { categoryGoods(it) }
    route("index.php/api/user/shopcollect") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val userId = user.get("user_id").asString
        if (req.param("seller_id") != null) {
            // Following a shop (the POST form carries the seller's id).
            val sellerId = req.param("seller_id")
            if (shopById(sellerId) == null) return@route fail(400, 1, "店铺不存在")
            if (followed(user, sellerId)) return@route fail(400, 1, "您已关注该店铺")
            store.table("shop_collect").add(JsonObject().apply {
                addProperty("collect_id", store.nextId("shop_collect", "collect_id"))
                addProperty("user_id", userId)
                addProperty("shop_id", sellerId)
                addProperty("add_time", (System.currentTimeMillis() / 1000).toString())
            })
            return@route ok(message = "关注成功")
        }
        // The shops the user follows.
        ok(rows(store.table("shop_collect").filter { it.get("user_id").asString == userId }.map { collect ->
            val shop = shopById(collect.get("shop_id").asString)
            JsonObject().apply {
                add("collect_id", collect.get("collect_id"))
                add("add_time", collect.get("add_time"))
                add("user_id", collect.get("shop_id"))
                add("nickname", shop?.get("shop_name"))
                add("head_pic", shop?.get("head_pic"))
            }
        }))
    }
    // Unfollowing: ids holds the sellers' ids, comma separated.
    route("index.php/api/user/delshopcollect") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val ids = req.param("ids").orEmpty().split(',').filter { it.isNotBlank() }
        if (ids.isEmpty()) return@route fail(400, 1, "请选择店铺")
        store.table("shop_collect").removeIf { it.get("user_id").asString == user.get("user_id").asString && it.get("shop_id").asString in ids }
        ok(message = "取消关注成功")
    }
}
