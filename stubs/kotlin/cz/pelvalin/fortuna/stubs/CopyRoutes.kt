package cz.pelvalin.fortuna.stubs

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse

/**
 * STAND-IN: copying a ticket onto the bet slip, as the stand-in backend answers it (`POST ticket/<kind>/import`, the
 * copy of an arena betslip or of a ticket: its `srcTicketId` header names the ticket, `srcLegId` one of its legs, and
 * `ticketId` the slip). The copied ticket's selections come from the stand-in's data: an arena betslip
 * (arena/betslips.json, by number or hash; each leg's `tipId` is an odd of offer.json), a held ticket (tickets.json, by
 * id, number, hash or token) or one that [TicketRoutes] placed. Each selection is added to the slip through the
 * stand-in's own `addbet` (so [TicketRoutes] keeps it, named from the offer), and the answer is the slip as the last
 * one left it. A ticket it does not hold answers 404.
 */
class CopyRoutes(private val backend: StubBackend) : StubRoutes {

    /** One selection to copy: the odd (its id as the app sends it, without the letters), its value and info. */
    private data class Pick(val tipId: String, val value: Double?, val info: String)

    private val http = OkHttpClient()

    override fun answer(call: StubCall): MockResponse? {
        val kind = Regex("^(?:v1/)?ticket/([A-Z])/import$").find(call.apiPath)?.groupValues?.get(1) ?: return null
        if (call.method != "POST") return null
        val source = call.request.getHeader("srcTicketId")
        val leg = call.request.getHeader("srcLegId")
        val picks = picks(source, leg)
        if (picks.isEmpty()) return MockResponse().setResponseCode(404).setBody("""{"error":"no ticket $source to copy"}""")
        val slipId = call.request.getHeader("ticketId") ?: "1"
        var last: String? = null
        picks.forEach { pick ->
            val request = Request.Builder()
                .url(call.request.requestUrl!!.newBuilder().encodedPath(call.path.removeSuffix("import") + "addbet").query(null).build())
                .header("ticketId", slipId).header("tipId", pick.tipId).header("info", pick.info)
                .apply { pick.value?.let { header("value", it.toString()) } }
                .post(FormBody.Builder().build())
                .build()
            http.newCall(request).execute().use { last = it.body?.string() }
        }
        val result = JsonParser.parseString(last ?: "{}").asJsonObject.apply { addProperty("operationType", "IMPORT") }
        return backend.json(result.toString())
    }

    /** The selections of the ticket [source] (only its leg [leg] when one is named). */
    private fun picks(source: String?, leg: String?): List<Pick> {
        source ?: return emptyList()
        fun digits(id: String) = id.takeLastWhile { it.isDigit() }
        fun legs(ticket: JsonObject?) = ticket?.getAsJsonArray("legs")?.map { it.asJsonObject }
            ?.filter { leg == null || it.str("legId") == leg }.orEmpty()
        val arena = array("arena/betslips.json").firstOrNull { it.str("jalvedorNumber") == source || it.str("hashcode") == source }
        if (arena != null) return legs(arena).mapNotNull { it.str("tipId") }.map { Pick(digits(it), null, "0") }
        val held = array("tickets.json").firstOrNull { t -> listOf("id", "number", "numberHashed", "token").any { t.str(it) == source } }
        if (held != null) return legs(held).mapNotNull { l ->
            (l.str("tipId") ?: l.str("selectionId"))?.let { Pick(digits(it), l.get("oddsPlaced")?.asDouble, "0") }
        }
        val placed = backend.parts.filterIsInstance<TicketRoutes>().firstOrNull()?.placed?.toList()
            ?.firstOrNull { it.id == source || it.token == source } ?: return emptyList()
        return placed.selections.map { Pick(it.tipId, it.odd, it.info) }
    }

    private fun array(name: String) = JsonParser.parseString(backend.data(name)).asJsonArray.map { it.asJsonObject }
}
