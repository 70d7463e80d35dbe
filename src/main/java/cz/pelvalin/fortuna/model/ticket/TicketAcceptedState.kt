/*
 * Remembers the odds last accepted for each ticket selection and marks each selection's current
 * odd as up, down or unchanged against them. Rates are keyed by option id, item name and sub-name.
 * acceptChanges resets them from a ticket. update adds new selections, drops ones that are gone,
 * and sets odd states in place. getAcceptedRate multiplies the stored odds.
 */
package cz.pelvalin.fortuna.model.ticket

import fortuna.core.ticket.data.BetOption
import fortuna.core.ticket.data.Ticket
import fortuna.core.ticket.data.TicketItem
import kotlin.math.abs

class TicketAcceptedState {

    private val openingRates: MutableMap<String, String> = LinkedHashMap()

    companion object {
        const val DISABLED_STATE_VALUE = "-1.00"

        // 2: odd went down, 1: odd went up, 4: values not comparable, 0: unchanged
        private fun getOddNumberState(oldValue: String?, newValue: String?): Int {
            val open = oldValue?.toDoubleOrNull()
            val current = newValue?.toDoubleOrNull()

            return if (open != null && current != null && open != current) {
                when {
                    open > current -> 2
                    open < current -> 1
                    else -> 4
                }
            } else {
                0
            }
        }

        // Equal strings or a disabled old value give 0. For example, old "1.80" and new "1.65"
        // give 2. A key with no stored rate also gives 0, because a null old value does not parse.
        fun getOddState(oldValue: String?, newValue: String?) = if (oldValue != newValue && oldValue != DISABLED_STATE_VALUE) {
            getOddNumberState(oldValue, newValue)
        } else {
            0
        }
    }

    private fun updateState(item: BetOption, ticketItem: TicketItem) {
        val id = "${item.id}_${ticketItem.name}_${ticketItem.subName}"
        val oldValue = openingRates[id]
        val newValue = item.value

        item.oddState = getOddState(oldValue, newValue)
    }

    fun acceptChanges(ticket: Ticket?) {
        openingRates.clear()
        ticket?.items?.forEach {
            it.selectedOdd?.let { item ->
                val id = "${item.id}_${it.name}_${it.subName}"
                if (item.id != null && item.value != null) openingRates[id] = item.value ?: DISABLED_STATE_VALUE
            }
        }
    }

    fun getAcceptedRate(): Double {
        var rate = 1.0
        // Odds that do not parse count as 1.0. For example, 1.5 and 2.0 give 3.0, and an empty map
        // gives 1.0. abs removes the sign that a stored "-1.00" adds.
        openingRates.values.forEach { rate *= it.toDoubleOrNull() ?: 1.0 }
        return abs(rate)
    }

    fun update(ticket: Ticket): Ticket {
        val validIds: MutableList<String> = mutableListOf()
        // This is a live view of the map's keys, so retainAll below removes stale rates from
        // openingRates itself.
        val currentIds: MutableSet<String> = openingRates.keys
        ticket.items?.forEach {
            it.selectedOdd?.let { item ->
                item.id?.let { id ->
                    val ticketId = "${id}_${it.name}_${it.subName}"
                    validIds.add(ticketId)
                    // A new selection stores its current odd, so it starts as unchanged.
                    if (!openingRates.containsKey(ticketId)) openingRates[ticketId] = item.value ?: DISABLED_STATE_VALUE
                }
            }
        }
        currentIds.retainAll(validIds)

        ticket.items?.forEach { it.selectedOdd?.let { seOdd -> updateState(seOdd, it) } }
        // Group items are looked up but never registered, so a group item that is absent from
        // items finds no stored rate.
        ticket.groups?.forEach { group -> group.items?.forEach { item -> item.selectedOdd?.let { seOdd -> updateState(seOdd, item) } } }
        return ticket
    }
}
