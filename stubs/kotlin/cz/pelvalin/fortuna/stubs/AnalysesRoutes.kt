package cz.pelvalin.fortuna.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse

/**
 * STAND-IN: the pre-match analyses of the stand-in backend: the experts' previews in stubs/data/analyses.json, one per
 * match of offer.json, each dated at its match's start (the offer's start offset, so the analyses' day tabs follow the
 * offer). `prematch/analyses` lists those of the offer's matches (the analyses list's rows), and
 * `prematch/leagues/competition/analyses/<matchId>` answers one match's analysis with its author (404 for a match
 * without one). The offer's match detail says whether its match has an analysis through [has].
 */
class AnalysesRoutes(private val backend: StubBackend) : StubRoutes {

    private val analyses: List<JsonObject> by lazy {
        JsonParser.parseString(backend.data("analyses.json")).asJsonObject.getAsJsonArray("analyses").map { it.asJsonObject }
    }
    private val offer: OfferRoutes by lazy { backend.parts.filterIsInstance<OfferRoutes>().first() }

    /** Whether the pre-match match [matchId] has an analysis. */
    fun has(matchId: String): Boolean = analysisOf(matchId) != null

    override fun answer(call: StubCall): MockResponse? {
        if (call.method != "GET") return null
        val path = call.apiPath
        return when {
            path == "prematch/analyses" -> backend.json(JsonArray().apply {
                analyses.mapNotNull { analysisOf(it.get("matchId").asString) }.sortedBy { it.get("eventDate").asString }.forEach { add(it) }
            }.toString())
            path.startsWith("prematch/leagues/competition/analyses/") ->
                analysisOf(path.substringAfterLast('/'), withAuthor = true)?.let { backend.json(it.toString()) }
                    ?: MockResponse().setResponseCode(404).setBody("""{"error":"no analysis of this match in the stand-in"}""")
            else -> null
        }
    }

    /** The analysis of the offer's match [matchId] as the app reads it, dated at the match's start; null when there is none. */
    private fun analysisOf(matchId: String, withAuthor: Boolean = false): JsonObject? {
        val match = offer.matches.firstOrNull { it.get("id").asString == matchId && it.has("startInMinutes") } ?: return null
        val analysis = analyses.firstOrNull { it.get("matchId").asString == matchId } ?: return null
        return JsonObject().apply {
            listOf("id", "title", "imageId", "matchId", "text").forEach { add(it, analysis.get(it)) }
            if (withAuthor) add("author", analysis.get("author"))
            addProperty("eventDate", offer.start(match))
        }
    }
}
