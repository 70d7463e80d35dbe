package fortuna.core.odds.data

import fortuna.core.ticket.data.TicketKind

/**
 * A market whose odds can be combined on one ticket only as its support groups allow (the same-match rules). The
 * prematch and live markets implement it; the bet slip and the supporting-odds filter read it.
 */
interface SupportableMarket {
    val marketid: String?
    val nameMarket: String?
    val odds: List<BaseOdd>?
    val supportGroup: SupportGroup?
    val supportGroupEx: SupportGroup?
    val eventId: String?
    val eventKind: TicketKind?

    /** True when an odd of this market depends on another one (related contingency). */
    fun isRelatedContingency(): Boolean
}
