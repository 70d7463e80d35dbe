package cz.pelvalin.fortuna.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse

/**
 * STAND-IN: the client's favourite sports and competitions (FavouritesApi, `client/favourite`). While the server runs
 * it keeps, for each client by its user name (account/client.json's), the sports and competitions of the offer
 * (offer.json) that `PUT client/favourite/sport/<id>` or `PUT client/favourite/competition/<id>` added and the
 * matching `DELETE` removed; `GET client/favourite` lists them as the app's FavouriteItem: a sport as its sportId,
 * icon, name and match count (no id), a competition as its id, sport, league, name and match count. An id the offer
 * does not have answers 404; signed out every call answers 401, as the client's other calls do.
 */
class FavouriteRoutes(private val backend: StubBackend) : StubRoutes {

    /** One client's favourites, in the order they were added. */
    private class Favourites(val sports: MutableSet<String> = linkedSetOf(), val competitions: MutableSet<String> = linkedSetOf())

    private val offer: JsonObject by lazy { JsonParser.parseString(backend.data("offer.json")).asJsonObject }
    private val client: String by lazy { JsonParser.parseString(backend.data("account/client.json")).asJsonObject.str("username").orEmpty() }
    private val favourites = mutableMapOf<String, Favourites>()

    override fun answer(call: StubCall): MockResponse? {
        val path = call.apiPath.removePrefix("v1/")
        if (path != "client/favourite" && !path.startsWith("client/favourite/")) return null
        if (!backend.signedIn) return MockResponse().setResponseCode(401)
        synchronized(this) {
            val mine = favourites.getOrPut(client) { Favourites() }
            if (call.method == "GET" && path == "client/favourite") return backend.json(list(mine).toString())
            val (kind, id) = path.removePrefix("client/favourite/").split('/').takeIf { it.size == 2 } ?: return null
            val (known, kept) = when (kind) {
                "sport" -> array("sports").any { it.str("id") == id } to mine.sports
                "competition" -> array("competitions").any { it.str("id") == id } to mine.competitions
                else -> return null
            }
            if (!known) return MockResponse().setResponseCode(404).setBody("""{"error":"no $kind $id in the offer"}""")
            when (call.method) {
                "PUT" -> kept += id
                "DELETE" -> kept -= id
                else -> return null
            }
            return MockResponse().setResponseCode(200)
        }
    }

    /** The client's favourites as the app's FavouriteItem list: the sports, then the competitions. */
    private fun list(mine: Favourites) = JsonArray().apply {
        val competitions = array("competitions")
        val matches = array("matches")
        fun sportOf(match: JsonObject) = competitions.firstOrNull { it.str("id") == match.str("competition") }?.str("sport")
        array("sports").filter { it.str("id") in mine.sports }.sortedBy { mine.sports.indexOf(it.str("id")) }.forEach { sport ->
            add(JsonObject().apply {
                addProperty("sportId", sport.str("id"))
                addProperty("ikonaApp", sport.str("icon"))
                addProperty("name", sport.str("name"))
                addProperty("count", matches.count { sportOf(it) == sport.str("id") })
            })
        }
        competitions.filter { it.str("id") in mine.competitions }.sortedBy { mine.competitions.indexOf(it.str("id")) }.forEach { comp ->
            add(JsonObject().apply {
                addProperty("id", comp.str("id"))
                addProperty("sportId", comp.str("sport"))
                addProperty("leagueId", comp.str("league"))
                addProperty("ikonaApp", array("sports").firstOrNull { it.str("id") == comp.str("sport") }?.str("icon"))
                addProperty("name", comp.str("name"))
                addProperty("count", matches.count { it.str("competition") == comp.str("id") })
            })
        }
    }

    private fun array(name: String) = offer.getAsJsonArray(name).map { it.asJsonObject }
}
