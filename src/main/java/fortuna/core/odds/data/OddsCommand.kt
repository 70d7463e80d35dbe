/*
 * Commands about one odd on a ticket. Each carries the odd id, ticket kind and quickbet flag, and
 * the three subtypes split selection checks, adds and removals.
 */
package fortuna.core.odds.data

import fortuna.core.ticket.data.TicketKind

sealed class OddsCommand {

    abstract val oddId: String
    abstract val kind: TicketKind
    abstract val quickbet: Boolean

    /**
     * Carries only the shared identifying fields and no payload.
     */
    data class IsSelected(
        override val oddId: String,
        override val kind: TicketKind,
        override val quickbet: Boolean
    ) : OddsCommand()

    /**
     * Also carries the odd value, info text, a raw market map and a market that may be null.
     */
    data class Add(
        val value: Double,
        val info: String,
        val marketMap: Map<String, Any>,
        val market: SupportableMarket?,
        override val oddId: String,
        override val kind: TicketKind,
        override val quickbet: Boolean
    ) : OddsCommand()

    /**
     * Unlike Add, carries no value or market map, only info text and the optional market.
     */
    data class Remove(
        val info: String,
        val market: SupportableMarket?,
        override val oddId: String,
        override val kind: TicketKind,
        override val quickbet: Boolean
    ) : OddsCommand()
}
