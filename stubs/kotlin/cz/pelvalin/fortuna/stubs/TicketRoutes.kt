package cz.pelvalin.fortuna.stubs

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import java.time.Instant
import java.util.concurrent.atomic.AtomicInteger

/**
 * STAND-IN: the ticket (bet slip) part of the stand-in backend. It keeps, while the server runs, one slip per
 * ticket kind and slip id (the app's `ticketId` header: "1" the slip, "2" the quick bet) and answers the app's
 * ticket calls (`ticket/<kind>/...` of TicketApi) from it: addbet and removebet take the odd from the request
 * (its tipId, info and value headers) and look its names up in the offer (offer.json), setbetvalue sets the
 * stake, changetype the mode, clear empties it; totals are the product of the odds and stake x odds. Placing
 * (accept) needs the signed-in client: it stores the slip as a placed ticket in [placed] (the history part lists
 * them) and empties the slip; a stake below [MIN_STAKE] is not placed: the answer keeps the slip and carries the
 * backend's minimum-stake message ([MIN_STAKE_MESSAGE], the minimum as its parameter), which the app words itself;
 * resolve answers the stored result of a transaction. Preparing (prepare, a ticket for a branch to place, signed in or
 * out) keeps the slip as a prepared ticket in [placed] too (its own id, short code and token, state PREPARED), which
 * the history part and the ticket check find; changeSource sets the slip's source (ONLINE, RETAIL). The stake split
 * (liability/stakeDistribution) is each asked selection's share of the placed tickets' stakes.
 */
class TicketRoutes(private val backend: StubBackend) : StubRoutes {

    /** One selection of a slip or a placed ticket. */
    data class Selection(
        val tipId: String, val info: String, val odd: Double, val name: String?, val market: String?,
        val event: String?, val eventId: String?, val competition: String?, val sport: String?,
    )

    /**
     * A placed ticket: [state] ACCEPTED until the history part settles or cashes it out; a ticket prepared for a branch
     * is PREPARED and has a [shortCode], which the branch takes; [client]: the client signed in when it was kept, none
     * for a ticket kept signed out.
     */
    data class PlacedTicket(
        val id: String, val token: String, val kind: Char, val mode: String, val stake: Double, val odds: Double,
        val selections: List<Selection>, var state: String, val time: String, val shortCode: String? = null,
        val client: String? = null,
    ) {
        /** The potential win of a system ticket (its combinations won), which stake x odds is not. */
        var potentialWin: Double? = null
        val win: Double get() = potentialWin ?: (stake * odds)
    }

    private class Slip(var stake: Double = 100.0, var mode: String = "AKO", val items: MutableList<Selection> = mutableListOf(), var source: String = "ONLINE")

    private val slips = mutableMapOf<String, Slip>()

    /** The tickets placed so far, oldest first. */
    val placed: MutableList<PlacedTicket> = java.util.Collections.synchronizedList(mutableListOf())

    private val results = mutableMapOf<String, Map<String, Any?>>()
    private val ids = AtomicInteger(1000)
    private val gson = Gson()

    override fun answer(call: StubCall): MockResponse? {
        if (call.method == "GET" && call.apiPath.endsWith("liability/stakeDistribution")) return stakeDistribution(call)
        val match = Regex("^(?:v1/)?ticket/([A-Z])/([A-Za-z]+)$").find(call.apiPath) ?: return null
        if (call.method != "POST") return null
        val kind = match.groupValues[1][0]
        val op = match.groupValues[2]
        val slipId = call.request.getHeader("ticketId") ?: "1"
        val transactId = call.request.getHeader("transactionId")
        synchronized(this) {
            val slip = slips.getOrPut("$kind/$slipId") { Slip() }
            val type = when (op) {
                "refresh", "actualize" -> "REFRESH"
                "addbet" -> add(slip, call).let { "ADD_BET" }
                "removebet" -> slip.items.removeAll { it.tipId == call.request.getHeader("tipId") }.let { "REMOVE_BET" }
                "setbetvalue" -> slip.also { s -> call.request.getHeader("value")?.toDoubleOrNull()?.let { s.stake = it } }.let { "SET_BET_VALUE" }
                "changetype" -> slip.also { s -> call.request.getHeader("newType")?.let { s.mode = it } }.let { "CHANGE_TYPE" }
                "clear" -> slip.items.clear().let { "CLEAR" }
                "accept" -> return accept(kind, slipId, slip, transactId)
                "resolve" -> return backend.json(gson.toJson(results[transactId] ?: result(kind, slip, "REFRESH", slipId, transactId)))
                "cancel" -> return backend.json(gson.toJson(result(kind, slip, "CANCEL", slipId, transactId, "CANCELED")))
                "prepare" -> return prepare(kind, slipId, slip, transactId)
                "changeSource" -> slip.also { s -> call.request.getHeader("sourceType")?.let { s.source = it } }.let { "REFRESH" }
                else -> return null
            }
            return backend.json(gson.toJson(result(kind, slip, type, slipId, transactId)))
        }
    }

    /** Adds the odd the request names, replacing another odd of the same match. */
    private fun add(slip: Slip, call: StubCall) {
        val tipId = call.request.getHeader("tipId") ?: return
        // A pre-made accumulator (HomeRoutes) puts its legs, odds of the offer, on the slip.
        backend.parts.filterIsInstance<HomeRoutes>().firstOrNull()?.legs(tipId)?.let { legs -> legs.forEach { put(slip, it.drop(3), it.drop(3), null) }; return }
        put(slip, tipId, call.request.getHeader("info") ?: "0", call.request.getHeader("value")?.toDoubleOrNull())
    }

    private fun put(slip: Slip, tipId: String, info: String, value: Double?) {
        val offer = findOdd(tipId)
        val odd = value ?: offer["value"]?.toDoubleOrNull() ?: 1.0
        val selection = Selection(
            tipId, info, odd, offer["name"], offer["market"], offer["event"],
            offer["eventId"], offer["competition"], offer["sport"],
        )
        slip.items.removeAll { it.tipId == tipId || (it.eventId != null && it.eventId == selection.eventId) }
        slip.items += selection
    }

    private fun accept(kind: Char, slipId: String, slip: Slip, transactId: String?): MockResponse {
        if (!backend.signedIn) return MockResponse().setResponseCode(401)
        if (slip.items.isEmpty()) return backend.json(gson.toJson(result(kind, slip, "ACCEPT", slipId, transactId, "INVALID")))
        if (slip.stake < MIN_STAKE) return backend.json(gson.toJson(result(kind, slip, "ACCEPT", slipId, transactId) + ("messages" to
            listOf(mapOf("category" to "danger", "betSysId" to MIN_STAKE_MESSAGE, "params" to listOf(MIN_STAKE_PARAM))))))
        val id = place(kind, slip.mode, slip.stake, slip.items.toList()).id
        val accepted = result(kind, slip, "ACCEPT", slipId, transactId, "ACCEPTED") + ("ticketId" to id)
        slip.items.clear()
        transactId?.let { results[it] = accepted }
        return backend.json(gson.toJson(accepted))
    }

    /**
     * Stores [selections] as a placed ticket of [kind] (total odds their product), which the history part lists;
     * [prepared]: as a ticket prepared for a branch, with a short code of its own.
     */
    fun place(kind: Char, mode: String, stake: Double, selections: List<Selection>, prepared: Boolean = false): PlacedTicket {
        val id = "$kind${ids.incrementAndGet()}"
        return PlacedTicket(
            id, java.util.UUID.nameUUIDFromBytes(id.toByteArray()).toString(), kind, mode, stake,
            totalOdds(selections), selections, if (prepared) "PREPARED" else "ACCEPTED", Instant.now().toString(),
            java.util.UUID.nameUUIDFromBytes("code$id".toByteArray()).toString().take(8).uppercase().takeIf { prepared },
            "standin".takeIf { backend.signedIn },
        ).also { placed += it }
    }

    /**
     * Prepares the slip for a branch: an empty slip is INVALID, a stake below [MIN_STAKE] gets the minimum's message
     * (as [accept]); else the slip is kept as a prepared ticket ([place], prepared) and the answer, phase SAVED, carries
     * its id, short code and token. The slip stays as it is (the app clears it).
     */
    private fun prepare(kind: Char, slipId: String, slip: Slip, transactId: String?): MockResponse {
        if (slip.items.isEmpty()) return backend.json(gson.toJson(result(kind, slip, "PREPARE", slipId, transactId, "INVALID")))
        if (slip.stake < MIN_STAKE) return backend.json(gson.toJson(result(kind, slip, "PREPARE", slipId, transactId) + ("messages" to
            listOf(mapOf("category" to "danger", "betSysId" to MIN_STAKE_MESSAGE, "params" to listOf(MIN_STAKE_PARAM))))))
        val prepared = place(kind, slip.mode, slip.stake, slip.items.toList(), prepared = true)
        return backend.json(gson.toJson(result(kind, slip, "PREPARE", slipId, transactId, "SAVED") +
            mapOf("ticketId" to prepared.id, "shortCode" to prepared.shortCode, "jalvedorToken" to prepared.token)))
    }

    /**
     * The stake split of the selections the request names (selectionIds, comma-separated): the stakes of the placed
     * tickets (not the prepared ones) on each, and each one's share of their sum in percent.
     */
    private fun stakeDistribution(call: StubCall): MockResponse {
        val ids = call.query("selectionIds").orEmpty().split(',').filter { it.isNotBlank() }
        val stakes = ids.associateWith { id -> placed.toList().filter { t -> t.state != "PREPARED" && t.selections.any { it.tipId == id } }.sumOf { it.stake } }
        val total = stakes.values.sum()
        return backend.json(gson.toJson(mapOf("stakeDistributions" to ids.map { id ->
            mapOf("selectionId" to id, "stake" to stakes[id], "percentage" to if (total > 0) stakes.getValue(id) * 100 / total else 0.0)
        })))
    }

    private fun totalOdds(items: List<Selection>) = items.fold(1.0) { total, it -> total * it.odd }

    /** The TicketOperationResult the app reads: the slip as its Ticket, the operation FINISHED. */
    private fun result(kind: Char, slip: Slip, type: String, slipId: String, transactId: String?, phase: String = "VALID") =
        mapOf(
            "ticket" to ticket(kind, slip), "operation" to "FINISHED", "phase" to phase, "operationType" to type,
            "ticketId" to slipId, "transactId" to transactId,
        )

    private fun ticket(kind: Char, slip: Slip): Map<String, Any?> {
        val odds = if (slip.items.isEmpty()) 0.0 else totalOdds(slip.items)
        return mapOf(
            "kind" to listOf("MAIN", "LIVE", "EGAMES", "COMBINED").first { it[0] == kind },
            "mode" to slip.mode, "modes" to listOf("AKO", "SOLO", "COMBI", "SYSTEM"), "paymentKind" to "CREDIT",
            "currency" to "CZK", "source" to slip.source, "userAuthorized" to backend.signedIn,
            "totalOddsValue" to odds, "totalBetValue" to slip.stake, "totalPayValue" to slip.stake,
            "handlingChargeValue" to 0.0, "totalWin" to slip.stake * odds,
            "winInfos" to listOf(mapOf("min" to slip.stake * odds, "max" to slip.stake * odds, "count" to 1)),
            "items" to slip.items.mapIndexed { i, it ->
                mapOf(
                    "info" to it.info, "itemId" to "${i + 1}", "selectedId" to it.tipId, "eventId" to (it.eventId ?: "$kind${it.tipId}"),
                    "name" to it.event, "subName" to it.market, "sport" to it.sport, "competition" to it.competition,
                    "active" to true, "kind" to listOf("MAIN", "LIVE", "EGAMES", "COMBINED").first { k -> k[0] == kind },
                    "selectedOdds" to mapOf("id" to it.tipId, "name" to it.name, "value" to String.format(java.util.Locale.ROOT, "%.2f", it.odd)),
                )
            },
        )
    }

    /**
     * The odd [tipId] of the offer (offer.json; the app sends an odd id without its three-letter prefix), with its
     * market (the object holding it), match (the one holding the market: its name or "home - away"), competition
     * and sport (by the match's ids in the offer's lists). Empty when the offer has no such odd.
     */
    private fun findOdd(tipId: String): Map<String, String?> {
        val root = runCatching { JsonParser.parseString(backend.data("offer.json")) }.getOrNull()?.takeIf { it.isJsonObject }
            ?.asJsonObject ?: return emptyMap()
        fun JsonObject.text(vararg keys: String) = keys.firstNotNullOfOrNull { key -> get(key)?.takeIf { it.isJsonPrimitive }?.asString }
        fun isOdd(obj: JsonObject) = obj.text("id", "tipId", "oddId")?.let { it == tipId || it.drop(3) == tipId } == true &&
            obj.has("value")
        val path = mutableListOf<JsonObject>()
        fun search(element: JsonElement): JsonObject? {
            if (element.isJsonArray) element.asJsonArray.forEach { child -> search(child)?.let { return it } }
            if (!element.isJsonObject) return null
            val obj = element.asJsonObject
            if (isOdd(obj)) return obj
            path += obj
            obj.entrySet().forEach { (_, child) -> if (!child.isJsonPrimitive) search(child)?.let { return it } }
            path.removeAt(path.size - 1)
            return null
        }
        val odd = search(root) ?: return emptyMap()
        val market = path.lastOrNull()
        val match = path.dropLast(1).lastOrNull()
        fun byId(list: String, id: String?) = root.getAsJsonArray(list)?.map { it.asJsonObject }?.firstOrNull { it.text("id") == id }
        val competition = byId("competitions", match?.text("competition"))
        val sport = byId("sports", match?.text("sport") ?: competition?.text("sport"))
        return mapOf(
            "name" to odd.text("name"),
            "value" to odd.text("value"),
            "market" to market?.text("name"),
            "event" to (match?.text("name") ?: match?.let { "${it.text("home")} - ${it.text("away")}" }),
            "eventId" to match?.text("id"),
            "competition" to (competition?.text("name") ?: match?.text("competition")),
            "sport" to (sport?.text("name") ?: competition?.text("sport")),
        )
    }

    companion object {
        /** The smallest stake a ticket is placed with (CZK), and the number of the backend's message for a smaller one. */
        const val MIN_STAKE = 5.0
        private const val MIN_STAKE_MESSAGE = 2008
        /** The minimum as the parameter of the backend's message. */
        val MIN_STAKE_PARAM: String = String.format(java.util.Locale.ROOT, "%.2f", MIN_STAKE)
    }
}
