// Stand-in for the shop server's coupon calls (part of ShopServer): the coupons a buyer can claim,
// claiming one, exchanging a coupon code, and the buyer's coupons by status (0 unused, 1 used,
// 2 expired). A claimed coupon is a "user_coupons" row {id, user_id, coupon_id, status}.
package shopserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal fun ShopServer.couponRoutes() {
    route("index.php/api/activity/coupon_list") { req ->
        val mine = user(req)?.let { ownedCoupons(it) }.orEmpty().map { it.get("coupon_id").asString }
        ok(JsonArray().apply {
            store.table("coupons").filter { it.get("code").asString.isEmpty() }.forEach {
                add(it.deepCopy().apply { addProperty("isget", if (it.get("id").asString in mine) 1 else 0) })
            }
        })
    }
    route("index.php/api/Activity/get_coupon") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val coupon = store.table("coupons").firstOrNull { it.get("id").asString == req.param("coupon_id") && it.get("code").asString.isEmpty() }
            ?: return@route fail(400, 1, "优惠券不存在")
        claim(user, coupon)?.let { return@route it }
        ok(com.google.gson.JsonPrimitive("领取成功"), "领取成功")
    }
    route("index.php/api/cart/couponexchange") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val code = req.param("coupon_code").orEmpty()
        val coupon = store.table("coupons").firstOrNull { code.isNotEmpty() && it.get("code").asString.equals(code, ignoreCase = true) }
            ?: return@route fail(400, 1, "优惠码无效")
        claim(user, coupon) ?: ok(message = "兑换成功")
    }
    route("index.php/api/user/coupon") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val now = System.currentTimeMillis() / 1000
        ok(JsonArray().apply {
            ownedCoupons(user).forEach { owned ->
                val coupon = store.table("coupons").first { it.get("id") == owned.get("coupon_id") }
                val expired = coupon.get("use_end_time").asLong < now
                val status = when {
                    owned.get("status").asString == "1" -> "1"
                    expired -> "2"
                    else -> "0"
                }
                if (status == req.param("type")) add(coupon.deepCopy().apply { addProperty("isget", 1) })
            }
        })
    }
}

private fun ShopServer.ownedCoupons(user: JsonObject) =
    store.table("user_coupons").filter { it.get("user_id").asString == user.get("user_id").asString }

/** Gives [coupon] to [user]; an error reply when it was claimed before. */
private fun ShopServer.claim(user: JsonObject, coupon: JsonObject): ShopServer.Reply? {
    if (ownedCoupons(user).any { it.get("coupon_id") == coupon.get("id") }) return fail(400, 1, "您已领取过该优惠券")
    store.table("user_coupons").add(JsonObject().apply {
        addProperty("id", store.nextId("user_coupons"))
        add("user_id", user.get("user_id"))
        add("coupon_id", coupon.get("id"))
        addProperty("status", "0")
    })
    return null
}
