package cz.pelvalin.fortuna.stubs

import com.google.gson.Gson
import okhttp3.mockwebserver.MockResponse
import java.util.concurrent.atomic.AtomicInteger

/**
 * STAND-IN: the combined bet slip (JalvedorApi's `v5/betslips`) of the stand-in backend. It keeps, while the server
 * runs, each slip it made by its jalvedorId and answers in the JalvedorData shape: `POST v5/betslips/copy` copies the
 * ticket its `identifier` names (a held ticket of tickets.json, by id, number, hash or token, or one that
 * [TicketRoutes] placed) onto a new slip, `POST v5/betslips` makes an empty one, `GET v5/betslips/<id>` reads one.
 * Total odds are the product of the legs' odds, the potential win stake x odds. A leg names its live event (eventId,
 * which the app reads as live) only when the ticket's leg was live. A ticket it does not hold answers 404.
 */
class JalvedorRoutes(private val backend: StubBackend) : StubRoutes {

    /** One leg of a slip: the odd's ids and names as the copied ticket gave them. */
    private data class Leg(
        val selectionId: String, val odds: Double, val name: String?, val market: String?, val event: String?,
        val fixtureId: String?, val eventId: String?, val tournament: String?, val sport: String?, val sportCategory: String?, val product: String,
    )

    private class Slip(val id: String, val legs: List<Leg>, val stake: Double = 100.0)

    private val slips = mutableMapOf<String, Slip>()
    private val ids = AtomicInteger(5000)
    private val gson = Gson()

    override fun answer(call: StubCall): MockResponse? {
        val path = Regex("(?:^|/)v5/betslips(?:/(.*))?$").find(call.apiPath)?.groupValues?.get(1) ?: return null
        synchronized(this) {
            val slip = when {
                call.method == "POST" && path == "copy" -> legs(call.query("identifier"))?.let { newSlip(it) }
                call.method == "POST" && path.isEmpty() -> newSlip(emptyList())
                call.method == "GET" && path.isNotEmpty() && '/' !in path -> slips[path]
                else -> return null
            } ?: return MockResponse().setResponseCode(404).setBody("""{"error":"no ticket or betslip $path"}""")
            return backend.json(gson.toJson(data(slip)))
        }
    }

    private fun newSlip(legs: List<Leg>) = Slip("J-${ids.incrementAndGet()}", legs).also { slips[it.id] = it }

    /** The legs of the ticket [source] of the history's ticket store (held and placed tickets); null when it holds none. */
    private fun legs(source: String?): List<Leg>? {
        source ?: return null
        val ticket = backend.parts.filterIsInstance<HistoryRoutes>().first().find(source) ?: return null
        return ticket.getAsJsonArray("legs").map { it.asJsonObject }.map { l ->
            Leg(l.str("selectionId") ?: l.str("tipId").orEmpty(), l.get("oddsPlaced").asDouble, l.str("selectionName"),
                l.str("marketName"), l.str("fixtureName"), l.str("fixtureId"), l.str("eventId").takeIf { l.get("live")?.asBoolean == true },
                l.str("tournamentName"), l.str("sportName"),
                l.str("sportCategory"), l.str("product") ?: "PREMATCH")
        }
    }

    /** The slip as JalvedorData. */
    private fun data(slip: Slip): Map<String, Any?> {
        val odds = slip.legs.fold(1.0) { acc, leg -> acc * leg.odds }.let { Math.round(it * 100) / 100.0 }
        return mapOf(
            "jalvedorId" to slip.id,
            "jalvedorType" to when (slip.legs.size) { 0 -> "NONE"; 1 -> "SOLO"; else -> "AKO" },
            "productType" to "COMBINED",
            "currency" to "CZK",
            "legs" to slip.legs.mapIndexed { i, leg ->
                mapOf(
                    "legId" to i + 1, "product" to leg.product, "legType" to "GAME", "oddsPlaced" to leg.odds,
                    "selection" to mapOf(
                        "fixture" to mapOf("fixtureId" to leg.fixtureId, "eventId" to leg.eventId, "name" to leg.event),
                        "market" to mapOf("marketId" to "${leg.fixtureId}-${leg.market}", "name" to leg.market, "state" to "ACTIVE"),
                        "selection" to mapOf("selectionId" to leg.selectionId, "name" to leg.name, "odds" to leg.odds, "state" to "ACTIVE"),
                        "sport" to mapOf("name" to leg.sport, "category" to leg.sportCategory),
                        "tournament" to mapOf("name" to leg.tournament),
                    ),
                )
            },
            "stake" to mapOf("stakeTotal" to slip.stake),
            "totalOdds" to odds,
            "potentialPayoutDetails" to mapOf("winGross" to slip.stake * odds, "winNet" to slip.stake * odds),
        )
    }
}
