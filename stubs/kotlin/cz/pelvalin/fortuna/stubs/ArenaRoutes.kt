package cz.pelvalin.fortuna.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse

/**
 * STAND-IN: the ticket arena service of the stand-in backend (its reads on the native API, its profiles under
 * tas/api/latest/ on the API gateway). It answers
 * from stubs/data/arena: the tipsters' shared betslips (betslips.json), the leaderboard (bettors.json), who follows
 * whom (follows.json; "standin" is the stand-in client) and the FAQ (faq.json). Betslip and leaderboard reads are
 * filtered, ordered and paged by the request's parameters; follow and unfollow change the follows it keeps while it
 * runs.
 */
class ArenaRoutes(private val backend: StubBackend) : StubRoutes {

    private companion object {
        const val PREFIX = "api/latest/"
        const val ME = "standin"
    }

    private val betslips: List<JsonObject> by lazy { array("arena/betslips.json").map { it.asJsonObject } }
    private val bettors: List<JsonObject> by lazy { array("arena/bettors.json").map { it.asJsonObject } }

    /** username -> the usernames it follows. */
    private val following: MutableMap<String, MutableSet<String>> by lazy {
        val follows = JsonParser.parseString(backend.data("arena/follows.json")).asJsonObject["following"].asJsonObject
        follows.entrySet().associateTo(mutableMapOf()) { (user, list) -> user to list.asJsonArray.map { it.asString }.toMutableSet() }
    }

    private fun array(name: String): JsonArray = JsonParser.parseString(backend.data(name)).asJsonArray

    override fun answer(call: StubCall): MockResponse? {
        // The app reaches the arena on the native API and on the gateway's tas/api/latest/.
        val path = call.apiPath.removePrefix("tas/").removePrefix(PREFIX)
        val parts = path.split('/')
        return when {
            call.method == "GET" && path == "betslips" -> page(filteredBetslips(call), call)
            call.method == "GET" && path == "jalvedorCount" -> backend.json(filteredBetslips(call).size.toString())
            call.method == "GET" && path == "leaderboard" -> page(leaderboard(call), call)
            call.method == "GET" && path == "getip" ->
                backend.json((bettors.firstOrNull { it.str("username") == call.query("username") }?.get("creditedIps")?.asInt ?: 0).toString())
            call.method == "GET" && parts[0] == "cms-client" && parts.getOrNull(1) == "faq" -> backend.json(backend.data("arena/faq.json"))
            call.method == "GET" && parts[0] == "followinfo" && parts.size == 2 -> backend.json(followInfo(parts[1]))
            call.method == "GET" && parts[0] == "followers" && parts.size == 2 -> page(users(following.filterValues { parts[1] in it }.keys), call)
            call.method == "GET" && parts[0] == "following" && parts.size == 2 -> page(users(following[parts[1]].orEmpty()), call)
            call.method == "POST" && parts[0] == "follow" && parts.size == 2 ->
                MockResponse().setResponseCode(204).also { following.getOrPut(ME) { mutableSetOf() } += parts[1] }
            call.method == "DELETE" && parts[0] == "follow" && parts.size == 2 ->
                MockResponse().setResponseCode(204).also { following[ME]?.remove(parts[1]) }
            else -> null
        }
    }

    /** The betslips that match the request's filters, in its order. */
    private fun filteredBetslips(call: StubCall): List<JsonObject> {
        val url = call.request.requestUrl
        fun values(name: String) = url?.queryParameterValues(name).orEmpty().filterNotNull()
        val settled = call.query("fullySettled")?.toBoolean() ?: false
        val oddsFrom = call.query("totalOddsFrom")?.toDoubleOrNull()
        val oddsTo = call.query("totalOddsTo")?.toDoubleOrNull()
        val legsMin = call.query("legCountMin")?.toIntOrNull()
        val legsMax = call.query("legCountMax")?.toIntOrNull()
        val list = betslips.filter { b ->
            (b["fullySettled"]?.asBoolean ?: false) == settled &&
                values("jalvedorType").let { it.isEmpty() || b.str("jalvedorType") in it } &&
                values("username").let { it.isEmpty() || b.str("username") in it } &&
                values("ending").let { it.isEmpty() || b.str("ending") in it } &&
                values("country").let { it.isEmpty() || b.str("country") in it } &&
                values("sportId").let { ids -> ids.isEmpty() || b.legs().any { it.str("sportId") in ids } } &&
                values("categoryId").let { ids -> ids.isEmpty() || b.legs().any { it.str("categoryId") in ids } } &&
                values("tournamentId").let { ids -> ids.isEmpty() || b.legs().any { it.str("tournamentId") in ids } } &&
                (oddsFrom == null || b["oddsTotal"].asDouble >= oddsFrom) &&
                (oddsTo == null || b["oddsTotal"].asDouble <= oddsTo) &&
                (legsMin == null || b["legCount"].asInt >= legsMin) &&
                (legsMax == null || b["legCount"].asInt <= legsMax) &&
                (call.query("jalvedorState")?.let { it == state(b) } ?: true)
        }
        return when (call.query("orderBy")) {
            "STAKE" -> list.sortedByDescending { it["stakeTotal"].asDouble }
            "ODDS" -> list.sortedByDescending { it["oddsTotal"].asDouble }
            "WINNINGS" -> list.sortedByDescending { it["potentialWinning"].asDouble }
            "JALVEDOR_IPS" -> list.sortedByDescending { it["inspirationCount"].asInt }
            "USER_IPS" -> list.sortedByDescending { it["userIps"].asInt }
            else -> list.sortedByDescending { it["inspirationCount"].asInt * 10 + it["userIps"].asInt }
        }
    }

    private fun state(b: JsonObject) = when (b.str("jalvedorResult")) {
        "WINNING", "PAID_OUT" -> if (b["fullySettled"]?.asBoolean == true) "WON" else "WINNING"
        "LOSING" -> if (b["fullySettled"]?.asBoolean == true) "LOST" else "LOSING"
        else -> "UNPLAYED"
    }

    private fun leaderboard(call: StubCall): List<JsonObject> {
        val names = call.request.requestUrl?.queryParameterValues("username").orEmpty().filterNotNull()
        return bettors.filter { b ->
            (names.isEmpty() || b.str("username") in names) && (call.query("country")?.let { it == b.str("country") } ?: true)
        }
    }

    private fun followInfo(username: String) = JsonObject().apply {
        addProperty("creditedIps", bettors.firstOrNull { it.str("username") == username }?.get("creditedIps")?.asInt ?: 0)
        addProperty("following", username in following[ME].orEmpty())
        addProperty("followingCount", following[username].orEmpty().size)
        addProperty("followerCount", following.count { username in it.value })
    }.toString()

    private fun users(names: Collection<String>) = names.sorted().map { name ->
        JsonObject().apply {
            addProperty("username", name)
            addProperty("creditedIps", bettors.firstOrNull { it.str("username") == name }?.get("creditedIps")?.asInt ?: 0)
            addProperty("following", name in following[ME].orEmpty())
            addProperty("buttonText", if (name in following[ME].orEmpty()) "unfollow" else "follow")
        }
    }

    /** One page (page, size of the request) of [items], with the paging info both the arena and profile reads take. */
    private fun page(items: List<JsonObject>, call: StubCall): MockResponse {
        val page = call.query("page")?.toIntOrNull() ?: 0
        val size = call.query("size")?.toIntOrNull() ?: 10
        val shown = items.drop(page * size).take(size)
        val paging = JsonObject().apply {
            addProperty("page", page)
            addProperty("hasPrevious", page > 0)
            addProperty("hasNext", (page + 1) * size < items.size)
            addProperty("firstRequestTime", call.query("firstRequestTime") ?: "2026-12-15T20:00:00Z")
        }
        return backend.json(JsonObject().apply {
            add("pagingInfo", paging)
            add("results", JsonArray().apply { shown.forEach(::add) })
        }.toString())
    }

    private fun JsonObject.legs(): List<JsonObject> = get("legs")?.asJsonArray?.map { it.asJsonObject }.orEmpty()
}
