/*
 * Tracks which tip ids and markets count as selected for one ticket kind. Confirmed selections,
 * disabled event ids and confirmed markets are rebuilt by updateSelectionsFromTicket from a ticket
 * of the same kind. Temporary tip ids and markets are added and removed between those updates.
 * Lookups check confirmed ids before temporary ones. The companion resolves the shared instance
 * for a kind from Koin's global context.
 */
package cz.pelvalin.fortuna.model

import fortuna.core.odds.data.SupportableMarket
import fortuna.core.ticket.data.Ticket
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.kind

import melnotro.collections.snapshot

import org.koin.core.context.GlobalContext

/**
 * Only tickets whose kind equals this value may replace the confirmed selections.
 */
class OddsSelectionHolder(private val kind: TicketKind) {
    private val selections = mutableListOf<String>()
    /**
     * Lists allow duplicates, and `-=` removes a single occurrence: adding "t1" twice and then
     * removing it once leaves one "t1".
     */
    private val temporarySelections = mutableListOf<String>()
    private val disabledIds = mutableListOf<String>()
    private val temporaryMarketSelections: MutableSet<SupportableMarket> = mutableSetOf()
    private val marketSelections: MutableSet<SupportableMarket> = mutableSetOf()

    fun addTemporary(
        tipId: String,
        market: SupportableMarket? = null,
    ) {
        market?.let {
            temporaryMarketSelections.add(it)
        }
        temporarySelections += tipId
    }

    /**
     * Returns the id itself when it is held as confirmed or temporary, otherwise null; the result
     * is never a different string.
     */
    fun get(id: String): String? {
        return selections.snapshot().find { it == id } ?: temporarySelections.snapshot().find { it == id }
    }

    fun getCurrentMarketSelections(): List<SupportableMarket> {
        synchronized(marketSelections) {
            return marketSelections.toList()
        }
    }

    /**
     * Returns a new list, so callers may change it without affecting the holder.
     */
    fun getCurrentSelectedOddIds(): MutableList<String> {
        synchronized(selections) {
            return selections.toMutableList()
        }
    }

    fun getSelectedTipIdByInfo(infoId: String?): String? {
        return selections.firstOrNull { it == infoId } ?: temporarySelections.firstOrNull { it == infoId }
    }

    /**
     * Holds event ids rather than tip ids, filled from ticket items that have a builtBetId.
     */
    fun isOddDisabled(infoId: String): Boolean {
        return disabledIds.contains(infoId)
    }

    fun removeTemporary(
        infoId: String,
        market: SupportableMarket? = null,
    ) {
        market?.let {
            temporaryMarketSelections.remove(it)
        }
        temporarySelections -= infoId
    }

    fun removeTemporary(
        infoIds: List<String>,
        market: SupportableMarket? = null,
    ) {
        market?.let {
            temporaryMarketSelections.remove(it)
        }
        temporarySelections.removeAll(infoIds)
    }

    fun updateSelectionsFromTicket(ticket: Ticket?) {
        // Temporary tip ids are cleared on every call, even for a null ticket or one of another
        // kind.
        temporarySelections.clear()

        if (ticket != null) {
            // For a ticket of another kind, the confirmed ids, disabled ids and markets all stay
            // as they were.
            if (ticket.kind == kind) {
                synchronized(selections) {
                    selections.clear()
                    ticket.items?.forEach {
                        it.selectedId?.let { selectedId -> selections.add(selectedId) }
                    }
                }
                synchronized(disabledIds) {
                    disabledIds.clear()
                    ticket.items?.forEach { item ->
                        if (item.builtBetId != null) {
                            item.eventId?.let { disabledIds += it }
                        }
                    }
                }

                // A market survives if any of its odds' marketId, minus its first three
                // characters, equals some item's itemId. For example, "abc42" becomes "42" and
                // matches itemId "42".
                val pairs = mutableListOf<SupportableMarket>()
                synchronized(marketSelections) {
                    // keep only markets that still have an odd on the ticket
                    temporaryMarketSelections.union(marketSelections).forEach { marketSelection ->
                        val found = (ticket.items ?: emptyList()).any { ticketItem ->
                            marketSelection.odds?.find { it.marketId?.substring(3) == ticketItem.itemId } != null
                        }
                        if (found) {
                            pairs.add(marketSelection)
                        }
                    }
                    // Surviving temporary markets are merged into the confirmed set, and the
                    // temporary set starts empty.
                    temporaryMarketSelections.clear()
                    marketSelections.clear()
                    marketSelections.addAll(pairs)
                }
            }
        } else {
            // A null ticket drops only the temporary markets; the confirmed ids and markets are
            // kept.
            temporaryMarketSelections.clear()
        }
    }

    companion object {
        /**
         * Resolves the holder registered for the given ticket kind.
         */
        @JvmStatic
        fun get(kind: TicketKind): OddsSelectionHolder {
            // The ticket kind serves as the Koin qualifier, so each kind has its own holder.
            return GlobalContext.get().get<OddsSelectionHolder>(kind(kind))
        }
    }
}
