// Stand-in shop server (see ShopServer.kt): goods search and the category lists, nearby shops by category, goods details and collecting goods.
package shopserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.math.abs

/** The goods that a search or category list asks for: cat_id, keyword, a price range and the sorts of the home feed. */
internal fun ShopServer.goodsSearch(params: Map<String, String>): List<JsonObject> {
    val cat = params["cat_id"]?.toIntOrNull()?.takeIf { it > 0 }?.toString()
    val keyword = params["keyword"].orEmpty()
    val start = params["start_price"]?.toDoubleOrNull() ?: 0.0
    val end = params["end_price"]?.toDoubleOrNull() ?: Double.MAX_VALUE
    return store.goodsFor(params).filter { good ->
        (cat == null || good.get("cat_id").asString == cat) &&
            good.get("goods_name").asString.contains(keyword) &&
            good.get("shop_price").asDouble in start..end
    }.map { withDistance(it, params) }
}

/** A copy of [good] with its distance in km from the lat/lng that [params] give. */
internal fun withDistance(good: JsonObject, params: Map<String, String>): JsonObject = good.deepCopy().apply {
    km(good.get("lat").asDouble, good.get("lng").asDouble, params)?.let { addProperty("distance", it) }
}

/** The distance in km from [lat],[lng] to the lat/lng that [params] give (about 100 km a degree), or null without them. */
internal fun km(lat: Double, lng: Double, params: Map<String, String>): Double? {
    val fromLat = params["lat"]?.toDoubleOrNull() ?: return null
    val fromLng = params["lng"]?.toDoubleOrNull() ?: return null
    if (fromLat == 0.0 && fromLng == 0.0) return null
    val km = (abs(lat - fromLat) + abs(lng - fromLng)) * 100
    return Math.round(km * 10) / 10.0
}

/** How far from the buyer a shop counts as near, in km. */
private const val NEAR_KM = 20.0

/**
 * The shops near the buyer (lat/lng) that sell what the goods search finds (cat_id, price range, canshipsort), each
 * with those goods; pifa and is_high_quality keep the shops so marked. Nearest first, unless a price, sales or newest
 * sort is asked: then in the order of each shop's first goods under that sort.
 */
private fun ShopServer.shopsSearch(params: Map<String, String>): List<JsonObject> {
    val sorted = params["pricesort"] != null || params["salesort"] == "desc" || params["pubsort"] == "desc"
    val shops = goodsSearch(params).groupBy { it.get("user_id").asString }.mapNotNull { (sellerId, goods) ->
        val shop = shopById(sellerId) ?: return@mapNotNull null
        val km = km(shop.get("latitude").asDouble, shop.get("longitude").asDouble, params)
        if (km != null && km > NEAR_KM) return@mapNotNull null
        if (listOf("pifa", "is_high_quality").any { params[it] == "1" && shop.get(it)?.asString != "1" }) return@mapNotNull null
        shop.deepCopy().apply {
            km?.let { addProperty("distance", it) }
            add("goods", rows(goods))
            addProperty("count_sales_sum", goodsOfShop(sellerId).sumOf { it.get("sales_sum").asInt }.toString())
        }
    }
    return if (sorted) shops else shops.sortedBy { it.get("distance")?.asDouble ?: 0.0 }
}

internal fun page(list: List<JsonObject>, params: Map<String, String>, defaultSize: Int = 10): JsonArray {
    val page = params["page"]?.toIntOrNull() ?: 0
    val size = params["page_size"]?.toIntOrNull() ?: defaultSize
    return JsonArray().apply { list.drop(page * size).take(size).forEach { add(it) } }
}

/** The goods with [goodsId] as its details screen reads it: its pictures, whether [user] collects it, the seller's other goods. */
private fun ShopServer.goodsDetail(goodsId: String?, user: JsonObject?, params: Map<String, String>): JsonObject? {
    val good = store.goods.firstOrNull { it.get("goods_id").asString == goodsId } ?: return null
    val sellerId = good.get("user_id").asString
    return withDistance(good, params).apply {
        val pictures = listOf(good.get("original_img").asString) +
            store.table("goods_images").filter { it.get("goods_id").asString == goodsId }.map { it.get("image_url").asString }
        add("images", rows(pictures.mapIndexed { i, url ->
            JsonObject().apply { addProperty("img_id", (i + 1).toString()); addProperty("goods_id", goodsId); addProperty("image_url", url) }
        }))
        addProperty("is_collected", if (user != null && store.table("goods_collect").any {
                it.get("user_id").asString == user.get("user_id").asString && it.get("goods_id").asString == goodsId
            }) 1 else 0)
        add("shop_goods", JsonObject().apply {
            goodsOfShop(sellerId).filter { it.get("goods_id").asString != goodsId }.take(4).forEach { other ->
                add(other.get("goods_id").asString, JsonObject().apply {
                    listOf("goods_id", "goods_name", "original_img", "sales_sum", "shop_price", "store_count", "last_update").forEach { add(it, other.get(it)) }
                })
            }
        })
    }
}

internal fun ShopServer.goodsRoutes() {
    route("index.php/api/index/goodsinfo") { req -> goodsDetail(req.param("id"), null, req.params)?.let { ok(it) } ?: fail(400, 1, "商品不存在或已下架") }
    route("index.php/api/goods/goodsinfo") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        goodsDetail(req.param("id"), user, req.params)?.let { ok(it) } ?: fail(400, 1, "商品不存在或已下架")
    }
    route("index.php/apiv31/index/search") { req ->
        ok(JsonObject().apply {
            add("goodslist", page(goodsSearch(req.params), req.params, 20))
            add("shoplist", JsonArray())
        })
    }
    route("index.php/apiv32/index/search") { req -> ok(JsonObject().apply { add("shoplist", page(shopsSearch(req.params), req.params)) }) }
}
