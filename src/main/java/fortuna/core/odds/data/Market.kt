package fortuna.core.odds.data

import fortuna.core.generated.api.model.LiveMarketRestDtoV4x21x0
import fortuna.core.ticket.data.TicketKind

/**
 * A live market of an event as the live API sends it: names per locale, odds, sort order and the support groups that
 * decide which odds may share a ticket. Markets sort by sortOrder.
 */
data class Market(
    val id: String? = null,
    override val eventId: String? = null,
    override val eventKind: TicketKind? = null,
    val subNames: Map<String, String>? = null,
    val sortOrder: Long = 0,
    val desc: LiveLocalDescription? = null,
    override val odds: MutableList<LiveOdd>? = null,
    override val supportGroup: SupportGroup? = null,
    override val supportGroupEx: SupportGroup? = null,
    val marketSubject: LiveMarketRestDtoV4x21x0.MarketSubject? = null,
) : SupportableMarket, Comparable<Market> {

    override val marketid: String?
        get() = id

    override val nameMarket: String?
        get() = subNames?.values?.firstOrNull()

    /** Name of the market in the given live locale (e.g. "cs_CZ"). */
    fun getSubName(locale: String?): String? = subNames?.get(locale)

    override fun isRelatedContingency(): Boolean = odds?.any { it.relatedContingency } ?: false

    /**
     * Compares each odd with the odd of the same id among oldOdds (the same market before the update), so the odd
     * shows whether its value rose or fell.
     */
    fun setupOddsState(oldOdds: List<LiveOdd>?) {
        val now = System.currentTimeMillis()
        odds?.forEach { odd -> oldOdds?.firstOrNull { it.id == odd.id }?.let { odd.considerAsUpdate(it, now) } }
    }

    /** Drops the odds of the given market id; true when any was dropped. */
    fun removeOddsWithMarketId(marketId: String): Boolean = odds?.removeAll { it.marketId == marketId } ?: false

    override fun compareTo(other: Market): Int = sortOrder.compareTo(other.sortOrder)
}
