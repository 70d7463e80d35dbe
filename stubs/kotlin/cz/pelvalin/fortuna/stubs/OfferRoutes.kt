package cz.pelvalin.fortuna.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import okhttp3.mockwebserver.MockResponse
import org.joda.time.DateTime

/**
 * STAND-IN: the betting offer of the stand-in backend. One data set (stubs/data/offer.json: sports,
 * competitions, pre-match matches and live matches with their markets and odds) answers every offer
 * read of the app, each in the shape its DTO reads and filtered by the request's own parameters
 * (sport, league and competition headers, match and channel ids, the search text): pre-match sports,
 * leagues, categories, a competition's matches and a match's detail, the home widgets (upcoming and
 * live matches, top live events), the pre-match landing's most-bet matches, the live overview, a live match's markets and its scoreboard, and
 * the search. Start times are offsets in the data, turned into times when the answer is made. Each odd carries its
 * info, the number the ticket calls send with its tip id: its id without the "MCZ"/"LCZ" prefix. The pre-match time
 * filters are PrematchRoutes' part.
 */
class OfferRoutes(private val backend: StubBackend) : StubRoutes {

    private val offer: JsonObject by lazy { JsonParser.parseString(backend.data("offer.json")).asJsonObject }
    private val sports get() = offer.getAsJsonArray("sports").map { it.asJsonObject }
    private val competitions get() = offer.getAsJsonArray("competitions").map { it.asJsonObject }
    val matches get() = offer.getAsJsonArray("matches").map { it.asJsonObject }
    private val live get() = offer.getAsJsonArray("live").map { it.asJsonObject }

    override fun answer(call: StubCall): MockResponse? {
        val path = call.apiPath
        val get = call.method == "GET"
        val post = call.method == "POST"
        val body: JsonElement = when {
            post && path == "prematch/sports" -> JsonObject().apply {
                add("sports", array(sports) { sportItem(it) })
                add("filters", JsonArray())
            }
            get && path == "prematch/sports" -> array(sports) { sport ->
                obj("sportId" to sport.s("id"), "nameSport" to sport.s("name"), "matchesCount" to matchesOf(sport.s("id")).size)
            }
            post && path == "prematch/leagues" -> JsonObject().apply {
                requestedSports(call).forEach { sport -> add(sport, obj("leagues" to leagues(sport), "filters" to JsonArray())) }
            }
            post && path == "prematch/categories" -> JsonObject().apply {
                requestedSports(call).forEach { sport ->
                    add(sport, obj("categories" to array(leagueIds(sport)) { obj("id" to it, "order" to "1", "visible" to "true") }, "leagues" to leagues(sport)))
                }
            }
            get && path == "prematch/leagues/competition/matches" -> competitionMatches(call)
            get && path.startsWith("prematch/leagues/competition/match/") ->
                matches.firstOrNull { it.s("id") == path.substringAfterLast('/') }?.let { matchDetail(it) } ?: return notFound()
            get && path == "prematch/widget/matches" -> array(matches.sortedBy { it.i("startInMinutes") }) { upcoming(it) }
            get && path == "widget/prematch/most-bet-fixtures" -> mostBet(call)
            get && (path == "live/matches" || path == "live/widget/liveEvents") -> liveSports()
            get && path == "live/widget/topEvents" -> array(live) { liveEventItem(it, null) }
            get && path.startsWith("live/matches/") -> liveByChannel(path)?.let { liveEvent(it) } ?: return notFound()
            get && path.startsWith("live/scoreboardByMatch/") ->
                live.firstOrNull { it.i("matchId").toString() == path.substringAfterLast('/') }?.let { scoreboard(it) } ?: return notFound()
            get && path.startsWith("live/scoreboardByChannel/") -> liveByChannel(path)?.let { scoreboard(it) } ?: return notFound()
            get && path == "search" -> search(call.query("searchValue").orEmpty())
            else -> return null
        }
        return backend.json(body.toString())
    }

    private fun notFound() = MockResponse().setResponseCode(404).setBody("""{"error":"no such match in the stand-in's offer"}""")

    // --- the data set -------------------------------------------------------------------------

    private fun competition(id: String) = competitions.first { it.s("id") == id }
    private fun icon(sport: String) = sports.first { it.s("id") == sport }.s("icon")
    private fun sportOf(match: JsonObject) = competition(match.s("competition")).s("sport")
    private fun matchesOf(sport: String) = matches.filter { sportOf(it) == sport }
    private fun leagueIds(sport: String) = competitions.filter { it.s("sport") == sport }.map { it.s("league") }.distinct()
    private fun liveByChannel(path: String) = live.firstOrNull { it.i("matchId").toString() == path.substringAfterLast('/') }

    /** The sports a leagues call asks for: each X-Sportids header (all sports when none). */
    private fun requestedSports(call: StubCall): List<String> =
        call.request.headers.values("X-Sportids").flatMap { it.split(',') }.map { it.trim() }.filter { it.isNotEmpty() }
            .ifEmpty { sports.map { it.s("id") } }
            .filter { id -> sports.any { it.s("id") == id } }

    fun start(match: JsonObject): String = DateTime.now().withSecondOfMinute(0).withMillisOfSecond(0)
        .plusMinutes(if (match.has("startInMinutes")) match.i("startInMinutes") else -match.i("startedMinutesAgo")).toString()

    /** Names per locale, as the live API sends them (the app picks its own locale key). */
    private fun names(text: String) = obj(*LOCALES.map { it to text }.toTypedArray())

    // --- pre-match ----------------------------------------------------------------------------

    private fun sportItem(sport: JsonObject) = obj(
        "id" to sport.s("id"), "name" to sport.s("name"), "icon" to sport.s("icon"), "order" to sport.i("order"),
        "numberMatches" to matchesOf(sport.s("id")).size,
    )

    private fun leagues(sport: String) = array(leagueIds(sport).withIndex().toList()) { (index, league) ->
        obj(
            "leagueid" to league, "order" to index + 1,
            "competitions" to array(competitions.filter { it.s("sport") == sport && it.s("league") == league }) { comp ->
                obj(
                    "competitionid" to comp.s("id"), "nameCompetition" to comp.s("name"), "order" to comp.i("order"),
                    "numberMatches" to matches.count { it.s("competition") == comp.s("id") },
                )
            },
        )
    }

    /** A competition's matches, chosen by the X-Sportid / X-Leagueid / X-Competitionid headers, grouped by league. */
    private fun competitionMatches(call: StubCall): JsonArray {
        val sport = call.request.getHeader("X-Sportid")
        val league = call.request.getHeader("X-Leagueid")
        val competitionId = call.request.getHeader("X-Competitionid")
        val chosen = competitions.filter {
            (sport.isNullOrEmpty() || it.s("sport") == sport) && (league.isNullOrEmpty() || it.s("league") == league) &&
                (competitionId.isNullOrEmpty() || it.s("id") == competitionId)
        }
        return array(chosen.map { it.s("league") }.distinct()) { leagueId ->
            obj(
                "leagueid" to leagueId,
                "competitions" to array(chosen.filter { it.s("league") == leagueId }) { comp ->
                    obj(
                        "competitionid" to comp.s("id"), "nameCompetition" to comp.s("name"), "iconaApp" to icon(comp.s("sport")), "statsAvailable" to (comp.get("statsAvailable")?.asBoolean ?: false),
                        "matches" to array(matches.filter { it.s("competition") == comp.s("id") }) { matchItem(it) },
                    )
                },
            )
        }
    }

    private fun matchItem(match: JsonObject) = obj(
        "matchid" to match.s("id"), "eventId" to match.s("id"), "matchName" to "${match.s("home")} - ${match.s("away")}",
        "matchDateTime" to start(match), "participantH1" to match.s("home"), "participantA1" to match.s("away"),
        "iconaApp" to icon(sportOf(match)), "numberOdds" to match.getAsJsonArray("markets").sumOf { it.asJsonObject.getAsJsonArray("odds").size() },
        "marketsCount" to match.getAsJsonArray("markets").size(),
        "markets" to prematchMarkets(match), "odds" to prematchOdds(match.getAsJsonArray("markets")[0].asJsonObject),
    )

    private fun prematchMarkets(match: JsonObject) = array(match.getAsJsonArray("markets").map { it.asJsonObject }.withIndex().toList()) { (index, market) ->
        obj(
            "marketid" to market.s("id"), "nameMarket" to market.s("name"), "sortOrder" to index, "matchid" to match.s("id"),
            "eventId" to match.s("id"), "eventKind" to "MAIN", "odds" to prematchOdds(market),
            "specialMarketType" to market.get("type")?.asString,
        )
    }

    private fun prematchOdds(market: JsonObject) = array(market.getAsJsonArray("odds").map { it.asJsonObject }.withIndex().toList()) { (index, odd) ->
        obj(
            "id" to odd.s("id"), "nameOdds" to odd.s("name"), "value" to odd.d("value"), "info" to odd.s("id").drop(3), "marketId" to market.s("id"),
            "displayOrder" to index, "displayRow" to 0, "displayCount" to market.getAsJsonArray("odds").size(), "displayType" to "OPEN",
        )
    }

    private fun matchDetail(match: JsonObject): JsonObject {
        val comp = competition(match.s("competition"))
        val sport = sports.first { it.s("id") == comp.s("sport") }
        return obj(
            "sportid" to sport.s("id"), "nameSport" to sport.s("name"), "leagueid" to comp.s("league"), "nameLeague" to comp.s("leagueName"),
            "competitionid" to comp.s("id"), "nameCompetition" to comp.s("name"), "matchid" to match.s("id"),
            "nameMatch" to "${match.s("home")} - ${match.s("away")}", "matchDateTimeZonedTime" to start(match),
            "participantH1" to match.s("home"), "participantA1" to match.s("away"), "markets" to prematchMarkets(match),
            "marketsSize" to match.getAsJsonArray("markets").size(), "statsAvailable" to (match.get("statsAvailable")?.asBoolean ?: false),
            "ikonaApp" to sport.s("icon"), "imgWidget" to match.get("imgWidget"),
            "marketGroups" to marketGroups(match),
            "analysis" to backend.parts.any { it is AnalysesRoutes && it.has(match.s("id")) },
        )
    }

    /** A match's market groups (the detail's filter bar): its markets by their "group" in the data ("Main" when none). */
    private fun marketGroups(match: JsonObject) =
        array(match.getAsJsonArray("markets").map { it.asJsonObject }.groupBy { it.get("group")?.asString ?: "Main" }.toList()) { (group, markets) ->
            obj("id" to group.lowercase(), "name" to names(group), "marketIds" to array(markets) { JsonPrimitive(it.s("id")) })
        }

    /** A match of the home tab's upcoming widget: the widget's fields, and the match item's for the readers that take more. */
    private fun upcoming(match: JsonObject) = matchItem(match).apply {
        val comp = competition(match.s("competition"))
        addProperty("nameCompetition", comp.s("name"))
        addProperty("competitionid", comp.s("id"))
        addProperty("sportid", comp.s("sport"))
        addProperty("sportOrder", sports.first { it.s("id") == comp.s("sport") }.i("order"))
        addProperty("liabilityJalvedorCount", 0)
    }

    /**
     * The most-bet matches widget (MostBetMatchesDto) of the sport asked for (every sport when none) among the matches
     * [keep] lets through: each match's main market with its most-bet odd, the one with the most stake on the placed
     * tickets (the lowest odds while none is bet); matches by that stake, then by start, at most `limit`. An outcome's
     * id is the ticket kind's letter M before the odd's tip id (its info).
     */
    fun mostBet(call: StubCall, keep: (JsonObject) -> Boolean = { true }): JsonObject {
        val sportId = call.query("sportId").orEmpty()
        val stakes = backend.parts.filterIsInstance<TicketRoutes>().flatMap { it.placed.toList().filter { t -> t.state != "PREPARED" } }
            .flatMap { ticket -> ticket.selections.map { it.tipId to ticket.stake } }
        val staked = { odd: JsonObject -> stakes.filter { it.first == odd.s("id").drop(3) }.sumOf { it.second } }
        val picks = matches.filter { keep(it) && (sportId.isEmpty() || sportOf(it) == sportId) }.map { match ->
            val market = match.getAsJsonArray("markets")[0].asJsonObject
            Triple(match, market, market.getAsJsonArray("odds").map { it.asJsonObject }.sortedWith(compareByDescending(staked).thenBy { it.d("value") }).first())
        }.sortedWith(compareByDescending<Triple<JsonObject, JsonObject, JsonObject>> { staked(it.third) }.thenBy { it.first.i("startInMinutes") })
            .take(call.query("limit")?.toIntOrNull() ?: Int.MAX_VALUE)
        return obj(
            "sport" to sports.firstOrNull { it.s("id") == sportId }?.let { obj("id" to it.s("id"), "name" to it.s("name"), "icon" to it.s("icon")) },
            "fixtures" to array(picks) { (match) ->
                obj(
                    "id" to match.s("id"), "sportId" to sportOf(match), "tournamentId" to match.s("competition"),
                    "name" to "${match.s("home")} - ${match.s("away")}", "startDatetime" to DateTime.parse(start(match)).millis,
                    "participants" to array(listOf("HOME" to "home", "AWAY" to "away")) { (type, key) -> obj("name" to match.s(key), "type" to type) },
                )
            },
            "markets" to array(picks) { (match, market, odd) ->
                obj(
                    "id" to market.s("id"), "fixtureId" to match.s("id"), "name" to market.s("name"), "info" to odd.s("id").drop(3),
                    "outcomes" to array(market.getAsJsonArray("odds").map { it.asJsonObject }) {
                        obj("id" to "M" + it.s("id").drop(3), "marketId" to market.s("id"), "name" to it.s("name"), "longName" to it.s("name"), "odds" to it.d("value"))
                    },
                )
            },
            "mostBetOutcomes" to array(picks) { JsonPrimitive("M" + it.third.s("id").drop(3)) },
        )
    }

    // --- live ---------------------------------------------------------------------------------

    private fun liveSports() = array(sports.filter { sport -> live.any { it.s("sport") == sport.s("id") } }) { sport ->
        obj(
            "id" to "LS_" + sport.s("id"), "names" to names(sport.s("name")), "order" to sport.i("order"),
            "liveEvents" to array(live.filter { it.s("sport") == sport.s("id") }) { liveEventItem(it, sport.s("name")) },
        )
    }

    /** A live match as the overview and the widgets list it (LiveEventTreeItem). */
    private fun liveEventItem(match: JsonObject, sportName: String?) = obj(
        "id" to match.s("id"), "order" to match.i("matchId"), "matchOrder" to match.i("matchId"), "sportId" to match.s("sport"),
        "zonedStart" to start(match), "channelId" to match.i("matchId"), "names" to names(competition(match.s("competition")).s("name")),
        "popularMarkets" to liveMarkets(match, 1), "mainMarket" to liveMarkets(match, 1)[0],
        "marketsCount" to match.getAsJsonArray("markets").size(), "info" to names(match.s("info")), "actual" to names(match.s("actual")),
        "gameTime" to names(match.s("gameTime")), "participantH1" to names(match.s("home")), "participantA1" to names(match.s("away")),
        "score" to match.s("score"), "stream" to false, "matchTracker" to false, "competitionId" to match.s("competition"),
        "clockStopped" to false, "scoreboard" to obj("team1RedCards" to 0, "team2RedCards" to 0),
        "carouselOrder" to match.i("matchId"),
    ).apply { sportName?.let { add("sportNames", names(it)) } }

    private fun liveMarkets(match: JsonObject, limit: Int = Int.MAX_VALUE) =
        array(match.getAsJsonArray("markets").map { it.asJsonObject }.take(limit).withIndex().toList()) { (index, market) ->
            val odds = market.getAsJsonArray("odds").map { it.asJsonObject }
            obj(
                "id" to market.s("id"), "eventId" to match.s("id"), "eventKind" to "LIVE", "subNames" to names(market.s("name")),
                "sortOrder" to index,
                "odds" to array(odds.withIndex().toList()) { (i, odd) ->
                    obj(
                        "id" to odd.s("id"), "names" to names(odd.s("name")), "value" to odd.d("value"), "info" to odd.s("id").drop(3),
                        "marketId" to market.s("id"),
                        "displayOrder" to i, "displayRow" to 0, "displayCount" to odds.size, "displayType" to "OPEN",
                    )
                },
            )
        }

    /** A live match with all its markets (live/matches/<channel>: LiveEvent). */
    private fun liveEvent(match: JsonObject) = obj(
        "id" to match.s("id"), "participantH1" to names(match.s("home")), "participantA1" to names(match.s("away")),
        "markets" to liveMarkets(match),
    )

    /** The scoreboard of a live match (LiveMatch; its "sport" picks the sport's class). */
    private fun scoreboard(match: JsonObject) = obj(
        "id" to match.i("matchId"), "name" to "${match.s("home")} - ${match.s("away")}", "sport" to match.s("sport"),
        "start" to start(match), "channel" to match.i("matchId"), "team1Name" to match.s("home"), "team2Name" to match.s("away"),
        "status" to match.s("gameTime"), "team1SetsWon" to match.i("team1Score"), "team2SetsWon" to match.i("team2Score"),
        "team1Score" to match.i("team1Score"), "team2Score" to match.i("team2Score"), "gameTime" to match.s("gameTime"),
        "team1Goals" to match.i("team1Score"), "team2Goals" to match.i("team2Score"),
    )

    // --- search -------------------------------------------------------------------------------

    /** The matches and competitions whose names hold the text (case-insensitive). */
    private fun search(text: String): JsonObject {
        val has = { name: String -> text.isNotBlank() && name.contains(text.trim(), ignoreCase = true) }
        val name = { m: JsonObject -> "${m.s("home")} - ${m.s("away")}" }
        return obj(
            "liveEvents" to array(live.filter { has(name(it)) }.withIndex().toList()) { (i, m) ->
                obj("eventId" to m.i("matchId").toString(), "compositeEventName" to name(m), "competitionName" to competition(m.s("competition")).s("name"),
                    "sportId" to m.s("sport"), "ikonaApp" to icon(m.s("sport")), "order" to i)
            },
            "events" to array(matches.filter { has(name(it)) }.withIndex().toList()) { (i, m) ->
                val comp = competition(m.s("competition"))
                obj("eventId" to m.s("id"), "compositeEventName" to name(m), "competitionId" to comp.s("id"), "competitionName" to comp.s("name"),
                    "categoryId" to comp.s("league"), "sportId" to comp.s("sport"), "ikonaApp" to icon(comp.s("sport")), "order" to i)
            },
            "liveCompetitions" to JsonArray(),
            "competitions" to array(competitions.filter { has(it.s("name")) }.withIndex().toList()) { (i, c) ->
                obj("eventId" to c.s("id"), "compositeEventName" to c.s("name"), "competitionId" to c.s("id"), "competitionName" to c.s("name"),
                    "categoryId" to c.s("league"), "sportId" to c.s("sport"), "ikonaApp" to icon(c.s("sport")), "order" to i)
            },
        )
    }

    // --- JSON helpers -------------------------------------------------------------------------

    private fun JsonObject.s(name: String): String = get(name).asString
    private fun JsonObject.i(name: String): Int = get(name).asInt
    private fun JsonObject.d(name: String): Double = get(name).asDouble

    private fun <T> array(items: List<T>, item: (T) -> JsonElement) = JsonArray().apply { items.forEach { add(item(it)) } }

    private fun obj(vararg members: Pair<String, Any?>) = JsonObject().apply {
        members.forEach { (name, value) ->
            when (value) {
                null -> Unit
                is JsonElement -> add(name, value)
                is Number -> addProperty(name, value)
                is Boolean -> addProperty(name, value)
                else -> addProperty(name, value.toString())
            }
        }
    }

    private companion object {
        /** The locale keys the app reads names under (its live locale, its site and the languages). */
        val LOCALES = listOf("cs", "CZ", "en", "sk", "pl", "ro", "RO")
    }
}
