package cz.pelvalin.fortuna.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse

/**
 * STAND-IN: the bet history part of the stand-in backend. It holds the signed-in client's tickets
 * (stubs/data/tickets.json, in the shape of the history detail, plus each ticket the ticket part
 * [TicketRoutes] places, newest first) and answers the history reads from
 * them: the overview list (jalvedor-history/list, filtered by the request's source, types, result
 * and paged by page/pageSize) and a ticket's detail (jalvedor-history/detail by hashed number, id or
 * share token); the older history list (POST ticket/<kind>/list: the tickets of that kind, filtered by the status
 * header and paged by the offset and limit headers, as TicketListResponse) and its ticket detail (POST
 * v1/ticket/<kind>/info by the ticketId header, as TicketInfo). Early cash-out (settlement/.../earlyCashout): an open ticket is offered its
 * earlyCashOutSellingPrice; a POST of that amount settles it (result EARLY_CASHED_OUT, paid out that
 * amount) and the status call then answers ACCEPTED; another amount is REJECTED. State lives while
 * the stand-in runs.
 */
class HistoryRoutes(private val backend: StubBackend) : StubRoutes {

    private val held: MutableList<JsonObject> by lazy {
        JsonParser.parseString(backend.data("tickets.json")).asJsonArray.map { it.asJsonObject }.toMutableList()
    }

    /** The last cash-out answer per ticket number. */
    private val cashOuts = mutableMapOf<String, String>()

    private val slip: TicketRoutes? by lazy { backend.parts.filterIsInstance<TicketRoutes>().firstOrNull() }

    private fun tickets(): List<JsonObject> = synchronized(held) {
        slip?.placed?.toList()?.filter { p -> held.none { it.str("id") == p.id } }?.forEach { held += fromPlaced(it) }
        held.sortedByDescending { it.str("placementDetailsTime").orEmpty() }
    }

    /** A placed ticket of the ticket part in the history detail's shape. */
    private fun fromPlaced(p: TicketRoutes.PlacedTicket) = JsonObject().apply {
        addProperty("id", p.id)
        addProperty("number", p.id)
        addProperty("numberHashed", "h${p.id}")
        addProperty("token", p.token)
        p.shortCode?.let { addProperty("shortCode", it) }
        p.client?.let { addProperty("customerUsername", it) }
        addProperty("viewedByOwner", true)
        addProperty("placementDetailsTime", p.time)
        addProperty("product", if (p.kind == 'L') "SPORTSBOOK_LIVE" else "SPORTSBOOK_PREMATCH")
        addProperty("type", p.mode.takeIf { it in listOf("AKO", "SOLO", "SIMPLE", "EXPERT", "PROFI", "GROUP_COMBI", "LEG_COMBI") } ?: "AKO")
        addProperty("result", if (p.state == "ACCEPTED") "WAITING" else p.state)
        addProperty("currency", "CZK")
        addProperty("placementDetailsPaid", p.stake)
        addProperty("stakeStakeTotal", p.stake)
        addProperty("oddsTotal", p.odds)
        addProperty("potentialWinning", p.win)
        // No cash-out offer: 5 is one of the selling statuses the app counts as not available (TicketInfo).
        addProperty("earlyCashOutSellingStatus", 5)
        add("tags", JsonArray())
        add("legs", JsonArray().apply {
            p.selections.forEachIndexed { i, s ->
                add(JsonObject().apply {
                    addProperty("legId", i + 1)
                    addProperty("product", if (p.kind == 'L') "LIVE" else "PREMATCH")
                    addProperty("oddsPlaced", s.odd)
                    addProperty("sportName", s.sport)
                    addProperty("sportCategory", s.sport?.uppercase()?.replace(' ', '_'))
                    addProperty("tournamentName", s.competition)
                    addProperty("fixtureId", s.eventId)
                    addProperty("fixtureName", s.event)
                    addProperty("eventId", s.eventId)
                    addProperty("marketName", s.market)
                    addProperty("selectionName", s.name)
                    addProperty("selectionId", s.tipId)
                    addProperty("result", "UNKNOWN")
                    addProperty("state", "ACTIVE")
                    addProperty("live", p.kind == 'L')
                    addProperty("type", "GAME")
                })
            }
        })
        backend.parts.filterIsInstance<BonusRoutes>().firstOrNull()?.onTicket(p.id, this)
    }

    /** The held or placed ticket whose hashed number, id, number, token or short code is [key]. */
    fun find(key: String?): JsonObject? = tickets().firstOrNull { t ->
        listOf("numberHashed", "id", "number", "token", "shortCode").any { t.str(it) == key }
    }

    override fun answer(call: StubCall): MockResponse? {
        val cashOut = Regex("onlineChannels/jalvedor/([^/]+)/earlyCashout$").find(call.apiPath)
        return when {
            call.method == "GET" && call.apiPath == "jalvedor-history/list" -> list(call)
            call.method == "POST" && Regex("^ticket/[A-Z]/list$").matches(call.apiPath) -> olderList(call)
            call.method == "POST" && Regex("^v1/ticket/[A-Z]/info$").matches(call.apiPath) ->
                find(call.request.getHeader("ticketId"))?.let { backend.json(olderDetail(it).toString()) } ?: notFound()
            call.method == "GET" && call.apiPath == "jalvedor-history/detail" ->
                find(call.query("id"))?.let { backend.json(it.toString()) } ?: notFound()
            cashOut != null && call.method == "POST" -> cashOut(cashOut.groupValues[1], call.body)
            cashOut != null -> cashOuts[cashOut.groupValues[1]]?.let { backend.json("""{"status":"$it"}""") }
                ?: notFound()
            else -> null
        }
    }

    private fun list(call: StubCall): MockResponse {
        if (!backend.signedIn) return MockResponse().setResponseCode(401)
        val params = call.request.requestUrl!!
        val sources = params.queryParameterValues("source").filterNotNull()
        val types = params.queryParameterValues("types").filterNotNull()
        val result = call.query("result")
        val pageSize = call.query("pageSize")?.toIntOrNull() ?: 10
        val page = call.query("page")?.toIntOrNull() ?: 0
        val items = tickets()
            .filter { sources.isEmpty() || category(it) in sources }
            .filter { types.isEmpty() || it.str("type") in types }
            .filter { result == null || it.str("result") == result }
            .drop(page * pageSize).take(pageSize)
        return backend.json(JsonArray().apply { items.forEach { add(listItem(it)) } }.toString())
    }

    /** The older list's page of the client's tickets of the path's kind (M pre-match, L live), in TicketPreview's shape. */
    private fun olderList(call: StubCall): MockResponse {
        if (!backend.signedIn) return MockResponse().setResponseCode(401)
        val kind = call.apiPath.split('/')[1]
        val status = call.request.getHeader("status")
        val offset = call.request.getHeader("offset")?.toIntOrNull() ?: 0
        val limit = call.request.getHeader("limit")?.toIntOrNull() ?: 20
        val items = tickets()
            .filter { (if (it.str("product") == "SPORTSBOOK_LIVE") "L" else "M") == kind }
            .filter { status == null || olderStatus(it) == status }
            .drop(offset).take(limit)
        return backend.json(JsonObject().apply {
            add("ticket", JsonArray().apply {
                items.forEach { t ->
                    val legs = t.getAsJsonArray("legs")?.map { it.asJsonObject }.orEmpty()
                    add(JsonObject().apply {
                        addProperty("ticketID", t.str("id"))
                        addProperty("shortCode", t.str("number"))
                        addProperty("totalPrice", t.get("placementDetailsPaid")?.asDouble ?: 0.0)
                        addProperty("totalPrize", (t.get("payoutDetailsGrossWinning") ?: t.get("potentialWinning"))?.asDouble ?: 0.0)
                        addProperty("status", olderStatus(t))
                        addProperty("kind", if (kind == "L") "LIVE" else "MAIN")
                        addProperty("mode", t.str("type"))
                        addProperty("username", t.str("customerUsername"))
                        addProperty("currency", t.str("currency") ?: "CZK")
                        addProperty("oddName", legs.firstOrNull()?.str("fixtureName"))
                        addProperty("oddsCount", legs.size)
                        t.get("oddsTotal")?.let { add("oddsValue", it) }
                    })
                }
            })
        }.toString())
    }

    /** A ticket in the older detail's shape (TicketInfo): its totals, and a selection a leg (as its group's bet types and its items). */
    private fun olderDetail(t: JsonObject) = JsonObject().apply {
        val kind = if (t.str("product") == "SPORTSBOOK_LIVE") "LIVE" else "MAIN"
        addProperty("ticketID", t.str("id"))
        addProperty("shortCode", t.str("number"))
        addProperty("status", olderStatus(t))
        addProperty("kind", kind)
        addProperty("mode", t.str("type"))
        addProperty("username", t.str("customerUsername"))
        addProperty("currency", t.str("currency") ?: "CZK")
        addProperty("totalPrice", t.get("placementDetailsPaid")?.asDouble ?: 0.0)
        addProperty("totalBetValue", t.get("stakeStakeTotal")?.asDouble ?: 0.0)
        t.get("oddsTotal")?.let { add("totalOddsValue", it) }
        addProperty("totalWin", (t.get("payoutDetailsGrossWinning") ?: t.get("potentialWinning"))?.asDouble ?: 0.0)
        val legs = t.getAsJsonArray("legs")?.map { it.asJsonObject }.orEmpty()
        // One group of all legs (Preview.Group), a bet type (PreviewBetType) a leg.
        add("group", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("group", "A")
                t.get("oddsTotal")?.let { add("odds", it) }
                add("betType", JsonArray().apply {
                    legs.forEachIndexed { i, leg ->
                        add(JsonObject().apply {
                            addProperty("infoID", leg.str("selectionId"))
                            addProperty("itemId", i + 1)
                            addProperty("name", leg.str("fixtureName"))
                            addProperty("subname", leg.str("marketName"))
                            addProperty("sport", leg.str("sportName"))
                            addProperty("action", leg.str("tournamentName"))
                            addProperty("icon", leg.str("sportCategory")?.lowercase())
                            addProperty("active", true)
                            add("odds", JsonObject().apply {
                                addProperty("oddsId", leg.str("selectionId"))
                                addProperty("name", leg.str("selectionName"))
                                addProperty("value", String.format(java.util.Locale.ROOT, "%.2f", leg.get("oddsPlaced")?.asDouble ?: 1.0))
                            })
                        })
                    }
                })
            })
        })
        add("items", JsonArray().apply {
            legs.forEachIndexed { i, leg ->
                add(JsonObject().apply {
                    addProperty("info", leg.str("selectionId"))
                    addProperty("itemId", "${i + 1}")
                    addProperty("selectedId", leg.str("selectionId"))
                    addProperty("eventId", leg.str("eventId"))
                    addProperty("name", leg.str("fixtureName"))
                    addProperty("subName", leg.str("marketName"))
                    addProperty("sport", leg.str("sportName"))
                    addProperty("competition", leg.str("tournamentName"))
                    addProperty("active", true)
                    addProperty("kind", kind)
                    add("selectedOdds", JsonObject().apply {
                        addProperty("id", leg.str("selectionId"))
                        addProperty("name", leg.str("selectionName"))
                        addProperty("value", String.format(java.util.Locale.ROOT, "%.2f", leg.get("oddsPlaced")?.asDouble ?: 1.0))
                    })
                })
            }
        })
    }

    /** A ticket's state as the older list names it (TicketStatus). */
    private fun olderStatus(ticket: JsonObject) = when (ticket.str("result")) {
        "WINNING" -> "WINNING"
        "LOSING" -> "NON_WINNING"
        "EARLY_CASHED_OUT" -> "EARLY_CASHOUT"
        else -> "ACCEPTED"
    }

    private fun category(ticket: JsonObject) = when (ticket.str("product")) {
        "SPORTSBOOK_LIVE" -> "SB_LIVE"
        "SPORTSBOOK_COMBINED" -> "SB_COMBINED"
        else -> "SB_PREMATCH"
    }

    /** The overview's shape of a held ticket: its first leg and the counts of its legs' results. */
    private fun listItem(t: JsonObject): JsonObject {
        val legs = t.getAsJsonArray("legs")?.map { it.asJsonObject }.orEmpty()
        fun share(result: String) = if (legs.isEmpty()) 0.0 else legs.count { it.str("result") == result } * 100.0 / legs.size
        val first = legs.firstOrNull() ?: JsonObject()
        return JsonObject().apply {
            addProperty("champ", false)
            addProperty("currency", t.str("currency") ?: "CZK")
            t.get("earlyCashOutSellingPrice")?.let { add("earlyCashOutSellingPrice", it) }
            t.get("earlyCashOutSellingStatus")?.let { add("earlyCashOutSellingStatus", it) }
            add("firstLeg", JsonObject().apply {
                for (key in listOf("eventId", "fixtureName", "marketName", "result", "selectionId", "selectionName", "sportName", "tournamentName", "type")) {
                    first.get(key)?.let { add(key, it) }
                }
                first.get("oddsPlaced")?.let { add("selectionOdd", it) }
            })
            for (key in listOf("id", "number", "numberHashed", "oddsTotal", "potentialWinning", "result", "type", "tags")) {
                t.get(key)?.let { add(key, it) }
            }
            // A settled ticket's winnings are what it paid out (a cash-out's amount).
            t.get("payoutDetailsGrossWinning")?.let { add("potentialWinning", it) }
            t.get("placementDetailsTime")?.let { add("placementTime", it) }
            addProperty("legsCount", legs.size)
            addProperty("losingLegPercentage", share("LOSING"))
            addProperty("winningLegPercentage", share("WINNING"))
            addProperty("unknownLegPercentage", share("UNKNOWN"))
            addProperty("payin", t.get("placementDetailsPaid")?.asDouble ?: 0.0)
            addProperty("stake", t.get("stakeStakeTotal")?.asDouble ?: 0.0)
        }
    }

    /** Settles [number] for the amount asked when it is the amount offered, with the ticket still open. */
    private fun cashOut(number: String, body: String): MockResponse {
        val ticket = find(number) ?: return notFound()
        val amount = JsonParser.parseString(body).asJsonObject.get("amount")?.asDouble
        val offered = ticket.get("earlyCashOutSellingPrice")?.takeIf { !it.isJsonNull }?.asDouble
        synchronized(held) {
            if (ticket.str("result") == "WAITING" && ticket.get("earlyCashOutSellingStatus")?.asInt == 0 &&
                amount != null && amount == offered
            ) {
                ticket.addProperty("result", "EARLY_CASHED_OUT")
                ticket.addProperty("payoutDetailsGrossWinning", amount)
                ticket.remove("earlyCashOutSellingPrice")
                ticket.remove("earlyCashOutSellingStatus")
                cashOuts[number] = "ACCEPTED"
                slip?.placed?.toList()?.firstOrNull { it.id == ticket.str("id") }?.state = "EARLY_CASHED_OUT"
            } else {
                cashOuts[number] = "REJECTED"
            }
        }
        return MockResponse().setResponseCode(200)
    }

    private fun notFound() = MockResponse().setResponseCode(404).setBody("""{"error":"no such ticket"}""")

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString
}
