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

    override fun compareTo(other: Market): Int = sortOrder.compareTo(other.sortOrder)
}
