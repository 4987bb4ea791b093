// Stand-in for the shop server's cart and shop calls (part of ShopServer): adding goods to the cart
// within their stock, changing a line's quantity, deleting lines or the whole cart, and the shop
// infos (free delivery, discount, invoice) that the order screen reads.
package shopserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

internal fun ShopServer.cartRoutes() {
    // The goods as the details screen reads them (what adding to the cart needs from it).
    route("index.php/apiv32/cart/add") { addToCart(it) }
    route("index.php/apiv31/cart/add") { addToCart(it) }
    route("index.php/api/cart/changenum") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val line = cartLines(user).firstOrNull { it.get("id").asString == req.param("id") }
            ?: return@route fail(400, 0, "购物车里没有这件商品")
        val num = req.param("goods_num")?.toIntOrNull() ?: 0
        if (num < 1) return@route fail(400, 0, "数量至少为1")
        if (num > stockOf(goodsById(line.get("goods_id").asString)!!)) return@route fail(400, 0, "库存不足")
        line.addProperty("goods_num", num)
        // This call answers success with status 1, as the app reads it.
        ShopServer.Reply(200, JsonObject().apply {
            addProperty("status", 1)
            addProperty("message", "修改成功")
            addProperty("result", num.toString())
        })
    }
    route("index.php/api/cart/delete") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val ids = req.param("cart_ids[]").orEmpty().split(',').map { it.trim() }
        store.table("carts").removeAll { it.get("user_id").asString == user.get("user_id").asString && it.get("id").asString in ids }
        ShopServer.Reply(200, JsonObject().apply {
            addProperty("status", 0)
            addProperty("message", "删除成功")
            addProperty("result", store.cartCount(user.get("user_id").asString, null))
        })
    }
    route("index.php/api/cart/deleteall") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val seller = req.param("seller_id").orEmpty()
        store.table("carts").removeAll { line ->
            line.get("user_id").asString == user.get("user_id").asString &&
                (seller.isEmpty() || goodsById(line.get("goods_id").asString)?.get("user_id")?.asString == seller)
        }
        ok(message = "购物车已清空")
    }
    route("index.php/api/shop/infocol") { req ->
        val ids = JsonParser.parseString(req.body).asJsonObject.getAsJsonArray("user_id").map { it.asString }
        ok(JsonObject().apply { ids.forEach { id -> shopById(id)?.let { add(id, it) } } })
    }
}

internal fun ShopServer.goodsById(id: String?): JsonObject? = store.goods.firstOrNull { it.get("goods_id").asString == id }

internal fun ShopServer.stockOf(good: JsonObject): Int = good.get("store_count").asInt

internal fun ShopServer.cartLines(user: JsonObject): List<JsonObject> =
    store.table("carts").filter { it.get("user_id").asString == user.get("user_id").asString }

/** Adds goods_num pieces of goods_id (item_id: its spec) to the user's line of it, within the stock. */
private fun ShopServer.addToCart(req: ShopServer.Request): ShopServer.Reply {
    val user = user(req) ?: return notLoggedIn()
    val good = goodsById(req.param("goods_id")) ?: return fail(400, 1, "商品不存在")
    val num = req.param("goods_num")?.toIntOrNull() ?: 0
    if (num < 1) return fail(400, 1, "请添加数量")
    val itemId = req.param("item_id") ?: "0"
    val line = cartLines(user).firstOrNull { it.get("goods_id").asString == good.get("goods_id").asString && (it.get("item_id")?.asString ?: "0") == itemId }
    val total = (line?.get("goods_num")?.asInt ?: 0) + num
    if (total > stockOf(good)) return fail(400, 1, "库存不足，最多可购买${stockOf(good)}件")
    val saved = line ?: JsonObject().apply {
        addProperty("id", store.nextId("carts").toInt())
        add("user_id", user.get("user_id"))
        add("goods_id", good.get("goods_id"))
        addProperty("item_id", itemId)
        addProperty("add_time", System.currentTimeMillis() / 1000)
        store.table("carts").add(this)
    }
    saved.addProperty("goods_num", total)
    return ok(store.cartLine(saved.deepCopy().apply { add("seller_id", good.get("user_id")) }, good), "加入购物车成功")
}
