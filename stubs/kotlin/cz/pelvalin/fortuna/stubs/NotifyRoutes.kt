package cz.pelvalin.fortuna.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * STAND-IN: the notification side of the backend. `POST notify/configure` keeps the device's push
 * registration as sent (token, topics, ...) in [registration]; the notification hub
 * (`notification-hub/latest/notifications...`) pages the notifications of notifications.json
 * ("{now-2h}" becomes a time before now), counts the new ones, and keeps what is marked displayed or
 * read and what is deleted while it runs.
 */
class NotifyRoutes(private val backend: StubBackend) : StubRoutes {

    /** The last push registration the app sent, null before any. */
    @Volatile
    var registration: JsonObject? = null
        private set

    private val notifications: JsonArray by lazy {
        val text = Regex("\\{now-(\\d+)h}").replace(backend.data("notifications.json")) {
            Instant.now().minus(it.groupValues[1].toLong(), ChronoUnit.HOURS).toString()
        }
        JsonParser.parseString(text).asJsonArray
    }

    override fun answer(call: StubCall): MockResponse? {
        if (call.method == "POST" && call.path.endsWith("/notify/configure")) {
            registration = JsonParser.parseString(call.body).asJsonObject
            return backend.json("""{"success":true}""")
        }
        val hub = call.path.substringAfter("/notification-hub/latest/notifications", "?")
        if (hub == "?") return null
        synchronized(notifications) {
            val all = notifications.map { it.asJsonObject }
            return when {
                call.method == "GET" && hub == "/count/new" ->
                    backend.json("""{"count":${all.count { !it.get("read").asBoolean }}}""")
                call.method == "GET" && hub.isEmpty() -> {
                    val newOnly = call.query("newOnly") == "true"
                    val lastId = call.query("lastId")?.toLong()
                    val size = call.query("size")?.toInt() ?: 10
                    val after = all.filter { !newOnly || !it.get("displayed").asBoolean }
                        .filter { lastId == null || it.get("id").asLong < lastId }
                    val page = JsonArray().also { a -> after.take(size).forEach(a::add) }
                    backend.json(JsonObject().apply { add("notifications", page); addProperty("hasNext", after.size > size) }.toString())
                }
                call.method == "PATCH" && (hub == "/read" || hub == "/displayed") -> {
                    val ids = JsonParser.parseString(call.body).asJsonObject.getAsJsonArray("notificationIds").map { it.asLong }
                    all.filter { it.get("id").asLong in ids }.forEach { it.addProperty(hub.drop(1), true) }
                    MockResponse().setResponseCode(200)
                }
                call.method == "DELETE" && hub.drop(1).toLongOrNull() != null -> {
                    val index = all.indexOfFirst { it.get("id").asLong == hub.drop(1).toLong() }
                    if (index >= 0) notifications.remove(index)
                    MockResponse().setResponseCode(if (index >= 0) 200 else 404)
                }
                else -> null
            }
        }
    }
}
