package cz.pelvalin.fortuna.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse

/**
 * STAND-IN: the pre-match time filters of the stand-in's offer. The sports and leagues reads (answered by
 * [OfferRoutes] from offer.json) get the filters the app's sports list and leagues choose from: "filter_default"
 * (every match) and "today" (here: the matches starting within the next 24 hours, so the data's offsets decide), the
 * latter only where the offer has such a match; the sports list (GET prematch/sports?filterId=today), a
 * competition's matches (X-Filterid: today) and the most-bet matches under "today" keep only those matches (the
 * pre-made AKOs, filtered likewise, are [HomeRoutes]').
 */
class PrematchRoutes(private val backend: StubBackend) : StubRoutes {

    private val offerRoutes get() = backend.parts.first { it is OfferRoutes }
    private val offer: JsonObject by lazy { JsonParser.parseString(backend.data("offer.json")).asJsonObject }

    override fun answer(call: StubCall): MockResponse? {
        val path = call.apiPath
        return when {
            call.method == "POST" && path == "prematch/sports" -> withOfferAnswer(call) { body ->
                body.asJsonObject.add("filters", JsonArray().apply { sportIds().forEach { sport -> filters(sport, "filterid", "nameFilter").forEach(::add) } })
            }
            call.method == "POST" && path == "prematch/leagues" -> withOfferAnswer(call) { body ->
                body.asJsonObject.keySet().forEach { sport -> body.asJsonObject.getAsJsonObject(sport).add("filters", JsonArray().apply { filters(sport, "id", "name").forEach(::add) }) }
            }
            call.method == "GET" && path == "prematch/sports" && call.query("filterId") == TODAY -> withOfferAnswer(call) { body ->
                val counts = todaysMatches().groupingBy { sportOf(it) }.eachCount()
                val kept = body.asJsonArray.map { it.asJsonObject }.filter { (counts[it.get("sportId").asString] ?: 0) > 0 }
                kept.forEach { it.addProperty("matchesCount", counts[it.get("sportId").asString]) }
                JsonArray().apply { kept.forEach(::add) }
            }
            call.method == "GET" && path == "prematch/leagues/competition/matches" && call.request.getHeader("X-Filterid") == TODAY ->
                withOfferAnswer(call) { body ->
                    val today = todaysMatches().map { it.get("id").asString }.toSet()
                    body.asJsonArray.flatMap { it.asJsonObject.getAsJsonArray("competitions") }.forEach { competition ->
                        val matches = competition.asJsonObject.getAsJsonArray("matches")
                        matches.filter { it.asJsonObject.get("matchid").asString !in today }.forEach { matches.remove(it) }
                    }
                }
            call.method == "GET" && path == "widget/prematch/most-bet-fixtures" && call.query("timeFilter") == TODAY -> {
                val today = todaysMatches().map { it.get("id").asString }.toSet()
                backend.json((offerRoutes as OfferRoutes).mostBet(call) { it.get("id").asString in today }.toString())
            }
            else -> null
        }
    }

    /** The offer's answer to [call], changed by [change] (which may hand back a new body). */
    private fun withOfferAnswer(call: StubCall, change: (JsonElement) -> Any?): MockResponse? {
        val answer = offerRoutes.answer(call) ?: return null
        val body = JsonParser.parseString(answer.getBody()?.readUtf8() ?: return answer)
        val changed = change(body) as? JsonElement ?: body
        return backend.json(changed.toString())
    }

    private fun sportIds() = offer.getAsJsonArray("sports").map { it.asJsonObject.get("id").asString }

    private fun sportOf(match: JsonObject): String = offer.getAsJsonArray("competitions").map { it.asJsonObject }
        .first { it.get("id").asString == match.get("competition").asString }.get("sport").asString

    private fun todaysMatches(): List<JsonObject> = offer.getAsJsonArray("matches").map { it.asJsonObject }
        .filter { it.has("startInMinutes") && it.get("startInMinutes").asInt < DAY_MINUTES }

    /** The filters of one sport, under the field names of the read ([idKey], [nameKey]). */
    private fun filters(sport: String, idKey: String, nameKey: String): List<JsonObject> =
        listOfNotNull(
            DEFAULT to "All",
            (TODAY to "Today").takeIf { todaysMatches().any { sportOf(it) == sport } },
        ).mapIndexed { order, (id, name) ->
            JsonObject().apply {
                addProperty(idKey, id); addProperty("sportId", sport); addProperty(nameKey, name); addProperty("order", order)
            }
        }

    private companion object {
        const val DEFAULT = "filter_default"
        const val TODAY = "today"
        const val DAY_MINUTES = 24 * 60
    }
}
