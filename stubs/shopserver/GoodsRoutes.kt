// Stand-in shop server (see ShopServer.kt): goods search and the category lists, goods details and collecting goods.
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

/** A copy of [good] with its distance in km from the lat/lng that [params] give (about 100 km a degree). */
internal fun withDistance(good: JsonObject, params: Map<String, String>): JsonObject = good.deepCopy().apply {
    val lat = params["lat"]?.toDoubleOrNull() ?: return@apply
    val lng = params["lng"]?.toDoubleOrNull() ?: return@apply
    if (lat == 0.0 && lng == 0.0) return@apply
    val km = (abs(good.get("lat").asDouble - lat) + abs(good.get("lng").asDouble - lng)) * 100
    addProperty("distance", Math.round(km * 10) / 10.0)
}

internal fun page(list: List<JsonObject>, params: Map<String, String>, defaultSize: Int = 10): JsonArray {
    val page = params["page"]?.toIntOrNull() ?: 0
    val size = params["page_size"]?.toIntOrNull() ?: defaultSize
    return JsonArray().apply { list.drop(page * size).take(size).forEach { add(it) } }
}

internal fun ShopServer.goodsRoutes() {
    route("index.php/apiv31/index/search") { req ->
        ok(JsonObject().apply {
            add("goodslist", page(goodsSearch(req.params), req.params, 20))
            add("shoplist", JsonArray())
        })
    }
}
