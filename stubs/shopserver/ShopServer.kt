// Stand-in for the shop's own server (not to be had here): an HTTP server on 127.0.0.1 that answers
// the app's endpoints from an in-memory store seeded by seed.json beside this file. Tests and the
// start command run it and point the app at it with the system property shop.base.url.
package shopserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

class ShopServer private constructor(val store: ShopStore) {
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val routes = HashMap<String, (Request) -> Reply>()

    /** The picture each seeded picture path answers with: one plain placeholder. */
    private val placeholder = File(uploadDir, "placeholder.png").apply {
        writeBytes(ShopServer::class.java.getResourceAsStream("/shopserver/placeholder.png")!!.readBytes())
    }

    /** The address the app's ApiClient takes as its base url. */
    val baseUrl: String
        get() = "http://127.0.0.1:${server.address.port}/"

    /** What came with each request, newest last: its path and headers, for the tests. */
    val received = java.util.concurrent.CopyOnWriteArrayList<Request>()

    /** While down, every connection is dropped unanswered, as by a server out of service. */
    @Volatile
    var down = false

    class Request(
        val path: String,
        val headers: Map<String, String>,
        val params: Map<String, String>,
        /** The files of a multipart request under their part names, kept where [uploadDir] serves them. */
        val files: Map<String, List<String>> = emptyMap(),
        /** The body as it came (a form or JSON), for the calls that read it whole. */
        val body: String = ""
    ) {
        fun param(name: String): String? = params[name]
    }

    /** An answer: its JSON body, or the picture [file] when there is one. */
    class Reply(val code: Int, val body: JsonObject, val file: File? = null)

    internal fun ok(data: JsonElement? = null, message: String = "成功"): Reply =
        Reply(200, JsonObject().apply {
            addProperty("status", 0)
            addProperty("message", message)
            if (data != null) add("data", data)
        })

    internal fun fail(code: Int, status: Int, message: String) =
        Reply(code, JsonObject().apply { addProperty("status", status); addProperty("message", message) })

    internal fun notLoggedIn() = fail(401, 401, "您还未登录，请先登录")

    /** The user whose token the request carries (header tk), or null when it carries none that is valid. */
    internal fun user(req: Request): JsonObject? = store.userByToken(req.headers["tk"])

    init {
        route("index.php/api/index/index") { home(it) }
        route("index.php/apiv32/index/index") { homeTop(it) }
        route("index.php/api/index/category") { ok(store.categories) }
        route("index.php/Api/api/send_validate_code") { sendSms(it) }
        route("index.php/api/login/save") { login(it) }
        route("index.php/api/login/reg") { register(it) }
        route("index.php/api/login/set_pwd") { setPassword(it) }
        route("index.php/api/login/bind_reg") { weChatLogin(it) }
        route("index.php/api/login/getmobile") { fail(400, 1, "本机号码一键登录不可用，请使用验证码登录") }
        route("index.php/api/cart/cartnum") { cartCount(it) }
        route("index.php/apiv31/cart/index") { req ->
            store.userByToken(req.headers["tk"])?.let { ok(store.cartIndex(it.get("user_id").asString)) } ?: notLoggedIn()
        }
        route("index.php/api/user/index") { req -> store.userByToken(req.headers["tk"])?.let { ok(store.publicUser(it)) } ?: notLoggedIn() }
        addressRoutes()
        cartRoutes()
        orderRoutes()
        couponRoutes()
        appRoutes()
        momentsRoutes()
        messageRoutes()
        goodsRoutes()
        marketRoutes()
        shopRoutes()
        mineRoutes()
        profileRoutes()
        walletRoutes()
        socialRoutes()
        checkInRoutes()
        orderStateRoutes()
        commentRoutes()
        myShopRoutes()
        qrCodeRoutes()
        designCorpRoutes()
        releaseRoutes()
        server.createContext("/") { exchange -> answer(exchange) }
    }

    internal fun route(path: String, handler: (Request) -> Reply) {
        routes[normalize(path)] = handler
    }

    private fun normalize(path: String) = path.trim('/').lowercase()

    private fun answer(exchange: HttpExchange) {
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }
        val body = exchange.requestBody.readBytes()
        val boundary = headers["content-type"].orEmpty().substringAfter("boundary=", "").trim('"')
        val files = HashMap<String, MutableList<String>>()
        val form = if (boundary.isEmpty()) parseForm(body.toString(Charsets.UTF_8)) else parseMultipart(body, boundary, files)
        val request = Request(normalize(exchange.requestURI.path), headers, parseForm(exchange.requestURI.rawQuery) + form, files,
            if (boundary.isEmpty()) body.toString(Charsets.UTF_8) else "")
        received.add(request)
        if (down) return exchange.close()
        if (request.path.startsWith(UPLOADS)) return sendFile(exchange, File(uploadDir, request.path.removePrefix(UPLOADS)))
        if (store.holdsPicture("/" + request.path)) return sendFile(exchange, placeholder)
        val reply = try {
            routes[request.path]?.invoke(request) ?: fail(404, 404, "没有这个接口")
        } catch (e: Exception) {
            fail(500, 500, "服务器错误：${e.message}")
        }
        if (reply.file != null) return sendFile(exchange, reply.file)
        val bytes = reply.body.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** The text parts of a multipart body as fields; each file part is kept in [uploadDir] and named in [files]. */
    private fun parseMultipart(body: ByteArray, boundary: String, files: MutableMap<String, MutableList<String>>): Map<String, String> {
        val fields = HashMap<String, String>()
        val text = String(body, Charsets.ISO_8859_1)
        text.split("--$boundary").drop(1).filter { it.contains("\r\n\r\n") }.forEach { part ->
            val head = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            val name = Regex("(?<!file)name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@forEach
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            if (fileName == null) {
                fields[name] = String(content, Charsets.UTF_8)
            } else {
                val file = File(uploadDir, UUID.randomUUID().toString() + "-" + fileName.substringAfterLast('/'))
                file.writeBytes(content)
                files.getOrPut(name) { ArrayList() }.add("/$UPLOADS${file.name}")
            }
        }
        return fields
    }

    private fun sendFile(exchange: HttpExchange, file: File) {
        val bytes = if (file.isFile) file.readBytes() else ByteArray(0)
        exchange.sendResponseHeaders(if (file.isFile) 200 else 404, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun parseForm(text: String?): Map<String, String> =
        text.orEmpty().split('&').filter { it.contains('=') }.associate {
            val (key, value) = it.split('=', limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    /** The home feed: its goods page by page (sorted and filtered as asked, with their distance), the banners with page 1. */
    private fun home(req: Request): Reply {
        val page = (req.param("page") ?: "0").toIntOrNull() ?: 0
        val size = (req.param("page_size") ?: "10").toIntOrNull() ?: 10
        val goods = store.goodsFor(req.params)
        val slice = JsonArray().apply { goods.drop(page * size).take(size).forEach { add(withDistance(it, req.params)) } }
        return ok(JsonObject().apply {
            add("ads", if (page == 0) store.ads else JsonArray())
            add("hot_goods", slice)
        })
    }

    /** How many pieces the logged-in user has in the cart, of one seller's goods when seller_id is given. */
    private fun cartCount(req: Request): Reply {
        val user = store.userByToken(req.headers["tk"]) ?: return notLoggedIn()
        val count = store.cartCount(user.get("user_id").asString, req.param("seller_id"))
        return Reply(200, JsonObject().apply {
            addProperty("status", 0)
            addProperty("message", "成功")
            addProperty("result", count)
        })
    }

    private fun homeTop(req: Request): Reply = ok(JsonObject().apply {
        add("ads", store.ads)
        add("activity", store.activity())
    })

    private fun sendSms(req: Request): Reply {
        val mobile = req.param("mobile")
        if (mobile.isNullOrEmpty() || mobile.length != 11) return fail(400, 1, "请输入正确的手机号")
        return ok(JsonPrimitiveText(store.sendCode(mobile)), "验证码已发送")
    }

    private fun checkCode(req: Request): Reply? {
        val mobile = req.param("mobile") ?: return fail(400, 1, "请输入手机号")
        return if (store.codeMatches(mobile, req.param("sendid"), req.param("code"))) null else fail(400, 1, "验证码错误")
    }

    private fun login(req: Request): Reply {
        val mobile = req.param("mobile") ?: return fail(400, 1, "请输入手机号")
        val user = if (req.param("password") != null) {
            store.userByMobile(mobile)?.takeIf { it.get("password").asString == req.param("password") }
                ?: return fail(400, 1, "手机号或密码错误")
        } else {
            checkCode(req)?.let { return it }
            store.userByMobile(mobile) ?: store.addUser(mobile, null)
        }
        return session(user)
    }

    private fun session(user: JsonObject) = ok(JsonObject().apply {
        addProperty("token", store.newToken(user))
        addProperty("time_out", ShopStore.SESSION_MILLIS)
    }, "登录成功")

    /**
     * WeChat login: a WeChat account bound to a phone logs in; an unbound one is asked for a phone (status -1),
     * unless the request brings a phone with its SMS code, which binds the account to that phone's user.
     */
    private fun weChatLogin(req: Request): Reply {
        val openid = req.param("openid")?.takeIf { it.isNotEmpty() } ?: return fail(400, 1, "缺少微信账号")
        val mobile = req.param("mobile") ?: return store.userByOpenid(openid)?.let { session(it) } ?: fail(200, -1, "请绑定手机号")
        if (!store.codeMatches(mobile, req.param("sendid"), req.param("code"))) return fail(200, -1, "验证码错误")
        val user = store.userByMobile(mobile) ?: store.addUser(mobile, null)
        user.addProperty("openid", openid)
        return session(user)
    }

    private fun register(req: Request): Reply {
        checkCode(req)?.let { return it }
        val mobile = req.param("mobile")!!
        if (store.userByMobile(mobile) != null) return fail(400, 1, "该手机号已注册")
        store.addUser(mobile, req.param("password"))
        return ok(message = "注册成功")
    }

    private fun setPassword(req: Request): Reply {
        checkCode(req)?.let { return it }
        val user = store.userByMobile(req.param("mobile")!!) ?: return fail(400, 1, "该手机号未注册")
        user.addProperty("password", req.param("password") ?: "")
        return ok(message = "密码已重置")
    }

    fun start(): ShopServer {
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    companion object {
        /** Where uploaded files are kept; the server serves them under /uploads/. */
        val uploadDir: File by lazy { java.nio.file.Files.createTempDirectory("shopserver-uploads").toFile() }
        private const val UPLOADS = "uploads/"

        /** A server on a free port of this machine, over a fresh copy of the seed data. */
        fun start(): ShopServer = ShopServer(ShopStore.seeded()).start()
    }
}

@Suppress("FunctionName")
private fun JsonPrimitiveText(text: String) = com.google.gson.JsonPrimitive(text)

/** The server's data: users and their sessions, banners, categories, articles, goods and carts. */
class ShopStore private constructor(private val seed: JsonObject) {
    private val tables = ConcurrentHashMap<String, MutableList<JsonObject>>()

    /** The rows of one kind (orders, addresses, moments, ...): the seed's array of that name, then what calls add. */
    fun table(name: String): MutableList<JsonObject> = tables.getOrPut(name) {
        java.util.Collections.synchronizedList((seed.getAsJsonArray(name) ?: JsonArray()).map { it.asJsonObject.deepCopy() }.toMutableList())
    }

    /** The next id for a new row of [name]: one more than the largest id there (field [key]). */
    fun nextId(name: String, key: String = "id"): String =
        ((table(name).mapNotNull { it.get(key)?.asString?.toIntOrNull() }.maxOrNull() ?: 0) + 1).toString()

    fun userById(id: String?): JsonObject? = users.firstOrNull { it.get("user_id").asString == id }

    private val users: MutableList<JsonObject> = seed.getAsJsonArray("users").map { it.asJsonObject }.toMutableList()
    private val tokens = ConcurrentHashMap<String, JsonObject>()
    private val codes = ConcurrentHashMap<String, Pair<String, String>>()
    val ads: JsonArray = seed.getAsJsonArray("ads")
    val categories: JsonArray = seed.getAsJsonArray("categories")
    val articles: JsonArray = seed.getAsJsonArray("articles")
    val goods: MutableList<JsonObject> = table("goods")
    private val carts: MutableList<JsonObject> = table("carts")

    /**
     * The user's cart as the cart screen reads it: one market entry (the seed has no markets) whose shoplist holds,
     * under each seller's id, that seller's cart lines with their goods' names, prices and pictures.
     */
    /** [line] with the fields of its [good] that a cart line shows. */
    fun cartLine(line: JsonObject, good: JsonObject) = line.apply {
        add("goods_name", good.get("goods_name"))
        add("goods_price", good.get("shop_price"))
        add("market_price", good.get("market_price"))
        add("original_img", good.get("original_img"))
        add("store_count", good.get("store_count"))
    }

    fun cartIndex(userId: String): JsonArray {
        val shops = JsonObject()
        carts.filter { it.get("user_id").asString == userId }.forEach { cart ->
            val good = goods.first { it.get("goods_id") == cart.get("goods_id") }
            val seller = good.get("user_id").asString
            val shop = shops.getAsJsonObject(seller) ?: JsonObject().apply {
                addProperty("shop_id", seller)
                addProperty("shop_name", good.get("seller_name").asString)
                addProperty("head_pic", good.get("head_pic").asString)
                add("goodlist", JsonArray())
                table("shops").firstOrNull { it.get("shop_id").asString == seller }?.let {
                    add("can_invoiced", it.get("can_invoiced"))
                    add("activity_type", it.get("activity_type"))
                }
                shops.add(seller, this)
            }
            shop.getAsJsonArray("goodlist").add(cartLine(JsonObject().apply {
                add("id", cart.get("id"))
                add("goods_id", cart.get("goods_id"))
                add("goods_num", cart.get("goods_num"))
                addProperty("user_id", userId)
                add("specpricelist", JsonNull.INSTANCE) // lines of goods without specs
            }, good))
        }
        return JsonArray().apply {
            add(JsonObject().apply {
                addProperty("market_id", "0")
                addProperty("market_name", "")
                add("shoplist", shops)
            })
        }
    }

    /** Whether [path] is a picture path of the seed (goods, shops, heads, banners, categories, ...). */
    fun holdsPicture(path: String): Boolean =
        path.substringAfterLast('.') in setOf("jpg", "jpeg", "png", "gif") && seedText.contains("\"$path\"")

    private val seedText = seed.toString()

    /** The home activity zones: 成套 with the goods the seed names, 批发专区 with the best sellers of the wholesale shops. */
    fun activity(): JsonObject {
        val onSale = goods.filter { it.get("is_on_sale")?.asString != "0" }
        val wholesale = table("shops").filter { it.get("pifa")?.asString == "1" }.map { it.get("user_id").asString }
        return seed.getAsJsonObject("activity").deepCopy().apply {
            val sets = getAsJsonObject("chengtao").getAsJsonArray("goods").map { it.asString }
            getAsJsonObject("chengtao").add("goods", rows(onSale.filter { it.get("goods_id").asString in sets }))
            getAsJsonObject("pifaziqu").add("goods", rows(onSale.filter { it.get("user_id").asString in wholesale }
                .sortedByDescending { it.get("sales_sum").asInt }.take(3)))
        }
    }

    fun cartCount(userId: String, sellerId: String?): Int = carts
        .filter { it.get("user_id").asString == userId }
        .filter { cart -> sellerId == null || goods.any { it.get("goods_id") == cart.get("goods_id") && it.get("user_id").asString == sellerId } }
        .sumOf { it.get("goods_num").asInt }

    /** Sends a new code to [mobile] and returns the id of that sending. */
    fun sendCode(mobile: String): String {
        val sendId = UUID.randomUUID().toString()
        // In this stub nothing reaches the phone, as a real SMS send would. The code is only kept
        // here, for codeMatches and smsCode to read.
        codes[mobile] = sendId to "%04d".format(Random.nextInt(10000))
        return sendId
    }

    /** The code last sent to [mobile]: what its owner would read on the phone. */
    fun smsCode(mobile: String): String? = codes[mobile]?.second

    fun codeMatches(mobile: String, sendId: String?, code: String?): Boolean =
        codes[mobile]?.let { it.first == sendId && it.second == code } == true

    fun userByOpenid(openid: String): JsonObject? = users.firstOrNull { it.get("openid")?.asString == openid }

    fun userByMobile(mobile: String): JsonObject? = users.firstOrNull { it.get("mobile").asString == mobile }

    fun addUser(mobile: String, password: String?): JsonObject {
        val user = JsonObject().apply {
            addProperty("user_id", (1001 + users.size * 7).toString())
            addProperty("mobile", mobile)
            addProperty("password", password ?: "")
            addProperty("nickname", "用户" + mobile.takeLast(4))
            addProperty("head_pic", "")
            addProperty("sex", "0") // unset, as a server's new user row has it
        }
        users.add(user)
        return user
    }

    fun newToken(user: JsonObject): String = UUID.randomUUID().toString().also { tokens[it] = user }

    fun userByToken(token: String?): JsonObject? = token?.let { tokens[it] }

    /** Ends the session of [token]. */
    fun dropToken(token: String?) {
        token?.let { tokens.remove(it) }
    }

    /** The user as the app sees it, without the password. */
    fun publicUser(user: JsonObject): JsonObject = user.deepCopy().apply { remove("password") }

    /**
     * The goods that [params] ask for: canshipsort=1 keeps those that deliver; pricesort asc (or empty)/desc,
     * salesort or pubsort (newest) order them; without those, nearest first to the lat/lng given, then by id.
     */
    fun goodsFor(params: Map<String, String>): List<JsonObject> {
        var list: List<JsonObject> = goods.filter { it.get("is_on_sale")?.asString != "0" }
        if (params["canshipsort"] == "1") list = list.filter { it.get("can_ship").asBoolean }
        // A price sort that is present and empty is how the category lists ask for rising prices.
        val rising = params["pricesort"] == "asc" ||
            params["pricesort"] == "" && listOf("salesort", "pubsort").none { params[it] == "desc" }
        list = when {
            rising -> list.sortedBy { it.get("shop_price").asDouble }
            params["pricesort"] == "desc" -> list.sortedByDescending { it.get("shop_price").asDouble }
            params["salesort"] == "desc" -> list.sortedByDescending { it.get("sales_sum").asInt }
            params["pubsort"] == "desc" -> list.sortedByDescending { it.get("last_update").asLong }
            else -> list.sortedBy { it.get("id").asInt }
                .sortedBy { km(it.get("lat").asDouble, it.get("lng").asDouble, params) ?: 0.0 }
        }
        return list
    }

    companion object {
        /** How long a login lasts, in milliseconds. */
        const val SESSION_MILLIS = 7 * 24 * 3600 * 1000

        fun seeded(): ShopStore {
            val stream = ShopStore::class.java.getResourceAsStream("/shopserver/seed.json")
                ?: error("shopserver/seed.json is not on the classpath")
            return ShopStore(JsonParser.parseReader(InputStreamReader(stream, Charsets.UTF_8)).asJsonObject)
        }
    }
}
