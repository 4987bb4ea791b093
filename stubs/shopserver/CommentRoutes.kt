// Part of the stand-in shop server (ShopServer.kt): reviews of received goods, replies to them and their likes.
// A comment row (table "comments"): comment_id, goods_id, order_id, user_id (its writer), seller_id, parent_id
// ("0" for a review, else the review replied to), content, goods_rank (stars), service_rank, is_anonymous,
// img (urls), add_time, zan_num, zan_userid (",id,id" of those who like it).
package shopserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

internal fun ShopServer.commentRoutes() {
    route("index.php/Api/order/addcomment") { req -> addComment(req) }
    route("index.php/Api/goods/comment") { req -> commentPage(req) { it.str("goods_id") == req.param("goods_id") && it.str("parent_id") == "0" } }
    route("index.php/Api/goods/shopcomment") { req -> commentPage(req) { it.str("seller_id") == req.param("user_id") && it.str("parent_id") == "0" } }
    route("index.php/Api/goods/secondcomment") { req -> commentPage(req) { it.str("parent_id") == req.param("comment_id") } }
    route("index.php/Api/order/zan") { req -> like(req, true) }
    route("index.php/Api/order/cancelzan") { req -> like(req, false) }
    route("index.php/Api/goods/mycomment") { req -> myComments(req) }
}

/** The replies others wrote to [userId]'s reviews, and the reviews of [userId] that others like with who likes them. */
private fun ShopServer.received(userId: String?): Pair<List<JsonObject>, List<Pair<JsonObject, List<String>>>> {
    val all = store.table("comments").toList()
    val mine = all.filter { it.str("user_id") == userId }
    val replies = all.filter { reply -> reply.str("user_id") != userId && mine.any { it.str("comment_id") == reply.str("parent_id") } }
    val likes = mine.map { it to it.str("zan_userid").orEmpty().split(',').filter { id -> id.isNotEmpty() && id != userId } }
        .filter { it.second.isNotEmpty() }
    return replies to likes
}

/**
 * The user's interactions: type 0 the replies to the user's reviews ({replyList}), type 1 the user's reviews
 * that others like ({zanlist} keyed by comment id); the moments' ones (types 2 and 3) belong to the moments.
 */
private fun ShopServer.myComments(req: ShopServer.Request): ShopServer.Reply {
    val user = user(req) ?: return notLoggedIn()
    val (replies, likes) = received(user.str("user_id"))
    val all = store.table("comments").toList()
    fun goodsImg(goodsId: String?) = store.goods.firstOrNull { it.str("goods_id") == goodsId }?.str("original_img")
    return when (req.param("type")) {
        "0" -> ok(JsonObject().apply {
            add("replyList", JsonArray().apply {
                replies.sortedByDescending { it.str("add_time")?.toLongOrNull() ?: 0 }.forEach { reply ->
                    add(shown(reply).apply {
                        addProperty("goods_img", goodsImg(reply.str("goods_id")))
                        addProperty("comment_content", all.first { it.str("comment_id") == reply.str("parent_id") }.str("content"))
                        addProperty("p_name", user.str("nickname"))
                    })
                }
            })
        })
        "1" -> ok(JsonObject().apply {
            add("zanlist", JsonObject().apply {
                likes.forEach { (review, likers) ->
                    val first = store.userById(likers.last())
                    add(review.str("comment_id"), JsonObject().apply {
                        addProperty("comment_id", review.str("comment_id"))
                        addProperty("goods_id", review.str("goods_id"))
                        addProperty("goods_img", goodsImg(review.str("goods_id")))
                        addProperty("zan_num", likers.size.toString())
                        addProperty("add_time", review.str("add_time"))
                        addProperty("user_id", first?.str("user_id"))
                        addProperty("first_username", first?.str("nickname"))
                        addProperty("first_header_pic", first?.str("head_pic"))
                        add("list", JsonArray().apply {
                            likers.mapNotNull { store.userById(it) }.forEach { liker ->
                                add(JsonObject().apply {
                                    addProperty("user_id", liker.str("user_id"))
                                    addProperty("nickname", liker.str("nickname"))
                                    addProperty("head_pic", liker.str("head_pic"))
                                    addProperty("comment_id", review.str("comment_id"))
                                    addProperty("goods_id", review.str("goods_id"))
                                })
                            }
                        })
                    })
                }
            })
        })
        else -> ok(JsonObject().apply { add("replyList", JsonArray()); add("zanlist", JsonObject()) })
    }
}

/** A buyer's review of one of the goods of a received order (order_id), or a reply to a review (parent_id). */
private fun ShopServer.addComment(req: ShopServer.Request): ShopServer.Reply {
    val user = user(req) ?: return notLoggedIn()
    val content = req.param("content")
    if (content.isNullOrBlank() || content == "null") return fail(400, 1, "请输入评论内容")
    val comments = store.table("comments")
    val row = JsonObject()
    val parentId = req.param("parent_id")?.takeIf { it != "0" && it != "null" }
    if (parentId != null) {
        val parent = comments.firstOrNull { it.str("comment_id") == parentId } ?: return fail(400, 1, "评论不存在")
        row.addProperty("goods_id", parent.str("goods_id"))
        row.addProperty("seller_id", parent.str("seller_id"))
        row.addProperty("order_id", "")
        row.addProperty("parent_id", parentId)
    } else {
        val order = store.table("orders").firstOrNull { it.str("order_id") == req.param("order_id") && it.str("user_id") == user.str("user_id") }
            ?: return fail(400, 1, "订单不存在")
        if (order.str("order_status") != "2") return fail(400, 1, "确认收货后才能评价")
        val goods = order.getAsJsonArray("goodsinfo").map { it.asJsonObject }.firstOrNull { it.str("goods_id") == req.param("goods_id") }
            ?: return fail(400, 1, "订单中没有该商品")
        if (goods.str("commenton") != "0") return fail(400, 1, "该商品已评价")
        goods.addProperty("commenton", 1)
        row.addProperty("goods_id", goods.str("goods_id"))
        row.addProperty("seller_id", order.str("seller_id"))
        row.addProperty("order_id", order.str("order_id"))
        row.addProperty("parent_id", "0")
    }
    row.addProperty("comment_id", store.nextId("comments", "comment_id"))
    row.addProperty("user_id", user.str("user_id"))
    row.addProperty("content", content)
    row.addProperty("goods_rank", req.param("goods_rank") ?: "5")
    row.addProperty("service_rank", req.param("service_rank") ?: "5")
    row.addProperty("is_anonymous", req.param("is_anonymous") ?: "1")
    row.add("img", JsonArray().apply { req.files["img[]"].orEmpty().forEach { add(it) } })
    row.addProperty("add_time", (System.currentTimeMillis() / 1000).toString())
    row.addProperty("zan_num", "0")
    row.addProperty("zan_userid", "")
    comments.add(row)
    return ok(message = "评论成功")
}

/** One page (page from 0, page_size rows) of the comments that [which] keeps, newest first: {count, list}. */
private fun ShopServer.commentPage(req: ShopServer.Request, which: (JsonObject) -> Boolean): ShopServer.Reply {
    val page = req.param("page")?.toIntOrNull() ?: 0
    val size = req.param("page_size")?.toIntOrNull() ?: 20
    val all = store.table("comments").toList()
    val rows = all.filter(which).sortedByDescending { it.str("comment_id")?.toIntOrNull() ?: 0 }
    return ok(JsonObject().apply {
        addProperty("count", rows.size)
        add("list", JsonArray().apply {
            rows.drop(page * size).take(size).forEach { row ->
                val replies = all.filter { it.str("parent_id") == row.str("comment_id") }
                add(shown(row).apply {
                    addProperty("child_comment_count", replies.size)
                    add("child_comment", JsonArray().apply { replies.take(2).forEach { add(shown(it).apply { remove("img") }) } })
                })
            }
        })
    })
}

/** A comment with its writer's name, picture and level (hidden when written anonymously: is_anonymous 0). */
private fun ShopServer.shown(row: JsonObject): JsonObject = row.deepCopy().apply {
    val writer = store.userById(row.str("user_id"))
    val anonymous = row.str("is_anonymous") == "0"
    addProperty("nickname", if (anonymous) "匿名用户" else writer?.str("nickname"))
    addProperty("username", if (anonymous) "匿名用户" else writer?.str("nickname"))
    addProperty("head_pic", if (anonymous) "" else writer?.str("head_pic"))
    addProperty("points", writer?.str("points") ?: "0")
}

private fun ShopServer.like(req: ShopServer.Request, like: Boolean): ShopServer.Reply {
    val me = user(req)?.str("user_id") ?: return notLoggedIn()
    val comment = store.table("comments").firstOrNull { it.str("comment_id") == req.param("comment_id") }
        ?: return fail(400, 1, "评论不存在")
    synchronized(comment) {
        val likers = comment.str("zan_userid").orEmpty().split(',').filter { it.isNotEmpty() }
        if (like == likers.contains(me)) return fail(400, 1, if (like) "您已经点过赞了" else "您还没有点赞")
        val now = if (like) likers + me else likers - me
        comment.addProperty("zan_userid", now.joinToString("") { ",$it" })
        comment.addProperty("zan_num", now.size.toString())
    }
    return ok(message = if (like) "点赞成功" else "已取消点赞")
}
