// Stand-in for the shop's own server, part of ShopServer: the wallet (balance records, credit score and its
// records), the bound payment account and withdrawals from the balance.
package shopserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode

internal fun ShopServer.walletRoutes() {
    fun idOf(user: JsonObject) = user.get("user_id").asString
    fun list(rows: List<JsonObject>) = JsonArray().apply { rows.forEach { add(it) } }
    fun now() = (System.currentTimeMillis() / 1000).toString()

    // The balance records, newest first: type 1 only the income from friends' shares.
    route("index.php/api/user/recharge") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        ok(list(store.table("capital_logs")
            .filter { it.get("user_id").asString == idOf(user) && (req.param("type") != "1" || it.get("type").asString == "1") }
            .sortedByDescending { it.get("change_time").asLong }))
    }
    // The credit score: 100 and the changes of the user's records.
    route("index.php/Api/goods/pubcheck") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val score = 100 + store.table("reputations").filter { it.get("user_id").asString == idOf(user) }.sumOf { it.get("re_change").asInt }
        ok(com.google.gson.JsonPrimitive(score))
    }
    route("index.php/api/complain/reputations") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        ok(list(store.table("reputations").filter { it.get("user_id").asString == idOf(user) }.reversed()))
    }
    // The account withdrawals go to; none bound is status 1.
    route("index.php/api/user/cardbind") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        store.table("cash_accounts").firstOrNull { it.get("user_id").asString == idOf(user) }?.let { ok(it) }
            ?: fail(200, 1, "未绑定收款账户")
    }
    // Binds (or changes) the Alipay account, with the code last sent to the user's phone.
    route("index.php/api/user/add_card") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val name = req.param("cash_name").orEmpty()
        val card = req.param("card").orEmpty()
        if (name.isBlank() || card.isBlank()) return@route fail(200, 1, "请输入姓名和账号")
        if (req.param("code").isNullOrEmpty() || store.smsCode(user.get("mobile").asString) != req.param("code")) {
            return@route fail(200, 1, "验证码错误")
        }
        val accounts = store.table("cash_accounts")
        val account = accounts.firstOrNull { it.get("user_id").asString == idOf(user) }
            ?: JsonObject().apply {
                addProperty("id", store.nextId("cash_accounts"))
                addProperty("user_id", idOf(user))
                addProperty("cash_unionpay", "")
                accounts.add(this)
            }
        account.addProperty("realname", name)
        account.addProperty("cash_alipay", card)
        ok(message = "绑定成功")
    }
    // Takes money from the balance to the bound account, and records it.
    route("index.php/api/user/withdrawals") { req ->
        val user = user(req) ?: return@route notLoggedIn()
        val money = req.param("money")?.toBigDecimalOrNull()
        if (money == null || money < BigDecimal.ONE) return@route fail(200, 1, "提现金额最少为1元")
        if (store.table("cash_accounts").none { it.get("user_id").asString == idOf(user) }) return@route fail(200, 1, "请先绑定收款账户")
        val balance = BigDecimal(user.get("user_money").asString)
        if (money > balance) return@route fail(200, 1, "提现金额大于当前余额")
        val left = balance.subtract(money).setScale(2, RoundingMode.HALF_UP)
        user.addProperty("user_money", left.toPlainString())
        store.table("capital_logs").add(JsonObject().apply {
            addProperty("log_id", store.nextId("capital_logs", "log_id"))
            addProperty("user_id", idOf(user))
            addProperty("user_money", money.negate().setScale(2, RoundingMode.HALF_UP).toPlainString())
            addProperty("frozen_money", "0")
            addProperty("pay_points", "0")
            addProperty("change_time", now())
            addProperty("desc", "提现")
            addProperty("type", "0")
        })
        ok(message = "提现申请已提交")
    }
}
