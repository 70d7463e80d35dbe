package cz.pelvalin.fortuna.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import org.joda.time.DateTime

/**
 * STAND-IN: the home page's part of the stand-in backend that reads the offer. The pre-made accumulators
 * (`widget/prematch/premade-ako`, PremadeAkoDto) are built from `premade-ako.json`, each a title and its legs,
 * odds of `offer.json`: its outcome id is its own id after a one-character prefix, its long names the legs'
 * matches and odds, its price their product; filtered by the request's sport (all when none) and, under the
 * `today` filter, to those whose legs all start within 24 hours. Adding such an outcome to a slip puts its legs
 * there ([legs], read by TicketRoutes). The client's player statistics (`playerStatistics`, the KYC banner's
 * deposit count) answer the signed-in client: the cashier stand-in never takes a payment, so it has no deposit.
 */
class HomeRoutes(private val backend: StubBackend) : StubRoutes {

    private val akos: List<JsonObject> by lazy { JsonParser.parseString(backend.data("premade-ako.json")).asJsonArray.map { it.asJsonObject } }
    private val offer: JsonObject by lazy { JsonParser.parseString(backend.data("offer.json")).asJsonObject }
    private val offerRoutes get() = backend.parts.filterIsInstance<OfferRoutes>().first()

    override fun answer(call: StubCall): MockResponse? = when {
        call.method != "GET" -> null
        call.apiPath == "widget/prematch/premade-ako" -> backend.json(premadeAkos(call.query("sportId"), call.query("timeFilter")).toString())
        call.apiPath == "playerStatistics" ->
            if (backend.signedIn) backend.json("""{"totalDepositCount":0}""") else MockResponse().setResponseCode(401)
        else -> null
    }

    /** The odd ids of the pre-made accumulator whose id is [tipId], null for any other tip. */
    fun legs(tipId: String): List<String>? =
        akos.firstOrNull { it.str("id") == tipId }?.getAsJsonArray("legs")?.map { it.asString }

    private fun premadeAkos(sportId: String?, timeFilter: String?) = JsonArray().apply {
        akos.forEachIndexed { index, ako ->
            // Each leg: its odd, the odd's market and the market's match.
            val legs = ako.getAsJsonArray("legs").map { id ->
                offerRoutes.matches.firstNotNullOf { match ->
                    match.getAsJsonArray("markets").map { it.asJsonObject }.firstNotNullOfOrNull { market ->
                        market.getAsJsonArray("odds").map { it.asJsonObject }.firstOrNull { it.str("id") == id.asString }
                            ?.let { Triple(match, market, it) }
                    }
                }
            }
            val sports = legs.map { (match) -> sportOf(match) }.distinct()
            if (!sportId.isNullOrEmpty() && sports != listOf(sportId)) return@forEachIndexed
            val starts = legs.map { (match) -> DateTime.parse(offerRoutes.start(match)) }
            if (timeFilter == "today" && starts.any { it.isAfter(DateTime.now().plusDays(1)) }) return@forEachIndexed
            val (first, market) = legs.first()
            val price = Math.round(legs.fold(1.0) { total, (_, _, odd) -> total * odd.get("value").asDouble } * 100) / 100.0
            add(JsonObject().apply {
                addProperty("outcomeId", "O" + ako.str("id"))
                addProperty("fixtureId", first.str("id"))
                addProperty("marketId", market.str("id"))
                addProperty("info", 0)
                addProperty("fixtureName", legs.joinToString(", ") { (match) -> "${match.str("home")} - ${match.str("away")}" })
                addProperty("fixtureDateTime", starts.minOf { it.millis })
                addProperty("outcomeName", ako.str("title"))
                add("outcomeLongName", JsonArray().apply {
                    legs.forEach { (match, _, odd) -> add("${match.str("home")} - ${match.str("away")}: ${odd.str("name")} (${odd.get("value").asString})") }
                })
                addProperty("order", index + 1)
                addProperty("odds", price)
                addProperty("customOdds", price)
                addProperty("sportIcon", offer.getAsJsonArray("sports").map { it.asJsonObject }.first { it.str("id") == sports.first() }.str("icon"))
            })
        }
    }

    private fun sportOf(match: JsonObject): String? =
        offer.getAsJsonArray("competitions").map { it.asJsonObject }.first { it.str("id") == match.str("competition") }.str("sport")
}
