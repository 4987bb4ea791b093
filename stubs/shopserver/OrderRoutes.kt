// Stand-in for the shop server's order calls (part of ShopServer): delivery types, fees from the
// distance between the buyer's address and the shop, delivery times, special services, the shops'
// discounts, submitting an order ("to pay": order_status 0, pay_status 0), asking to pay it and Alipay's notice that it is paid.
package shopserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

internal fun ShopServer.orderRoutes() {
    route("index.php/Api/api/delivery") {
        ok(JsonObject().apply { store.table("shipping_types").forEach { add(it.get("shipping_id").asString, it) } })
    }
    route("index.php/Api/api/specservice") { ok(JsonArray().apply { store.table("special_services").forEach { add(it) } }) }
    route("index.php/Api/api/shiptime/") { ok(shipTimes()) }
    route("index.php/Api/api/deliveryfee") { req ->
        val shop = shopById(req.param("seller_id") ?: req.param("user_id")) ?: return@route fail(400, 1, "店铺不存在")
        ok(feeOf(shop, req.param("latitude")?.toDoubleOrNull(), req.param("longitude")?.toDoubleOrNull()))
    }
    route("index.php/Api/api/multideliveryfee") { req ->
        val post = JsonParser.parseString(req.body).asJsonObject
        val lat = post.get("latitude")?.asString?.toDoubleOrNull()
        val lng = post.get("longitude")?.asString?.toDoubleOrNull()
        ok(JsonObject().apply {
            post.getAsJsonArray("seller").forEach { id -> shopById(id.asString)?.let { add(id.asString, feeOf(it, lat, lng)) } }
        })
    }
    route("index.php/apiv3/cart/calushop") { req -> ok(discounts(mapOf(sellerOf(req.param("goods")) to req.param("goods").orEmpty()))) }
    route("index.php/apiv32/cart/multicalushop") { req ->
        val posts = JsonParser.parseString(req.body).asJsonArray.map { it.asJsonObject }
        ok(discounts(posts.associate { it.get("user_id").asString to it.get("goods").asString }))
    }
    route("index.php/apiv3/cart/cart3") { submitOrder(it) }
    route("index.php/api/cart/cart3") { submitOrder(it) }
    route("index.php/apiv3/Payment/getPay") { pay(it) }
    route(ALIPAY_NOTIFY) { alipayPaid(it) }
    route("index.php/api/api/transinfo/") { ok(store.table("company_accounts").first()) }
}

private fun ShopServer.addressesOf(user: JsonObject) = store.table("addresses").filter { it.get("user_id").asString == user.get("user_id").asString }

/** The goods of a "goods_id:num[:item_id]||..." text with their numbers. */
private fun ShopServer.goodsLines(text: String?): List<Pair<JsonObject?, Int>> =
    text.orEmpty().split("||").filter { it.isNotBlank() }.map { part ->
        val fields = part.split(':')
        goodsById(fields[0]) to (fields.getOrNull(1)?.toIntOrNull() ?: 0)
    }

private fun ShopServer.sellerOf(goods: String?): String = goodsLines(goods).firstOrNull()?.first?.get("user_id")?.asString ?: ""

/** What the lines cost at the price the order screen shows (market_price). */
private fun goodsTotal(lines: List<Pair<JsonObject?, Int>>): Double = lines.sumOf { (good, num) -> good!!.get("market_price").asDouble * num }

/** A shop's discount on a goods total: shops with activity_type 1 sell at act_discount tenths (9.5 is 5% off). */
private fun shopDiscount(shop: JsonObject?, total: Double): Double =
    if (shop?.get("activity_type")?.asString == "1") round2(total * (1 - shop.get("act_discount").asDouble / 10)) else 0.0

private fun ShopServer.discounts(goodsBySeller: Map<String, String>) = JsonObject().apply {
    goodsBySeller.forEach { (seller, goods) ->
        val discount = shopDiscount(shopById(seller), goodsTotal(goodsLines(goods)))
        if (discount > 0) addProperty(seller, money(discount))
    }
}

/** The delivery fee from [shop] to a point: 5 yuan for the first 3 km, then 2 yuan a km. */
private fun feeOf(shop: JsonObject, lat: Double?, lng: Double?): JsonObject {
    val km = if (lat == null || lng == null) 0.0 else distanceKm(lat, lng, shop.get("latitude").asDouble, shop.get("longitude").asDouble)
    return JsonObject().apply {
        addProperty("distance", money(km))
        addProperty("fee", money(5 + max(0.0, km - 3) * 2))
    }
}

private fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val rad = Math.PI / 180
    val a = sin((lat2 - lat1) * rad / 2).pow(2) + cos(lat1 * rad) * cos(lat2 * rad) * sin((lng2 - lng1) * rad / 2).pow(2)
    return 2 * 6371 * asin(sqrt(a))
}

private fun round2(value: Double) = Math.round(value * 100) / 100.0

private fun money(value: Double) = "%.2f".format(value)

/** The delivery slots still open today (same-day ones until 16:00) and those of the next two days. */
private fun shipTimes() = JsonArray().apply {
    val zone = ZoneId.of("Asia/Shanghai")
    val now = LocalTime.now(zone)
    (0..2).forEach { day ->
        val date = LocalDate.now(zone).plusDays(day.toLong())
        listOf(10, 14, 18).filter { day > 0 || (now.hour < 16 && it > now.hour + 1) }.forEach { hour ->
            add(JsonObject().apply {
                addProperty("id", "$day-$hour")
                addProperty("name", (if (day == 0) "当天配送 " else "$date ") + "%02d:00-%02d:00".format(hour, hour + 2))
                addProperty("type", "1")
                addProperty("expected_time", date.atStartOfDay(zone).toEpochSecond().toString())
                addProperty("time", (hour * 3600).toString())
            })
        }
    }
}

/** A "shopId:value|shopId:value" text as a map; a plain value counts for [single]. */
private fun perShop(text: String?, single: String): Map<String, String> = text.orEmpty().split('|').filter { it.isNotBlank() }
    .associate { if (it.contains(':')) it.substringBefore(':') to it.substringAfter(':') else single to it }

/**
 * Submits the goods as one order per shop, "to pay", with the fee, discount and coupon computed here; the lines
 * leave the cart. Several shops' orders share a master_id, which the answer gives as the order to pay.
 */
private fun ShopServer.submitOrder(req: ShopServer.Request): ShopServer.Reply {
    val user = user(req) ?: return notLoggedIn()
    val lines = goodsLines(req.param("goods"))
    if (lines.isEmpty() || lines.any { it.first == null || it.second < 1 }) return fail(400, 1, "请选择商品")
    lines.firstOrNull { (good, num) -> num > stockOf(good!!) }?.let { return fail(400, 1, "${it.first!!.get("goods_name").asString}库存不足") }
    val pickUp = req.param("delivery_type") == "0"
    val address = addressesOf(user).firstOrNull { it.get("address_id").asString == req.param("address_id") }
    if (address == null && !pickUp) return fail(400, 1, "请选择收货地址")
    val bySeller = lines.groupBy { it.first!!.get("user_id").asString }
    val coupons = perShop(req.param("coupon_id"), bySeller.keys.first())
    val notes = perShop(req.param("user_note"), bySeller.keys.first())
    val owned = store.table("user_coupons").filter { it.get("user_id").asString == user.get("user_id").asString && it.get("status").asString == "0" }
    val now = System.currentTimeMillis() / 1000
    val used = coupons.mapValues { (seller, id) ->
        val coupon = store.table("coupons").firstOrNull { it.get("id").asString == id }
        val mine = owned.firstOrNull { it.get("coupon_id").asString == id }
        val total = goodsTotal(bySeller[seller].orEmpty())
        if (coupon == null || mine == null || coupon.get("use_end_time").asLong < now) return fail(400, 1, "优惠券不可用")
        if (coupon.get("use_type").asString == "3" && coupon.get("seller_id").asString != seller) return fail(400, 1, "优惠券不适用于该店铺")
        if (total < coupon.get("condition").asDouble) return fail(400, 1, "未满足优惠券使用条件：满${coupon.get("condition").asString}元可用")
        mine to coupon.get("money").asDouble
    }
    var service = if (pickUp) 0.0 else req.param("service_id").orEmpty().split(',')
        .sumOf { id -> store.table("special_services").firstOrNull { it.get("id").asString == id }?.get("service_fee")?.asDouble ?: 0.0 }
    val master = if (bySeller.size > 1) "M" + store.nextId("orders", "order_id") else ""
    val orders = bySeller.map { (seller, shopLines) ->
        val shop = shopById(seller)
        val goodsPrice = goodsTotal(shopLines)
        val fee = feeOf(shop!!, address?.get("latitude")?.asDouble, address?.get("longitude")?.asDouble)
        val free = shop.get("exemption").asDouble.let { it > 0 && goodsPrice >= it } &&
            fee.get("distance").asDouble <= shop.get("exemption_distance").asDouble
        val shipping = if (pickUp || free) 0.0 else fee.get("fee").asDouble
        val discount = shopDiscount(shop, goodsPrice)
        val coupon = used[seller]?.second ?: 0.0
        val amount = max(0.0, goodsPrice + shipping + service - discount - coupon)
        val id = store.nextId("orders", "order_id")
        JsonObject().apply {
            addProperty("id", id)
            addProperty("order_id", id)
            addProperty("order_sn", "TR$now$id")
            addProperty("master_id", master)
            add("user_id", user.get("user_id"))
            addProperty("seller_id", seller)
            addProperty("order_status", "0")
            addProperty("pay_status", "0")
            addProperty("shipping_status", "0")
            addProperty("return_status", "0")
            addProperty("add_time", now.toString())
            addProperty("consignee", address?.get("consignee")?.asString ?: "")
            addProperty("mobile", address?.get("mobile")?.asString ?: user.get("mobile").asString)
            addProperty("address", address?.get("address")?.asString ?: "")
            addProperty("full_address", address?.let { it.get("province").asString + it.get("city").asString + it.get("district").asString + it.get("address").asString } ?: "")
            addProperty("address_id", address?.get("address_id")?.asString ?: "")
            addProperty("shipping_code", if (pickUp) "ziti" else "hll")
            addProperty("shipping_name", if (pickUp) "到店自提" else "同城配送")
            addProperty("expected_shiping_time", req.param("expected_shiping_time") ?: "")
            addProperty("user_note", notes[seller] ?: "")
            listOf("invoice_title", "invoice_desc", "invoice_phone", "taxpayer", "invoice_email").forEach { addProperty(it, req.param(it) ?: "") }
            addProperty("goods_price", money(goodsPrice))
            addProperty("total_amount", money(goodsPrice + shipping + service))
            addProperty("shipping_price", money(shipping))
            addProperty("platform_fee", money(service))
            addProperty("shop_discount", money(discount))
            addProperty("coupon_prices", money(coupon))
            addProperty("order_amount", money(amount))
            add("shop_name", shop.get("shop_name"))
            add("shopinfo", JsonObject().apply {
                add("user_id", shop.get("user_id"))
                add("nickname", shop.get("shop_name"))
                add("head_pic", shop.get("head_pic"))
                add("phone", shop.get("shop_phone"))
                add("shop_address", shop.get("shop_address"))
            })
            add("goodsinfo", JsonArray().apply {
                shopLines.forEach { (good, num) ->
                    add(JsonObject().apply {
                        listOf("goods_id", "goods_name", "original_img", "address_info").forEach { add(it, good!!.get(it)) }
                        addProperty("goods_num", num.toString())
                        add("goods_price", good!!.get("market_price"))
                        add("shop_name", shop.get("shop_name"))
                        addProperty("commenton", 0)
                    })
                }
            })
            service = 0.0 // the special service is paid once, with the first shop's order
            store.table("orders").add(this)
        }
    }
    used.values.forEach { it.first.addProperty("status", "1") }
    if (req.param("action") != "buy_now") {
        val ordered = lines.map { it.first!!.get("goods_id").asString }
        store.table("carts").removeAll { it.get("user_id").asString == user.get("user_id").asString && it.get("goods_id").asString in ordered }
    }
    return ShopServer.Reply(200, JsonObject().apply {
        addProperty("status", 0)
        addProperty("message", "下单成功")
        add("result", orders.first().deepCopy().apply {
            if (master.isNotEmpty()) addProperty("order_id", master)
            addProperty("order_amount", money(orders.sumOf { it.get("order_amount").asDouble }))
        })
    })
}

/** Asks to pay the order (or all orders of a master_id): Alipay gets its order text, WeChat its prepay, epay the transfer. */
private fun ShopServer.pay(req: ShopServer.Request): ShopServer.Reply {
    val user = user(req) ?: return notLoggedIn()
    val id = req.param("order_id")
    val orders = store.table("orders").filter {
        it.get("user_id").asString == user.get("user_id").asString && (it.get("order_id").asString == id || it.get("master_id").asString == id)
    }
    if (orders.isEmpty()) return fail(400, 1, "订单不存在")
    if (orders.any { it.get("pay_status").asString != "0" || it.get("order_status").asString != "0" }) return fail(400, 1, "订单已支付或已取消")
    val amount = money(orders.sumOf { it.get("order_amount").asDouble })
    val sn = orders.first().get("order_sn").asString
    orders.forEach { it.addProperty("pay_code", req.param("pay_code") ?: "") }
    // The Alipay answer is an order text with a fixed app_id and no sign, sign_type, timestamp or
    // version fields, unlike a real Alipay app-payment order text, which carries those fields and
    // is signed with the merchant's key.
    return when (req.param("pay_code")) {
        "alipay" -> ok(message = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&notify_url=$baseUrl$ALIPAY_NOTIFY&biz_content=" +
            "{\"out_trade_no\":\"$sn\",\"total_amount\":\"$amount\",\"subject\":\"订单$sn\",\"passback_params\":\"$id\"}")
        "weixin" -> ok(JsonObject().apply {
            addProperty("appid", "wx0000000000000000")
            addProperty("partnerid", "1900000000")
            addProperty("prepayid", "wx$sn")
            addProperty("package", "Sign=WXPay")
            addProperty("noncestr", sn.reversed())
            addProperty("timestamp", (System.currentTimeMillis() / 1000).toString())
            // The sign here is the hex form of the Java hashCode of the order sn followed by the
            // amount, and the appid and partnerid are fixed. WeChat Pay instead signs an app
            // payment with an MD5 or HMAC-SHA256 digest over the sorted parameters and the
            // merchant key.
            addProperty("sign", Integer.toHexString("$sn$amount".hashCode()))
        })
        "epay" -> ok(message = "请按转账信息汇款¥$amount，到账后订单即为已付款")
        else -> fail(400, 1, "不支持的支付方式")
    }
}

private const val ALIPAY_NOTIFY = "index.php/api/payment/alipaynotify"

/** Alipay's notice that the trade of an order text was paid (out_trade_no, total_amount, passback_params: the id paid): its orders become paid. */
private fun ShopServer.alipayPaid(req: ShopServer.Request): ShopServer.Reply {
    val id = req.param("passback_params")
    val orders = store.table("orders").filter { !id.isNullOrEmpty() && (it.str("order_id") == id || it.str("master_id") == id) }
    return when {
        req.param("trade_status") != "TRADE_SUCCESS" || orders.none { it.str("order_sn") == req.param("out_trade_no") } -> fail(400, 1, "订单不存在")
        orders.any { it.str("pay_status") != "0" || it.str("order_status") != "0" } -> fail(400, 1, "订单已支付或已取消")
        money(orders.sumOf { it.get("order_amount").asDouble }) != req.param("total_amount") -> fail(400, 1, "金额不符")
        else -> ok(message = "success").also { orders.forEach { it.addProperty("pay_status", "1") } }
    }
}
