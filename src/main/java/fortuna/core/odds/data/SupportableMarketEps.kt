/*
 * Describes a market with nullable id, event, kind, support groups, odds and name, plus a
 * contingency check that implementers supply.
 */
package fortuna.core.odds.data

import fortuna.core.ticket.data.TicketKind

interface SupportableMarketEps {
    val marketid: String?
    val eventId: String?
    val eventKind: TicketKind?
    val supportGroup: Long?
    val supportGroupEx: Long?
    val odds: List<BaseOdd>?
    val nameMarket: String?
    fun isRelatedContingency(): Boolean
}
