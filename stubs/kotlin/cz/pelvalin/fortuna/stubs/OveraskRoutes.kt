package cz.pelvalin.fortuna.stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * STAND-IN: a stake that needs approval (JalvedorApi's `v5/overasks`). A combined slip submitted with a stake above the
 * client's single-bet limit (`singleBetLimit` of stake-limits.json) is not placed: [JalvedorRoutes] asks [restrict],
 * whose answer is the overask RESTRICTED that offers the limit (`stakeRestriction`) until it expires. It keeps each
 * such overask while it runs and answers `GET v5/overasks/<id>` (its state), `confirm-stake-restriction` (the slip is
 * placed at the offered stake through [JalvedorRoutes.placeAt], so My bets lists it, and the answer is the overask
 * ACCEPTED with the ticket's number and token) and `reject-stake-restriction` (nothing placed; the slip stays as it
 * was). An overask past its expiry is STAKE_RESTRICTION_TIMED_OUT; one already answered keeps its answer.
 */
class OveraskRoutes(private val backend: StubBackend) : StubRoutes {

    /** One restricted submit: the slip, the stake asked for and the one offered, until [expires]; [answer] once decided. */
    private class Overask(val id: String, val slipId: String, val asked: Double, val offered: Double, val expires: Instant) {
        var answer: Map<String, Any?>? = null
    }

    private val overasks = ConcurrentHashMap<String, Overask>()
    private val ids = AtomicInteger(7000)
    private val gson = Gson()

    /** The client's single-bet limit and how long an offer stands, from the stand-in's data. */
    private val limits: JsonObject by lazy { JsonParser.parseString(backend.data("stake-limits.json")).asJsonObject }

    override fun answer(call: StubCall): MockResponse? {
        val op = Regex("(?:^|/)v5/overasks/([^/]+)(?:/(.*))?$").find(call.apiPath)?.groupValues ?: return null
        if (!backend.signedIn) return MockResponse().setResponseCode(401)
        val overask = overasks[op[1]] ?: return MockResponse().setResponseCode(404).setBody("""{"error":"no overask ${op[1]}"}""")
        val answer = when {
            call.method == "GET" && op[2].isEmpty() -> state(overask)
            call.method == "POST" && op[2] == "confirm-stake-restriction" -> decide(overask) {
                backend.parts.filterIsInstance<JalvedorRoutes>().first().placeAt(overask.slipId, overask.offered)
                    ?.let { JsonParser.parseString(it).asJsonObject }
                    ?.takeIf { it.str("overaskStatus") == "ACCEPTED" }
                    ?.let { placed -> state(overask) + mapOf(
                        "overaskStatus" to "ACCEPTED", "jalvedorNumbers" to placed.getAsJsonArray("jalvedorNumbers").map { it.asString },
                        "jalvedorTokens" to placed.getAsJsonArray("jalvedorTokens").map { it.asString },
                    ) }
                    ?: (state(overask) + ("overaskStatus" to "CLOSED"))
            }
            call.method == "POST" && op[2] == "reject-stake-restriction" -> decide(overask) {
                state(overask) + ("overaskStatus" to "STAKE_RESTRICTION_REJECTED")
            }
            else -> return null
        }
        return backend.json(gson.toJson(answer))
    }

    /**
     * The RESTRICTED answer to the submit of slip [slipId] at [stake] when that is above the client's single-bet limit
     * (the overask kept, offering the limit); null when the stake is within it and the slip may be placed.
     */
    fun restrict(slipId: String, stake: Double): MockResponse? {
        val limit = limits.get("singleBetLimit").asDouble
        if (stake <= limit) return null
        val overask = Overask("OA-${ids.incrementAndGet()}", slipId, stake, limit,
            Instant.now().truncatedTo(ChronoUnit.SECONDS).plusSeconds(limits.get("offerSeconds").asLong))
        overasks[overask.id] = overask
        return backend.json(gson.toJson(state(overask)))
    }

    /** The overask as OveraskData: its answer once decided, else RESTRICTED offering the limit, or timed out. */
    private fun state(overask: Overask): Map<String, Any?> = overask.answer ?: mapOf(
        "jalvedorId" to overask.slipId,
        "overaskStatusId" to overask.id,
        "overaskStatus" to if (Instant.now().isAfter(overask.expires)) "STAKE_RESTRICTION_TIMED_OUT" else "RESTRICTED",
        "expires" to overask.expires.toString(),
        "stakeRestriction" to mapOf("stakeTotal" to overask.offered),
    )

    /** The client's choice on [overask], taken once while the offer stands: [decision]'s answer, kept. */
    private fun decide(overask: Overask, decision: () -> Map<String, Any?>): Map<String, Any?> = synchronized(overask) {
        overask.answer ?: state(overask).takeIf { it["overaskStatus"] != "RESTRICTED" }
            ?: decision().also { overask.answer = it }
    }
}
