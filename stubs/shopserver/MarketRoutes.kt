// Stand-in shop server (see ShopServer.kt): the user's city, the markets of a city and a market's shops by category.
package shopserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal fun ShopServer.marketRoutes() {
    // The city whose name the location gives (as the location service names it, 杭州市 or 杭州).
    route("index.php/api/index/city") { req ->
        val name = req.param("city_name")?.removeSuffix("市")
        if (name.isNullOrEmpty()) return@route fail(400, 1, "请选择城市")
        val found = store.table("cities").filter { it.get("name").asString.removeSuffix("市") == name }
        if (found.isEmpty()) fail(400, 1, "该城市暂未开通") else ok(JsonArray().apply { found.forEach { add(it) } })
    }
    route("index.php/api/market/marketlist") { req ->
        ok(JsonArray().apply { store.table("markets").filter { it.get("city_id").asString == req.param("city_id") }.forEach { add(it) } })
    }
    // A market's shops grouped under its stall categories, keyed by category id in the order they first appear.
    route("index.php/api/market/shop") { req ->
        val shops = store.table("shops").filter { it.get("market_id")?.asString == req.param("market_id") }
        if (store.table("markets").none { it.get("market_id").asString == req.param("market_id") }) return@route fail(400, 1, "没有这个市场")
        ok(JsonObject().apply {
            shops.groupBy { it.get("market_cate_id").asString }.forEach { (cateId, inCate) ->
                add(cateId, JsonObject().apply {
                    add("cate_name", inCate.first().get("market_cate_name"))
                    add("shop", JsonArray().apply {
                        inCate.forEach { shop ->
                            add(JsonObject().apply {
                                add("id", shop.get("shop_id"))
                                listOf("shop_name", "head_pic", "shop_address", "nickname", "activity_type").forEach { add(it, shop.get(it)) }
                                add("seller_id", shop.get("user_id"))
                            })
                        }
                    })
                })
            }
        })
    }
}
