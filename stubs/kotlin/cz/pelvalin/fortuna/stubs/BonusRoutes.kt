package cz.pelvalin.fortuna.stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import java.util.concurrent.atomic.AtomicInteger

/**
 * STAND-IN: the bonuses of the combined slip and the bonus shop (BonusesApi, under the configuration's bonusManager
 * address), from bonuses.json. Only the signed-in client has bonuses. [JalvedorRoutes] asks it for a slip's bonuses:
 * each offered bonus with its eligibility by its rule (minLegs legs, a stake of minStake or more), the one chosen on
 * the slip ([toggle] chooses or drops it; one bonus a slip) and what the choice changes: an odds boost
 * (ODDS_MULTIPLIER, bonusPercentage) raises the total odds and so the win, a free bet (RISK_FREE_BET, bonusValue)
 * pays that much of the stake (toPay drops). A placed slip's bonus is used up and kept on its ticket, which the
 * history part ([HistoryRoutes]) shows with it ([onTicket]).
 * `GET bonus/read/details/<jalvedorId>` is a bonus's detail (BonusDetailResponse) by its bonusDefinitionId, offered
 * or in the shop; `GET bonus/lifecycle/jalvedor-enhancements/bonus5-8` lists the shop, `POST` of the same buys the
 * item its systemName names with the client's loyalty points ([AccountRoutes.spendPoints]) and offers the bought
 * bonus on the slip; too few points answer 400 with the reason.
 */
class BonusRoutes(private val backend: StubBackend) : StubRoutes {

    private val data: JsonObject by lazy { JsonParser.parseString(backend.data("bonuses.json")).asJsonObject }

    /** The client's bonuses that a slip may take (bought ones join them; a placed one leaves). */
    private val offered: MutableList<JsonObject> by lazy { data.getAsJsonArray("offered").map { it.asJsonObject }.toMutableList() }

    private val shop: List<JsonObject> by lazy { data.getAsJsonArray("shop").map { it.asJsonObject } }

    /** The bonus definition chosen on each slip, by the slip's id. */
    private val chosen = mutableMapOf<String, String>()

    /** The legs and stake of each slip as last answered, by the slip's id: a detail's conditions are checked on them. */
    private val seen = mutableMapOf<String, Pair<Int, Double>>()

    /** The bonus a placed ticket was placed with, and the figures it changed, by the ticket's id. */
    private val placed = mutableMapOf<String, Map<String, Any?>>()

    private val ids = AtomicInteger(7100)
    private val gson = Gson()

    private val account: AccountRoutes by lazy { backend.parts.filterIsInstance<AccountRoutes>().first() }

    override fun answer(call: StubCall): MockResponse? = synchronized(this) {
        val detail = Regex("(?:^|/)bonus/read/details/([^/]+)$").find(call.apiPath)
        val shopCall = Regex("(?:^|/)bonus/lifecycle/jalvedor-enhancements/bonus5-8$").containsMatchIn(call.apiPath)
        when {
            detail == null && !shopCall -> null
            !backend.signedIn -> MockResponse().setResponseCode(401)
            detail != null -> detail(call.query("bonusDefinitionId"), seen[detail.groupValues[1]])
            call.method == "GET" -> backend.json(gson.toJson(shop.map { item ->
                item.entrySet().filter { it.key != "bonus" }.associate { it.key to it.value }
            }))
            call.method == "POST" -> buy(JsonParser.parseString(call.body).asJsonObject.str("systemName"))
            else -> null
        }
    }

    /**
     * A bonus's detail as BonusDetailResponse: an offered bonus, else a shop item, of that definition; its conditions
     * eligible or not on the [slip]'s legs and stake.
     */
    private fun detail(definitionId: String?, slip: Pair<Int, Double>?): MockResponse {
        offered.firstOrNull { it.str("bonusDefinitionId") == definitionId }?.let { b ->
            return backend.json(gson.toJson(mapOf(
                "name" to b.str("bonusName"), "state" to "ACTIVE", "expires" to b.str("expires"), "type" to b.str("bonusFlowType"),
                "description" to b.str("description"), "bonusGroup" to b.str("bonusGroup"),
                "outcomes" to outcomes(b), "conditions" to conditions(b, slip),
            )))
        }
        val item = shop.firstOrNull { it.str("bonusDefinitionId") == definitionId }
            ?: return MockResponse().setResponseCode(404).setBody("""{"error":"no bonus $definitionId"}""")
        val bonus = item.getAsJsonObject("bonus")
        return backend.json(gson.toJson(mapOf(
            "name" to item.str("name"), "state" to "OFFERED", "expires" to bonus.str("expires"), "type" to bonus.str("bonusFlowType"),
            "description" to item.str("description"), "bonusGroup" to bonus.str("bonusGroup"), "price" to item.get("price").asInt,
            "outcomes" to outcomes(bonus), "conditions" to conditions(bonus, slip),
        )))
    }

    private fun outcomes(b: JsonObject): List<Map<String, Any?>> = listOf(
        if (b.str("bonusFlowType") == ODDS_BOOST) mapOf("outcomeType" to "ODDS_MULTIPLIER", "multiplier" to 1 + b.get("bonusPercentage").asDouble / 100)
        else mapOf("outcomeType" to "FREE_BET", "description" to b.str("description")),
    )

    private fun conditions(b: JsonObject, slip: Pair<Int, Double>?): List<Map<String, Any?>> = listOf(
        mapOf("key" to "Legs on the slip", "operator" to "at least", "value" to listOf(b.get("minLegs").asInt.toString()),
            "eligible" to slip?.let { it.first >= b.get("minLegs").asInt }),
        mapOf("key" to "Stake (CZK)", "operator" to "at least", "value" to listOf(b.get("minStake").asInt.toString()),
            "eligible" to slip?.let { it.second >= b.get("minStake").asDouble }),
    )

    /** Buys the shop item [systemName] with the client's points; the bought bonus is offered from then on. */
    private fun buy(systemName: String?): MockResponse {
        val item = shop.firstOrNull { it.str("systemName") == systemName } ?: return MockResponse().setResponseCode(404)
        if (!account.spendPoints(item.get("price").asInt)) {
            return MockResponse().setResponseCode(400).setHeader("Content-Type", "application/json").setBody(gson.toJson(mapOf(
                "description" to "Not enough loyalty points", "items" to listOf(mapOf("message" to "NOT_ENOUGH_POINTS")),
            )))
        }
        val id = "B-${ids.incrementAndGet()}"
        offered += item.getAsJsonObject("bonus").deepCopy().apply {
            addProperty("bonusId", id)
            addProperty("bonusDefinitionId", item.str("bonusDefinitionId"))
            addProperty("bonusName", item.str("name"))
            addProperty("description", item.str("description"))
        }
        return backend.json(gson.toJson(mapOf("newId" to id, "status" to "OK")))
    }

    private fun eligible(b: JsonObject, legs: Int, stake: Double) = legs >= b.get("minLegs").asInt && stake >= b.get("minStake").asDouble

    /** Chooses the offered bonus [definitionId] on the slip [slipId] when the slip may take it, or drops it when chosen. */
    fun toggle(slipId: String, definitionId: String, legs: Int, stake: Double) = synchronized(this) {
        val bonus = offered.firstOrNull { it.str("bonusDefinitionId") == definitionId }
        when {
            !backend.signedIn || bonus == null -> Unit
            chosen[slipId] == definitionId -> chosen.remove(slipId)
            eligible(bonus, legs, stake) -> chosen[slipId] = definitionId
        }
    }

    /**
     * The slip's data [base] (JalvedorData) with its bonuses: the offered ones with their eligibility, and the chosen
     * one's change of the total odds, the win or the amount to pay. A chosen bonus the slip no longer may take is dropped.
     */
    fun onSlip(slipId: String, legs: Int, stake: Double, odds: Double, base: Map<String, Any?>): Map<String, Any?> = synchronized(this) {
        seen[slipId] = legs to stake
        if (!backend.signedIn || legs == 0) return base
        val choice = offered.firstOrNull { it.str("bonusDefinitionId") == chosen[slipId] }?.takeIf { eligible(it, legs, stake) }
        if (choice == null) chosen.remove(slipId)
        val bonuses = offered.map { b ->
            val eligibility = when {
                b === choice -> "ELIGIBLE_CHOSEN"
                eligible(b, legs, stake) -> "ELIGIBLE"
                else -> "NOT_ELIGIBLE"
            }
            listOf("bonusId", "bonusDefinitionId", "bonusName", "bonusCategory", "bonusGroup", "bonusType", "bonusFlowType",
                "bonusPercentage", "bonusValue").mapNotNull { key -> b.get(key)?.let { key to gson.fromJson(it, Any::class.java) } }
                .toMap() + ("eligibilityType" to eligibility)
        }
        val changed = when (choice?.str("bonusFlowType")) {
            ODDS_BOOST -> {
                val percentage = choice.get("bonusPercentage").asDouble
                val boosted = Math.round(odds * (1 + percentage / 100) * 100) / 100.0
                mapOf("totalOdds" to boosted, "potentialPayoutDetails" to mapOf("winGross" to stake * boosted, "winNet" to stake * boosted),
                    "bonusesSummary" to mapOf("bonusPercentage" to percentage))
            }
            null -> emptyMap()
            else -> {
                val value = minOf(choice.get("bonusValue").asDouble, stake)
                mapOf("toPay" to stake - value, "bonusesSummary" to mapOf("bonusAmount" to value))
            }
        }
        return base + ("bonuses" to bonuses) + changed
    }

    /** Keeps the bonus chosen on the slip [slipId], placed as the ticket [ticketId], on that ticket; it is used up. */
    fun place(slipId: String, ticketId: String, legs: Int, stake: Double, odds: Double) = synchronized(this) {
        val data = onSlip(slipId, legs, stake, odds, emptyMap())
        val choice = offered.firstOrNull { it.str("bonusDefinitionId") == chosen.remove(slipId) } ?: return@synchronized
        offered.remove(choice)
        placed[ticketId] = data + ("bonus" to choice)
    }

    /** A placed ticket in the history's shape gets its bonus, as JalvedorDetailBonusDto, and the figures it changed. */
    fun onTicket(ticketId: String, ticket: JsonObject) = synchronized(this) {
        val data = placed[ticketId] ?: return@synchronized
        val bonus = data["bonus"] as JsonObject
        ticket.add("bonuses", gson.toJsonTree(listOf(mapOf(
            "id" to bonus.str("bonusId"), "name" to bonus.str("bonusName"), "category" to bonus.str("bonusCategory"),
            "type" to bonus.str("bonusType"), "state" to "ACTIVE", "bonusFlowType" to bonus.str("bonusFlowType"),
            "bonusValue" to bonus.get("bonusValue")?.asDouble, "bonusPercentage" to bonus.get("bonusPercentage")?.asDouble,
        ))))
        ticket.add("bonusesSummary", gson.toJsonTree(data["bonusesSummary"]))
        (data["totalOdds"] as? Double)?.let { odds ->
            ticket.addProperty("oddsTotal", odds)
            ticket.addProperty("potentialWinning", ticket.get("stakeStakeTotal").asDouble * odds)
        }
        (data["toPay"] as? Double)?.let { ticket.addProperty("placementDetailsPaid", it) }
    }

    private companion object {
        const val ODDS_BOOST = "ODDS_MULTIPLIER"
    }
}
