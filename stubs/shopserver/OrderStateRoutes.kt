// Part of the stand-in shop server (ShopServer.kt): orders for their buyer and their seller, with the states the
// app's buttons move them through, refunds and returns, and complaints.
// An order row (table "orders"): order_id, order_sn, user_id (the buyer), seller_id, add_time (seconds),
// pay_status (0 unpaid, 1 paid), order_status (0 placed, 1 taken by the seller, 2 received, 3 cancelled),
// shipping_status (0, 1 shipped), return_status (0 none, 1 asked, 2 agreed, 3 refused, 5 refunded),
// goodsinfo [{goods_id, goods_name, goods_num, goods_price, original_img, commenton}], the amounts
// (goods_price, shipping_price, order_amount, total_amount), consignee, mobile, full_address, user_note,
// shipping_code, shipping_name, expected_shiping_time.
package shopserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal fun ShopServer.orderStateRoutes() {
    route("index.php/api/order/orderlist") { req -> orderList(req, seller = false) }
    route("index.php/api/order/shoporderlist") { req -> orderList(req, seller = true) }
    route("index.php/api/order/orderdetail") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val id = req.param("id")
        val rows = store.table("orders").filter {
            (it.str("order_id") == id || it.str("master_id") == id || it.str("order_sn") == req.param("order_sn")) &&
                it.str("user_id") == user.str("user_id")
        }
        if (rows.isEmpty()) return@route fail(400, 1, "订单不存在")
        ok(JsonObject().apply {
            addProperty("master_id", id)
            addProperty("total_amount", "%.2f".format(rows.sumOf { it.str("order_amount")?.toDoubleOrNull() ?: 0.0 }))
            addProperty("service_fee", "0.00")
            add("list", JsonArray().apply {
                rows.forEach { row ->
                    add(row.deepCopy().apply {
                        addProperty("shop_name", shopById(row.str("seller_id"))?.str("shop_name"))
                        add("orderGoods", row.get("goodsinfo"))
                    })
                }
            })
        })
    }
    // The buyer cancels an order not yet paid, or one paid that the seller has not taken.
    orderAction("index.php/api/order/cancel", "id", buyer = true, done = "订单已取消") { order ->
        when {
            order.str("order_status") == "3" -> "该订单已取消"
            order.str("order_status") != "0" -> "商家已接单，不能取消"
            else -> null.also { order.addProperty("order_status", "3") }
        }
    }
    orderAction("index.php/api/order/orderconfirm", "order_id", buyer = false, done = "已接单") { order ->
        if (order.str("pay_status") != "1" || order.str("order_status") != "0") "该订单不能接单"
        else null.also { order.addProperty("order_status", "1") }
    }
    orderAction("index.php/api/order/delivery", "order_id", buyer = false, done = "已发货") { order ->
        if (order.str("order_status") != "1" || order.str("shipping_status") != "0") "该订单不能发货"
        else null.also { order.addProperty("shipping_status", "1") }
    }
    orderAction("index.php/api/shop/orderconfirm", "order_id", buyer = true, done = "已确认收货") { order ->
        if (order.str("order_status") != "1" || order.str("shipping_status") != "1") "商家还未发货"
        else null.also { order.addProperty("order_status", "2") }
    }
    orderAction("index.php/api/order/delorder", "order_id", buyer = null, done = "订单已删除") { order ->
        if (order.str("order_status") != "2" && order.str("order_status") != "3") "进行中的订单不能删除"
        else null
    }
    orderAction("index.php/api/order/changedelivery", "order_id", buyer = true, done = "地址修改成功") { order ->
        val address = store.table("addresses").firstOrNull {
            it.str("address_id") == params["address_id"] && it.str("user_id") == order.str("user_id")
        }
        when {
            order.str("order_status") == "3" || order.str("shipping_status") != "0" -> "该订单不能修改地址"
            address == null -> "地址不存在"
            else -> null.also {
                order.addProperty("consignee", address.str("consignee"))
                order.addProperty("mobile", address.str("mobile"))
                order.addProperty("address", address.str("address"))
                order.addProperty("full_address", listOf("province", "city", "district", "address").joinToString("") { address.str(it).orEmpty() })
                order.addProperty("address_id", address.str("address_id"))
            }
        }
    }
    // The buyer asks for the money of a paid order that was cancelled back to an Alipay account.
    orderAction("index.php/api/user/alipayrefund", "orderid", buyer = true, done = "退款申请已提交") { order ->
        when {
            order.str("pay_status") != "1" || order.str("order_status") != "3" -> "该订单不能申请退款"
            order.str("return_status") != "0" && order.str("return_status") != "3" -> "已申请过退款"
            params["account"].isNullOrBlank() -> "请输入支付宝账号"
            else -> null.also {
                order.addProperty("return_status", "1")
                order.addProperty("refund_account", params["account"])
            }
        }
    }
    // The seller agrees (do=1) or refuses (do=2) a buyer's request.
    orderAction("index.php/api/order/doreturngoods", "order_id", buyer = false, done = "已处理") { order ->
        when {
            order.str("return_status") != "1" -> "没有待处理的退货申请"
            params["do"] == "1" -> null.also { order.addProperty("return_status", "2") }
            params["do"] == "2" -> null.also { order.addProperty("return_status", "3") }
            else -> "请选择同意或拒绝"
        }
    }
    orderAction("index.php/api/order/confirm_return", "order_id", buyer = false, done = "退款完成") { order ->
        if (order.str("return_status") != "2") "退货申请还未同意" else null.also { order.addProperty("return_status", "5") }
    }
    // The seller's orders still to ship.
    route("index.php/api/order/unship") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        ok(com.google.gson.JsonPrimitive(store.table("orders").count {
            it.str("seller_id") == user.str("user_id") && it.str("pay_status") == "1" &&
                (it.str("order_status") == "0" || it.str("order_status") == "1") && it.str("shipping_status") == "0"
        }))
    }
    route("index.php/api/complain/add") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val order = store.table("orders").firstOrNull { it.str("order_id") == req.param("order_id") && it.str("user_id") == user.str("user_id") }
            ?: return@route fail(400, 1, "订单不存在")
        val reason = req.param("reason")
        if (reason.isNullOrBlank()) return@route fail(400, 1, "请选择投诉原因")
        store.table("complaints").add(JsonObject().apply {
            addProperty("id", store.nextId("complaints"))
            addProperty("order_id", order.str("order_id"))
            addProperty("seller_id", req.param("seller_id") ?: order.str("seller_id"))
            addProperty("user_id", user.str("user_id"))
            addProperty("reason", reason)
            addProperty("add_time", System.currentTimeMillis() / 1000)
        })
        ok(message = "投诉已提交")
    }
}

internal fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

/**
 * One page (page from 0, count rows) of the user's orders as a buyer or as a seller, newest first, keyed by
 * order id, filtered by order_status: WAITPAY (not paid), PAYED (paid, not yet received), FINISH (received or
 * cancelled), WAITCCOMMENT (received, goods not reviewed), ALLORDER. The other party shows as shopinfo.
 */
private fun ShopServer.orderList(req: ShopServer.Request, seller: Boolean): ShopServer.Reply {
    val user = user(req) ?: return notLoggedIn()
    val me = user.str("user_id")
    val page = req.param("page")?.toIntOrNull() ?: 0
    val count = req.param("count")?.toIntOrNull() ?: 20
    val rows = store.table("orders").toList()
        .filter { if (seller) it.str("seller_id") == me && it.str("seller_deleted") != "1" else it.str("user_id") == me && it.str("deleted") != "1" }
        .filter {
            val status = it.str("order_status")
            when (req.param("order_status")) {
                "WAITPAY" -> it.str("pay_status") == "0" && status != "3"
                "PAYED" -> it.str("pay_status") == "1" && (status == "0" || status == "1")
                "FINISH" -> status == "2" || status == "3"
                "WAITCCOMMENT" -> status == "2" && it.getAsJsonArray("goodsinfo").any { g -> g.asJsonObject.str("commenton") == "0" }
                else -> true
            }
        }
        .sortedByDescending { it.str("add_time")?.toLongOrNull() ?: 0 }
    val data = JsonObject()
    rows.drop(page * count).take(count).forEach { row ->
        val shop = shopById(row.str("seller_id"))
        // The buyer's side shows the shop; a shop whose owner has no user row here shows its own row, level 0.
        val other = store.userById(if (seller) row.str("user_id") else row.str("seller_id")) ?: shop?.takeIf { !seller }
        data.add(row.str("order_id"), row.deepCopy().apply {
            addProperty("user_id", row.str("seller_id"))
            addProperty("shop_name", shop?.str("nickname"))
            addProperty("phone", row.str("mobile"))
            add("shopinfo", JsonObject().apply {
                addProperty("user_id", other?.str("user_id"))
                addProperty("nickname", other?.str("nickname"))
                addProperty("head_pic", other?.str("head_pic"))
                addProperty("phone", other?.str("mobile"))
                addProperty("points", other?.str("level") ?: "0")
                addProperty("shop_address", other?.str("address") ?: "")
            })
            if (!seller) masterData(row)?.let { add("master_data", it) }
        })
    }
    return ok(data)
}

/**
 * A split order (one order per shop, the parts sharing a master_id) not paid yet shows in the buyer's list as
 * one card: its first part carries the whole, under the master id that the detail and the payment take.
 */
private fun ShopServer.masterData(row: JsonObject): JsonObject? {
    val master = row.str("master_id")
    if (master.isNullOrEmpty() || row.str("pay_status") != "0") return null
    val parts = store.table("orders").filter { it.str("master_id") == master }
    if (parts.first() !== row) return null
    val goods = parts.flatMap { it.getAsJsonArray("goodsinfo").map { line -> line.asJsonObject } }
    return JsonObject().apply {
        addProperty("order_id", master)
        addProperty("order_sn", row.str("order_sn"))
        addProperty("count_num", goods.sumOf { it.str("goods_num")?.toIntOrNull() ?: 0 })
        listOf("order_amount", "total_amount").forEach { name ->
            addProperty(name, "%.2f".format(parts.sumOf { it.str(name)?.toDoubleOrNull() ?: 0.0 }))
        }
        add("goods_name_list", JsonArray().apply { goods.forEach { add(it.get("goods_name")) } })
        add("merge_goods", JsonArray().apply {
            goods.forEach { line ->
                add(JsonObject().apply {
                    listOf("goods_id", "goods_name", "original_img").forEach { add(it, line.get(it)) }
                    addProperty("item_id", line.str("item_id") ?: "")
                })
            }
        })
    }
}

/** The context of one order action: the request's form fields. */
internal class OrderAction(val params: Map<String, String>)

/**
 * An action on the order named by the field [idField], taken by its buyer ([buyer] true), its seller (false) or
 * either (null, then it is hidden from that side's list). [act] changes the order and gives null, or gives why
 * the order's state does not allow it.
 */
private fun ShopServer.orderAction(path: String, idField: String, buyer: Boolean?, done: String, act: OrderAction.(JsonObject) -> String?) =
    route(path) { req ->
        val me = user(req)?.str("user_id") ?: return@route notLoggedIn()
        val id = req.param(idField) ?: return@route fail(400, 1, "缺少订单号")
        // The buyer may name a split order by its master id: the action is taken on each of its parts.
        val orders = store.table("orders").filter { it.str("order_id") == id || (it.str("master_id") == id && buyer == true) }
        if (orders.isEmpty()) return@route fail(400, 1, "订单不存在")
        val mine = orders.all {
            val asBuyer = it.str("user_id") == me
            val asSeller = it.str("seller_id") == me
            !((buyer == true && !asBuyer) || (buyer == false && !asSeller) || (!asBuyer && !asSeller))
        }
        if (!mine) return@route fail(400, 1, "订单不存在")
        for (order in orders) {
            synchronized(order) { OrderAction(req.params).act(order) }?.let { return@route fail(400, 1, it) }
            if (buyer == null) order.addProperty(if (order.str("user_id") == me) "deleted" else "seller_deleted", "1")
        }
        ok(message = done)
    }
