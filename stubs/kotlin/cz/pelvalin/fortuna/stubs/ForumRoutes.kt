package cz.pelvalin.fortuna.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import java.time.Instant

/**
 * STAND-IN: the forums of the stand-in backend (forum/<id> on the native API): the community forum "main" and each
 * match's forum (by its id), their posts first read from stubs/data/forum/threads.json (a forum it does not hold is
 * empty). It pages the root posts newest first (size, from = the last root shown), answers the updates since a time,
 * and keeps the posts written (POST forum/<id>, a reply goes under its parent) and the likes and flags while it runs.
 */
class ForumRoutes(private val backend: StubBackend) : StubRoutes {

    /** forum id -> its root posts, each with its replies under "children". */
    private val forums: MutableMap<String, MutableList<JsonObject>> by lazy {
        JsonParser.parseString(backend.data("forum/threads.json")).asJsonObject.entrySet()
            .associateTo(mutableMapOf()) { (id, posts) -> id to posts.asJsonArray.map { it.asJsonObject }.toMutableList() }
    }
    private var nextId = 1

    override fun answer(call: StubCall): MockResponse? {
        val parts = call.apiPath.split('/')
        if (parts[0] != "forum" || parts.size < 2) return null
        return synchronized(this) {
            when {
                call.method == "GET" && parts[1] == "updates" && parts.size == 3 -> updates(parts[2], call)
                call.method == "GET" && parts.size == 2 -> rootPage(parts[1], call)
                call.method == "POST" && parts.size == 2 -> write(parts[1], call.body)
                call.method == "POST" && parts.size == 3 -> react(parts[1], parts[2], call.body)
                else -> null
            }
        }
    }

    private fun roots(forumId: String) = forums.getOrPut(forumId) { mutableListOf() }

    private fun rootPage(forumId: String, call: StubCall): MockResponse {
        val size = call.query("size")?.toIntOrNull() ?: 20
        val newestFirst = roots(forumId).sortedByDescending { it["created"].asString }
        val from = call.query("from")
        val after = if (from == null) newestFirst else newestFirst.dropWhile { it["id"].asString != from }.drop(1)
        return backend.json(JsonArray().apply { after.take(size).forEach(::add) }.toString())
    }

    /** Every post created or changed after "from", flat (as the app merges them into its trees). */
    private fun updates(forumId: String, call: StubCall): MockResponse {
        val from = call.query("from")?.let { Instant.parse(it) } ?: Instant.EPOCH
        val changed = all(roots(forumId)).filter { Instant.parse(it.str("updated") ?: it["created"].asString).isAfter(from) }
            .sortedBy { it["created"].asString }
            .map { post -> post.deepCopy().apply { add("children", JsonArray()) } }
        val offset = call.query("offset")?.toIntOrNull() ?: 0
        val size = call.query("size")?.toIntOrNull() ?: 20
        return backend.json(JsonArray().apply { changed.drop(offset).take(size).forEach(::add) }.toString())
    }

    private fun write(forumId: String, body: String): MockResponse {
        val request = JsonParser.parseString(body).asJsonObject
        val parent = request.str("parent")?.let { id -> all(roots(forumId)).firstOrNull { it["id"].asString == id } }
        val post = JsonObject().apply {
            addProperty("id", "$forumId-new-${nextId++}")
            addProperty("created", Instant.now().toString())
            addProperty("author", request.str("author"))
            addProperty("nickname", request.str("author"))
            addProperty("body", request.str("body"))
            addProperty("level", parent?.let { it["level"].asInt + 1 } ?: 0)
            addProperty("root", parent?.let { it.str("root") ?: it["id"].asString })
            addProperty("parent", parent?.get("id")?.asString)
            addProperty("blocked", false)
            addProperty("postedByAdmin", false)
            addProperty("containsTicketLink", request.str("body")?.contains("token=") == true)
            add("likes", JsonArray())
            add("flags", JsonArray())
            add("children", JsonArray())
        }
        if (parent != null) parent["children"].asJsonArray.add(post) else roots(forumId).add(post)
        return MockResponse().setResponseCode(201)
    }

    /** A like or a flag (the body's "liked" or "flagged") by its "client". */
    private fun react(forumId: String, postId: String, body: String): MockResponse? {
        val post = all(roots(forumId)).firstOrNull { it["id"].asString == postId } ?: return null
        val reaction = JsonParser.parseString(body).asJsonObject
        val client = reaction.str("client") ?: return MockResponse().setResponseCode(400)
        val (set, on) = if (reaction.has("liked")) "likes" to reaction["liked"].asBoolean else "flags" to reaction["flagged"].asBoolean
        val names = post[set].asJsonArray.map { it.asString }.toMutableSet().apply { if (on) add(client) else remove(client) }
        post.add(set, JsonArray().apply { names.forEach(::add) })
        post.addProperty("updated", Instant.now().toString())
        return MockResponse().setResponseCode(204)
    }

    private fun all(posts: List<JsonObject>): List<JsonObject> =
        posts.flatMap { listOf(it) + all(it["children"]?.asJsonArray?.map { c -> c.asJsonObject }.orEmpty()) }
}
