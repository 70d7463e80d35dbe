package cz.pelvalin.fortuna.stubs

import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import java.util.concurrent.atomic.AtomicInteger

/**
 * STAND-IN: the combined bet slip (JalvedorApi's `v5/betslips`) of the stand-in backend. It keeps, while the server
 * runs, each slip it made by its jalvedorId and answers in the JalvedorData shape: `POST v5/betslips/copy` copies the
 * ticket its `identifier` names (a held ticket of tickets.json, by id, number, hash or token, or one that
 * [TicketRoutes] placed) onto a new slip, `POST v5/betslips` makes an empty one, `GET v5/betslips/<id>` reads one;
 * a new or copied slip has no stake until `set-stake`. A leg's copy (LegImportRequest: the leg `parentLegId` of the
 * ticket `parentBestlipToken`, found as the copy finds a ticket) goes onto a new slip (`POST v5/betslips/import`) or
 * onto the open one (`POST v5/betslips/<id>/legs/import`, a list), where a selection it already has is not added twice.
 * Total odds are the product of the legs' odds, the potential win stake x odds. A leg names its live event (eventId,
 * which the app reads as live) only when the ticket's leg was live. A ticket it does not hold answers 404.
 * On a slip: `set-stake` (amount), `switch-payment-type`, `accept-changes` (each selection's new odds), the removal of
 * a leg (`DELETE legs/<legId>`, `legs/inactive`: none is inactive here) or of the slip, and `submit`: with the rules
 * of [TicketRoutes] (only for the signed-in client; a stake below its minimum is refused with its message, which the
 * slip also carries while its stake is that low), a submitted slip is placed through [TicketRoutes.place], so the
 * bet history lists it, and the answer is the overask ACCEPTED with the ticket's number and token.
 * `switch-channel` keeps the query's channel on the slip, which answers it; `store` keeps the slip as a ticket prepared
 * for a branch (see [store]).
 * The slip's type, its system combinations and its legs' groups ([SystemBets]): `set-jalvedor-type`,
 * `combi/select-system`, `combi/set-stake` and `set-combi-stake` (a system's stake), `legs/<legId>/set-group`; a
 * combination slip costs, and is placed at, its chosen systems' stakes.
 * The slip's bonuses, their toggle (`PATCH bonuses/<bonusDefinitionId>/toggle`) and what a chosen one changes are
 * [BonusRoutes]'s.
 */
class JalvedorRoutes(private val backend: StubBackend) : StubRoutes {

    /** One leg of a slip: the odd's ids and names as the copied ticket gave them. */
    private data class Leg(
        val selectionId: String, val odds: Double, val name: String?, val market: String?, val event: String?,
        val fixtureId: String?, val eventId: String?, val tournament: String?, val sport: String?, val sportCategory: String?, val product: String,
    )

    private class Slip(
        val id: String, val legs: MutableList<Leg>, var stake: Double = 0.0, var paymentType: String = "ACCOUNT",
        val combi: SystemBets = SystemBets(), var channel: String = "MOBILE_ONLINE",
    )

    private val slips = mutableMapOf<String, Slip>()
    private val ids = AtomicInteger(5000)
    private val gson = Gson()

    override fun answer(call: StubCall): MockResponse? {
        val path = Regex("(?:^|/)v5/betslips(?:/(.*))?$").find(call.apiPath)?.groupValues?.get(1) ?: return null
        val parts = path.split('/')
        synchronized(this) {
            val slip = when {
                call.method == "POST" && path == "copy" -> legs(call.query("identifier"))?.let { newSlip(it) }
                call.method == "POST" && path.isEmpty() -> newSlip(emptyList())
                call.method == "GET" && path.isNotEmpty() && '/' !in path -> slips[path]
                path.isEmpty() -> return null
                call.method == "POST" && path == "import" -> importedLeg(JsonParser.parseString(call.body).asJsonObject)?.let { newSlip(listOf(it)) }
                else -> slips[parts[0]]?.let { change(it, call, parts.drop(1)) ?: return null }
            } ?: return MockResponse().setResponseCode(404).setBody("""{"error":"no ticket or betslip $path"}""")
            return slip as? MockResponse ?: backend.json(gson.toJson(data(slip as Slip)))
        }
    }

    /** A change of [slip] (the path after its id): the slip as it is then, another answer, or null for a call not served. */
    private fun change(slip: Slip, call: StubCall, op: List<String>): Any? = when {
        call.method == "DELETE" && op.isEmpty() -> slips.remove(slip.id).let { MockResponse().setResponseCode(200) }
        call.method == "PATCH" && op == listOf("set-stake") -> slip.apply { call.query("amount")?.toDoubleOrNull()?.let { stake = it } }
        call.method == "PATCH" && op == listOf("switch-payment-type") -> slip.apply { call.query("paymentType")?.let { paymentType = it } }
        call.method == "PATCH" && op == listOf("accept-changes") -> slip.apply {
            JsonParser.parseString(call.body).asJsonArray.map { it.asJsonObject }.forEach { item ->
                legs.replaceAll { if (it.selectionId == item.str("selectionId")) it.copy(odds = item.get("odds").asDouble) else it }
            }
        }
        call.method == "DELETE" && op == listOf("legs", "inactive") -> slip
        call.method == "DELETE" && op.size == 2 && op[0] == "legs" -> slip.apply {
            op[1].toIntOrNull()?.let { id -> if (id in 1..legs.size) legs.removeAt(id - 1) }
        }
        call.method == "POST" && op == listOf("submit") -> submit(slip)
        call.method == "PATCH" && op == listOf("switch-channel") -> slip.apply { call.query("channel")?.takeIf { it in CHANNELS }?.let { channel = it } }
        call.method == "POST" && op == listOf("store") -> store(slip)
        call.method == "POST" && op == listOf("legs", "import") -> JsonParser.parseString(call.body).asJsonArray
            .map { importedLeg(it.asJsonObject) ?: return MockResponse().setResponseCode(404).setBody("""{"error":"no such ticket leg"}""") }
            .let { imported -> slip.apply { imported.forEach { leg -> if (legs.none { it.selectionId == leg.selectionId }) legs += leg } } }
        call.method == "PATCH" && op == listOf("set-jalvedor-type") -> slip.apply { combi.choose(call.query("jalvedorType"), legs.size) }
        call.method == "PATCH" && op == listOf("combi", "select-system") -> slip.apply {
            call.query("systemIndex")?.toIntOrNull()?.let { combi.select(odds(), it, call.query("state") != "false") }
        }
        call.method == "PATCH" && op == listOf("combi", "set-stake") -> slip.apply {
            val index = call.query("systemIndex")?.toIntOrNull()
            val amount = call.query("amount")?.toDoubleOrNull()
            if (index != null && amount != null) combi.setStake(odds(), index, amount, call.query("stakeType") == "SYSTEM")
        }
        call.method == "PATCH" && op == listOf("set-combi-stake") -> slip.apply {
            val index = call.query("groupIndex")?.toIntOrNull()
            val amount = call.query("amount")?.toDoubleOrNull()
            if (index != null && amount != null) combi.setStake(odds(), index, amount, false)
        }
        call.method == "PATCH" && op.size == 3 && op[0] == "legs" && op[2] == "set-group" -> slip.apply {
            op[1].toIntOrNull()?.let { legs.getOrNull(it - 1) }?.let { combi.setGroup(it.selectionId, call.query("groupLetter")) }
        }
        call.method == "PATCH" && op.size == 3 && op[0] == "bonuses" && op[2] == "toggle" -> slip.apply { bonuses.toggle(id, op[1], legs.size, stake) }
        else -> null
    }

    /**
     * Places [slip] as [TicketRoutes] places a ticket (the signed-in client's, at its minimum stake or more); a placed
     * slip is gone.
     */
    private fun submit(slip: Slip): Any {
        if (!backend.signedIn) return MockResponse().setResponseCode(401)
        val messages = messages(slip)
        if (slip.legs.isEmpty() || messages.isNotEmpty()) {
            return backend.json(gson.toJson(mapOf("jalvedorId" to slip.id, "overaskStatus" to "REJECTED", "messages" to messages)))
        }
        overasks.restrict(slip.id, toPay(slip))?.let { return it }
        val ticket = tickets.place('C', slip.combi.type(slip.legs.size), toPay(slip), slip.selections())
        if (slip.combi.isCombi(slip.legs.size)) ticket.potentialWin = slip.combi.win(slip.odds(), slip.stake)
        bonuses.place(slip.id, ticket.id, slip.legs.size, slip.stake, ticket.odds)
        slips.remove(slip.id)
        return backend.json(gson.toJson(mapOf(
            "jalvedorId" to slip.id, "jalvedorNumbers" to listOf(ticket.id), "jalvedorTokens" to listOf(ticket.token),
            "overaskStatus" to "ACCEPTED", "jalvedor" to data(slip),
        )))
    }

    /** The backend's message of a stake below [TicketRoutes.MIN_STAKE] (the minimum its parameter), none otherwise. */
    private fun messages(slip: Slip): List<Map<String, Any>> =
        if (slip.legs.isEmpty() || toPay(slip) >= TicketRoutes.MIN_STAKE) emptyList() else listOf(mapOf(
            "relatedEntity" to "STAKE", "severity" to "ERROR", "status" to MIN_STAKE_STATUS,
            "parameters" to listOf(TicketRoutes.MIN_STAKE_PARAM),
        ))

    private val tickets: TicketRoutes by lazy { backend.parts.filterIsInstance<TicketRoutes>().first() }

    private val bonuses: BonusRoutes by lazy { backend.parts.filterIsInstance<BonusRoutes>().first() }

    private fun newSlip(legs: List<Leg>) = Slip("J-${ids.incrementAndGet()}", legs.toMutableList()).also { slips[it.id] = it }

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

    /** The leg that a LegImportRequest names (its ticket's leg `parentLegId`, as [legs] reads it); null when none is held. */
    private fun importedLeg(request: com.google.gson.JsonObject): Leg? {
        val token = request.str("parentBestlipToken")
        val ticket = backend.parts.filterIsInstance<HistoryRoutes>().first().find(token ?: return null) ?: return null
        val index = ticket.getAsJsonArray("legs").indexOfFirst { it.asJsonObject.str("legId") == request.str("parentLegId") }
        return legs(token)?.getOrNull(index)
    }

    /** The slip as JalvedorData. */
    private fun data(slip: Slip): Map<String, Any?> {
        val odds = slip.legs.fold(1.0) { acc, leg -> acc * leg.odds }.let { Math.round(it * 100) / 100.0 }
        return bonuses.onSlip(slip.id, slip.legs.size, slip.stake, odds, mapOf(
            "jalvedorId" to slip.id,
            "jalvedorType" to slip.combi.type(slip.legs.size),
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
                    "groupName" to slip.combi.group(slip.odds(), leg.selectionId),
                )
            },
            "stake" to mapOf("stakeTotal" to slip.stake),
            "toPay" to slip.stake,
            "paymentType" to slip.paymentType,
            "channel" to slip.channel,
            "messages" to messages(slip),
            "totalOdds" to odds,
            "potentialPayoutDetails" to mapOf("winGross" to slip.stake * odds, "winNet" to slip.stake * odds),
        ) + slip.combi.data(slip.odds(), slip.stake))
    }

    private val overasks: OveraskRoutes by lazy { backend.parts.filterIsInstance<OveraskRoutes>().first() }

    /** Submits the slip [id] at [stake], the stake an overask offered ([OveraskRoutes]): submit's answer, null when the slip is gone. */
    fun placeAt(id: String, stake: Double): String? = synchronized(this) {
        slips[id]?.let { it.stake = stake; (submit(it) as MockResponse).getBody()?.readUtf8() }
    }

    /**
     * Keeps [slip] as a ticket prepared for a branch ([TicketRoutes.place]: its own number, token and short code, the
     * legs and stake), signed in or out, and answers it as JalvedorTemplateData; the slip stays. An empty slip or one
     * whose stake is below the minimum is refused (400, with the slip's messages).
     */
    private fun store(slip: Slip): Any {
        val messages = messages(slip)
        if (slip.legs.isEmpty() || messages.isNotEmpty()) return MockResponse().setResponseCode(400).setBody(gson.toJson(mapOf("messages" to messages)))
        val ticket = tickets.place('C', slip.combi.type(slip.legs.size), toPay(slip), slip.selections(), prepared = true)
        return backend.json(gson.toJson(data(slip) + mapOf(
            "jalvedorNumber" to ticket.id, "jalvedorToken" to ticket.token, "shortcode" to ticket.shortCode,
            "salesChannel" to slip.channel, "timeSaved" to ticket.time,
        )))
    }

    /** The legs of [this] as the selections of a ticket that [TicketRoutes.place] keeps. */
    private fun Slip.selections() = legs.map { leg ->
        TicketRoutes.Selection(leg.selectionId, "0", leg.odds, leg.name, leg.market, leg.event, leg.fixtureId, leg.tournament, leg.sport)
    }

    /** The legs of [this] as their selection ids and odds, which [SystemBets] works the combinations out from. */
    private fun Slip.odds() = legs.map { it.selectionId to it.odds }

    /** What the client pays for [slip]: its stake, or the chosen systems' stakes of a combination slip. */
    private fun toPay(slip: Slip) = slip.combi.toPay(slip.odds(), slip.stake)

    private companion object {
        /** The channels a slip is switched to (TerminalChannel's names). */
        val CHANNELS = setOf("RETAIL", "WEB_ONLINE", "MOBILE_ONLINE", "TOUCH_ONLINE", "SMS", "TELE", "TV", "ATM", "MX_BRANCH", "SSBT", "SLOT")

        /** The status of the backend's message for a stake below the minimum; the app words it from its alert texts. */
        const val MIN_STAKE_STATUS = "STAKE_TOO_LOW"
    }
}
