package cz.pelvalin.fortuna.stubs

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import java.io.File

/**
 * STAND-IN: the backend's menu part: the branch offices (branchoffice/nearest, from
 * branchoffices.json: all with their details, or the nearest ones' coordinates to the lat/lng
 * headers), the contact form (mail/send, kept in [mails]) and the ticket check
 * (jalvedor-history/check: a ticket the ticket store tickets.json holds, or one the ticket part
 * [TicketRoutes] keeps by its number or short code, answers its token, any other number the error code); the menu's CMS
 * navigation (v1/cms|play/quicknavigation/<size>: the first <size> entries of navigation-explore.json
 * or navigation-play.json).
 */
class MenuRoutes(private val backend: StubBackend) : StubRoutes {

    /** The contact forms sent while the server runs, each as its parts (topic, message, ...). */
    val mails: MutableList<Map<String, String>> = java.util.Collections.synchronizedList(mutableListOf())

    override fun answer(call: StubCall): MockResponse? = when {
        call.method == "GET" && call.apiPath.endsWith("branchoffice/nearest") -> backend.json(offices(call).toString())
        call.method == "POST" && call.apiPath.endsWith("mail/send") -> sendMail(call)
        call.method == "POST" && call.apiPath.endsWith("jalvedor-history/check") -> checkTicket(call)
        call.method == "GET" && navigation.containsMatchIn(call.apiPath) -> navigation.find(call.apiPath)!!.destructured.let { (kind, size) ->
            val items = JsonParser.parseString(backend.data(if (kind == "cms") "navigation-explore.json" else "navigation-play.json")).asJsonArray
            backend.json(com.google.gson.JsonArray().also { a -> items.take(size.toInt()).forEach(a::add) }.toString())
        }
        else -> null
    }

    private val navigation = Regex("(?:^|/)v1/(cms|play)/quicknavigation/([0-9]+)$")

    private fun offices(call: StubCall): JsonObject {
        val all = JsonParser.parseString(backend.data("branchoffices.json")).asJsonArray.map { it.asJsonObject }
        if (call.request.getHeader("withDetail") == "true") {
            return JsonObject().apply { add("branchOfficesDetail", com.google.gson.JsonArray().also { a -> all.forEach(a::add) }) }
        }
        val lat = call.request.getHeader("lat")?.toDoubleOrNull() ?: 0.0
        val lng = call.request.getHeader("lng")?.toDoubleOrNull() ?: 0.0
        val limit = call.request.getHeader("limit")?.toIntOrNull() ?: all.size
        val nearest = all.map { it.getAsJsonObject("geoLocation") }
            .sortedBy { g -> Math.hypot(g["latitude"].asDouble - lat, g["longitude"].asDouble - lng) }
            .take(limit)
        return JsonObject().apply { add("branchOfficeCoordsList", com.google.gson.JsonArray().also { a -> nearest.forEach(a::add) }) }
    }

    /** The multipart form's text parts by name; an empty message is refused as the backend would. */
    private fun sendMail(call: StubCall): MockResponse {
        val parts = Regex("""name="([^"]+)"(?:[^\r\n]*\r?\n)+?\r?\n([^\r\n]*)""").findAll(call.body)
            .associate { it.groupValues[1] to it.groupValues[2] }
        if (parts["message"].isNullOrBlank()) {
            return MockResponse().setResponseCode(400).setBody("""{"message":"empty message"}""")
        }
        mails += parts
        return backend.json("""{"message":"Your message was sent to the help desk."}""")
    }

    /** A ticket of the ticket store whose number (or id) is the one asked for answers its token (its hashed number, which opens its detail). */
    private fun checkTicket(call: StubCall): MockResponse {
        val number = JsonParser.parseString(call.body).asJsonObject["jalvedorNumber"]?.asString.orEmpty()
        val store = File(backend.dataDir, "tickets.json")
        val ticket = if (store.exists()) find(JsonParser.parseString(backend.data("tickets.json")), number) else null
        val token = ticket?.let { t -> listOf("numberHashed", "hashedNumber", "token", "id").firstNotNullOfOrNull { t[it]?.takeIf { v -> v.isJsonPrimitive }?.asString } }
            // A ticket the ticket part keeps (a prepared one by its number or short code) answers its token too.
            ?: backend.parts.filterIsInstance<TicketRoutes>().firstOrNull()?.placed?.toList()?.firstOrNull { it.id == number || it.shortCode == number }?.token
        return backend.json(if (token != null) """{"token":"$token"}""" else """{"error":"TICKET_NOT_FOUND"}""")
    }

    private fun find(e: JsonElement, number: String): JsonObject? = when {
        e.isJsonArray -> e.asJsonArray.firstNotNullOfOrNull { find(it, number) }
        e.isJsonObject -> e.asJsonObject.takeIf { o ->
            listOf("number", "ticketNumber", "jalvedorNumber", "id").any { o[it]?.takeIf { v -> v.isJsonPrimitive }?.asString == number }
        } ?: e.asJsonObject.entrySet().firstNotNullOfOrNull { find(it.value, number) }
        else -> null
    }
}
