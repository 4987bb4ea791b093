// Part of the stand-in shop server (see ShopServer.kt): publishing goods. The category tree and its search,
// a seller's goods saved from the multipart form (its pictures kept under /uploads/, given as whole urls: the publish
// screen takes a picture without "http" for a local file) into the same "goods" the
// home feed, search and shop page read, with its master pictures and spec rows (goodsMasterImages, specGoodsPrice:
// what the goods' details give the edit screen).
package shopserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal fun ShopServer.releaseRoutes() {
    fun tree(match: (JsonObject) -> Boolean) = JsonArray().apply {
        store.categories.map { it.asJsonObject }.filter { it.get("parent_id").asString == "0" && match(it) }.forEach { top ->
            add(top.deepCopy().apply { add("child", JsonArray()); addProperty("parent_id_path", "0_" + get("id").asString) })
        }
    }
    route("index.php/api/index/categorytree") { ok(tree { true }) }
    route("index.php/api/index/searchcategory") { req ->
        val name = req.param("name").orEmpty()
        ok(tree { it.get("name").asString.contains(name) })
    }
    route("index.php/apiv32/goods/save") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val userId = user.get("user_id").asString
        val catId = req.param("cat_id")?.takeIf { it.isNotEmpty() } ?: return@route fail(200, 1, "请选择商品分类")
        val price = req.param("shop_price")?.toDoubleOrNull() ?: return@route fail(200, 1, "请填写商品价格")
        val old = req.param("goods_id")?.let { id -> store.goods.firstOrNull { it.get("goods_id").asString == id } }
        if (old != null && old.get("user_id").asString != userId) return@route fail(200, 1, "不能修改他人的商品")
        val shop = store.table("shops").firstOrNull { it.get("shop_id").asString == userId }
        val goods = old ?: JsonObject().apply {
            val id = store.nextId("goods", "goods_id")
            addProperty("id", id.toInt()); addProperty("goods_id", id); addProperty("user_id", userId)
            addProperty("sales_sum", "0"); addProperty("credit", 100 + store.table("reputations").filter { it.get("user_id").asString == userId }.sumOf { it.get("re_change").asInt }); addProperty("can_ship", true); addProperty("is_on_sale", "1")
            addProperty("seller_name", shop?.get("shop_name")?.asString ?: user.get("nickname")?.asString ?: "")
            addProperty("nickname", user.get("nickname")?.asString ?: ""); addProperty("head_pic", user.get("head_pic")?.asString ?: "")
            store.goods.add(this)
        }
        listOf("goods_name", "master_title", "store_count", "height", "is_limited", "limit_start", "limit_time", "city_id",
            "goods_content", "address_info", "flowerpot", "goods_type").forEach { key -> req.param(key)?.let { goods.addProperty(key, it) } }
        goods.addProperty("shop_price", "%.2f".format(price)); goods.addProperty("cat_id", catId)
        store.categories.map { it.asJsonObject }.firstOrNull { it.get("id").asString == catId }?.let { goods.addProperty("cate_name", it.get("name").asString) }
        goods.addProperty("lat", req.param("lat")?.toDoubleOrNull()?.toString() ?: shop?.get("latitude")?.asString ?: "30.25")
        goods.addProperty("lng", req.param("lng")?.toDoubleOrNull()?.toString() ?: shop?.get("longitude")?.asString ?: "120.15")
        goods.addProperty("last_update", (System.currentTimeMillis() / 1000).toString())
        (req.files["files[]"].orEmpty() + req.files["mfile[]"].orEmpty()).firstOrNull()?.let { goods.addProperty("original_img", baseUrl + it.removePrefix("/")) }
        req.files["mfile[]"]?.takeIf { it.isNotEmpty() }?.let { pictures ->
            goods.add("goodsMasterImages", JsonArray().apply { pictures.forEach { add(JsonObject().apply { addProperty("image_url", baseUrl + it.removePrefix("/")) }) } })
        }
        ok(goods)
    }
    // A spec row of a goods: added, or changed when item_id names one.
    route("index.php/apiv32/goods/item") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val goods = store.goods.firstOrNull { it.get("goods_id").asString == req.param("goods_id") && it.get("user_id").asString == user.get("user_id").asString }
            ?: return@route fail(200, 1, "商品不存在")
        if (req.param("price")?.toDoubleOrNull() == null) return@route fail(200, 1, "请填写规格价格")
        val items = goods.getAsJsonArray("specGoodsPrice") ?: JsonArray().also { goods.add("specGoodsPrice", it) }
        val item = items.map { it.asJsonObject }.firstOrNull { it.get("item_id").asString == req.param("item_id") }
            ?: JsonObject().apply { addProperty("item_id", nextItemId()); addProperty("goods_id", goods.get("goods_id").asString); items.add(this) }
        listOf("goods_name", "price", "store_count", "height").forEach { key -> req.param(key)?.let { item.addProperty(key, it) } }
        req.files["files[]"]?.firstOrNull()?.let { item.addProperty("spec_img", baseUrl + it.removePrefix("/")) }
        ok(item)
    }
    route("index.php/apiv32/goods/delitem") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val gone = store.goods.filter { it.get("user_id").asString == user.get("user_id").asString }.any { goods ->
            goods.getAsJsonArray("specGoodsPrice")?.let { items -> items.removeAll { it.asJsonObject.get("item_id").asString == req.param("item_id") } } == true
        }
        if (gone) ok(null, "删除成功") else fail(200, 1, "规格不存在")
    }
}

/** Spec rows are numbered across all goods. */
private fun ShopServer.nextItemId(): String =
    ((store.goods.flatMap { goods -> goods.getAsJsonArray("specGoodsPrice")?.map { it.asJsonObject.get("item_id").asInt }.orEmpty() }.maxOrNull() ?: 0) + 1).toString()
