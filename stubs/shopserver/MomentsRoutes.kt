// Stand-in for the shop server's moments ("circle of friends") endpoints: the feed and a user's moments, likes,
// comments and their replies, comment likes, posting a moment with pictures, labels, and a user's fans count.
// Rows: "moments", "moment_likes", "moment_comments", "comment_likes", "moment_tags" (seed.json, then what calls add).
package shopserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal fun ShopServer.momentsRoutes() {
    route("index.php/apiv32/index/momentsList") { req -> ok(momentsPage(req)) }
    route("index.php/apiv32/moment/momentsList") { req ->
        user(req) ?: return@route notLoggedIn()
        ok(momentsPage(req))
    }
    route("index.php/apiv32/moment/like") { req ->
        val me = user(req)?.id() ?: return@route notLoggedIn()
        val id = req.param("id") ?: return@route fail(400, 1, "缺少动态id")
        val likes = store.table("moment_likes")
        synchronized(likes) {
            if (likes.none { it.textOf("moments_id") == id && it.textOf("user_id") == me }) {
                likes.add(row("like_id" to store.nextId("moment_likes", "like_id"), "moments_id" to id, "user_id" to me))
            }
        }
        ok(message = "点赞成功")
    }
    route("index.php/apiv32/moment/unlike") { req ->
        val me = user(req)?.id() ?: return@route notLoggedIn()
        store.table("moment_likes").removeIf { it.textOf("moments_id") == req.param("id") && it.textOf("user_id") == me }
        ok(message = "已取消点赞")
    }
    route("index.php/apiv32/moment/del") { req ->
        val me = user(req)?.id() ?: return@route notLoggedIn()
        val moment = store.table("moments").firstOrNull { it.textOf("moments_id") == req.param("id") }
            ?: return@route fail(400, 1, "动态不存在")
        if (moment.textOf("user_id") != me) return@route fail(403, 1, "只能删除自己的动态")
        store.table("moments").remove(moment)
        ok(message = "删除成功")
    }
    route("index.php/apiv32/moment/comment") { req ->
        val me = user(req) ?: return@route notLoggedIn()
        val content = req.param("comment_content")?.trim()
        if (content.isNullOrEmpty()) return@route fail(400, 1, "请输入评论内容")
        val momentId = req.param("moments_id")
        val parent = req.param("pid")?.takeIf { it.isNotEmpty() }?.let { pid ->
            store.table("moment_comments").firstOrNull { it.textOf("comment_id") == pid } ?: return@route fail(400, 1, "评论不存在")
        }
        if (store.table("moments").none { it.textOf("moments_id") == (momentId ?: parent?.textOf("moments_id")) }) {
            return@route fail(400, 1, "动态不存在")
        }
        val comment = row(
            "comment_id" to store.nextId("moment_comments", "comment_id"),
            "moments_id" to (momentId ?: parent!!.textOf("moments_id")),
            "user_id" to me.id(),
            "pid" to (parent?.textOf("comment_id") ?: ""),
            "comment_content" to content,
            "add_time" to (System.currentTimeMillis() / 1000).toString()
        )
        store.table("moment_comments").add(comment)
        ok(commentJson(comment), "评论成功")
    }
    route("index.php/apiv32/moment/uncomment") { req ->
        val me = user(req)?.id() ?: return@route notLoggedIn()
        val comments = store.table("moment_comments")
        val comment = comments.firstOrNull { it.textOf("comment_id") == req.param("comment_id") }
            ?: return@route fail(400, 1, "评论不存在")
        if (comment.textOf("user_id") != me) return@route fail(403, 1, "只能删除自己的评论")
        val id = comment.textOf("comment_id")
        comments.removeIf { it.textOf("comment_id") == id || firstId(it) == id }
        ok(message = "删除成功")
    }
    route("index.php/apiv32/moment/commentlist") { req ->
        val me = user(req)?.id()
        val all = store.table("moment_comments").filter { it.textOf("moments_id") == req.param("moments_id") }
        val firsts = all.filter { it.textOf("pid").isEmpty() && (req.param("comment_id") == null || it.textOf("comment_id") == req.param("comment_id")) }
            .sortedByDescending { it.textOf("comment_id").toInt() }
        ok(JsonObject().apply {
            addProperty("count", all.size)
            add("list", JsonArray().apply {
                page(firsts, req).forEach { first ->
                    val children = all.filter { firstId(it) == first.textOf("comment_id") && it !== first }
                    add(commentJson(first, me).apply {
                        addProperty("childcount", children.size)
                        add("child", JsonArray())
                    })
                }
            })
        })
    }
    route("index.php/apiv32/comment/second") { req ->
        val me = user(req)?.id()
        val replies = store.table("moment_comments").filter { it.textOf("pid").isNotEmpty() && firstId(it) == req.param("comment_id") }
            .sortedBy { it.textOf("comment_id").toInt() }
        ok(JsonObject().apply {
            addProperty("count", replies.size.toString())
            add("list", JsonArray().apply { page(replies, req).forEach { add(commentJson(it, me)) } })
        })
    }
    route("index.php/apiv32/comment/like") { req ->
        val me = user(req)?.id() ?: return@route notLoggedIn()
        val id = req.param("comment_id") ?: return@route fail(400, 1, "缺少评论id")
        val likes = store.table("comment_likes")
        synchronized(likes) {
            if (likes.none { it.textOf("comment_id") == id && it.textOf("user_id") == me }) likes.add(row("comment_id" to id, "user_id" to me))
        }
        ok(message = "点赞成功")
    }
    route("index.php/apiv32/comment/unlike") { req ->
        val me = user(req)?.id() ?: return@route notLoggedIn()
        store.table("comment_likes").removeIf { it.textOf("comment_id") == req.param("comment_id") && it.textOf("user_id") == me }
        ok(message = "已取消点赞")
    }
    route("index.php/apiv32/moment/add") { req ->
        val me = user(req)?.id() ?: return@route notLoggedIn()
        val content = req.param("contents")?.trim().orEmpty()
        val pictures = req.files["imgs[]"].orEmpty()
        if (content.isEmpty() && pictures.isEmpty()) return@route fail(400, 1, "请输入动态内容")
        store.table("moments").add(row(
            "moments_id" to store.nextId("moments", "moments_id"),
            "user_id" to me,
            "moments_content" to content,
            "add_time" to (System.currentTimeMillis() / 1000).toString(),
            "address" to req.param("address").orEmpty()
        ).apply {
            add("imgs", JsonArray().apply { pictures.forEach { add(it) } })
            add("tagids", JsonArray().apply { req.param("tagid")?.split('|')?.filter { it.isNotBlank() }?.forEach { add(it) } })
        })
        ok(message = "发布成功")
    }
    route("index.php/apiv32/moment/taglist") { req ->
        val name = req.param("name")
        ok(JsonArray().apply {
            store.table("moment_tags").filter { name == null || it.textOf("tag_name").contains(name) }.forEach { add(tagJson(it)) }
        })
    }
    route("index.php/apiv32/moment/addtag") { req ->
        val me = user(req)?.id() ?: return@route notLoggedIn()
        val name = req.param("tag_name")?.trim()
        if (name.isNullOrEmpty()) return@route fail(400, 1, "请输入标签名")
        val tags = store.table("moment_tags")
        val tag = synchronized(tags) {
            tags.firstOrNull { it.textOf("tag_name") == name } ?: row(
                "id" to store.nextId("moment_tags"), "tag_name" to name, "user_id" to me,
                "ib_timestamp" to (System.currentTimeMillis() / 1000).toString()
            ).also { tags.add(it) }
        }
        ok(tagJson(tag), "添加成功")
    }
    route("index.php/api/user/fanscount") { req ->
        val id = req.param("user_id") ?: user(req)?.id() ?: return@route notLoggedIn()
        ok(JsonObject().apply {
            addProperty("fans", store.table("shop_collect").count { it.textOf("shop_id") == id })
            addProperty("notice", store.table("shop_collect").count { it.textOf("user_id") == id })
        })
    }
}

private fun JsonObject.textOf(name: String): String = get(name)?.takeUnless { it.isJsonNull }?.asString.orEmpty()

private fun JsonObject.id() = textOf("user_id")

private fun row(vararg fields: Pair<String, String>) = JsonObject().apply { fields.forEach { addProperty(it.first, it.second) } }

/** The rows of the page that the request asks for (page from 0, page_size). */
private fun <T> page(rows: List<T>, req: ShopServer.Request): List<T> {
    val size = req.param("page_size")?.toIntOrNull() ?: 20
    return rows.drop((req.param("page")?.toIntOrNull() ?: 0) * size).take(size)
}

/** The first-level comment that a comment belongs to: itself, or the root of its replies. */
private fun ShopServer.firstId(comment: JsonObject): String {
    var current = comment
    while (current.textOf("pid").isNotEmpty()) {
        current = store.table("moment_comments").firstOrNull { it.textOf("comment_id") == current.textOf("pid") } ?: break
    }
    return current.textOf("comment_id")
}

/** One page of moments, newest first, of the user named by user_id when given, as MomentsBean reads them. */
private fun ShopServer.momentsPage(req: ShopServer.Request): JsonArray {
    val host = "http://" + (req.headers["host"] ?: "127.0.0.1")
    val moments = store.table("moments").toList()
        .filter { req.param("user_id") == null || it.textOf("user_id") == req.param("user_id") }
        .sortedByDescending { it.textOf("add_time").toLong() }
    return JsonArray().apply {
        page(moments, req).forEach { moment ->
            val id = moment.textOf("moments_id")
            val likes = store.table("moment_likes").filter { it.textOf("moments_id") == id }
            val comments = store.table("moment_comments").filter { it.textOf("moments_id") == id }
            add(author(moment).apply {
                listOf("moments_id", "moments_content", "add_time", "address").forEach { addProperty(it, moment.textOf(it)) }
                addProperty("likecount", likes.size)
                addProperty("like_sum", likes.size.toString())
                add("like", JsonArray().apply { likes.forEach { add(it.deepCopy()) } })
                addProperty("commentcount", comments.size)
                add("comment", JsonArray())
                add("moments_imgs", JsonArray().apply {
                    moment.getAsJsonArray("imgs")?.forEachIndexed { i, path ->
                        add(row("image_url" to host + path.asString).apply { addProperty("id", i + 1); addProperty("moment_id", id.toInt()) })
                    }
                })
                add("tag", JsonArray().apply {
                    moment.getAsJsonArray("tagids")?.forEach { tagId ->
                        store.table("moment_tags").firstOrNull { it.textOf("id") == tagId.asString }?.let { add(tagJson(it)) }
                    }
                })
            })
        }
    }
}

/** The author's user_id, nickname and head_pic: from the user, else as the row keeps them. */
private fun ShopServer.author(row: JsonObject): JsonObject {
    val user = store.userById(row.textOf("user_id"))
    return JsonObject().apply {
        addProperty("user_id", row.textOf("user_id"))
        addProperty("nickname", user?.textOf("nickname") ?: row.textOf("nickname"))
        addProperty("head_pic", user?.textOf("head_pic") ?: row.textOf("head_pic"))
    }
}

private fun ShopServer.commentJson(comment: JsonObject, me: String? = null): JsonObject = author(comment).apply {
    listOf("comment_id", "moments_id", "pid", "comment_content", "add_time").forEach { addProperty(it, comment.textOf(it)) }
    addProperty("first_comment_id", firstId(comment))
    val parent = store.table("moment_comments").firstOrNull { it.textOf("comment_id") == comment.textOf("pid") }
    addProperty("p_name", parent?.let { author(it).textOf("nickname") } ?: "")
    val likes = store.table("comment_likes").filter { it.textOf("comment_id") == comment.textOf("comment_id") }
    addProperty("like_sum", likes.size)
    addProperty("liked", if (likes.any { it.textOf("user_id") == me }) 1 else 0)
    add("users", author(comment))
}

private fun ShopServer.tagJson(tag: JsonObject): JsonObject = tag.deepCopy().apply {
    addProperty("use_count", store.table("moments").count { m -> m.getAsJsonArray("tagids")?.any { it.asString == tag.textOf("id") } == true }.toString())
}
