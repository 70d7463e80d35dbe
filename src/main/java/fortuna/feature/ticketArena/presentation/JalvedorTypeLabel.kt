/*
 * Turns a betslip jalvedor type into display text by looking up one StringKey per enum value. The
 * class is itself a (Betslip.JalvedorType) -> String, so it can be passed wherever a label
 * function is expected, and it keeps no state besides the view model.
 */
package fortuna.feature.ticketArena.presentation

import fortuna.core.localisation.domain.StringKey
import fortuna.feature.ticketArena.model.Betslip

/**
 * Maps every jalvedor type to its localized filter label through the view model's string provider.
 */
internal class JalvedorTypeLabel(private val model: BaseFilterViewModel) : (Betslip.JalvedorType) -> String {
    /**
     * Nothing is cached: each call reads model.stringProvider again and makes one lookup, so the
     * label follows whatever the provider returns at that moment.
     */
    override fun invoke(it: Betslip.JalvedorType): String {
        // Exhaustive over JalvedorType with no else branch, so a new type must get a string key
        // here before this compiles.
        return when (it) {
            Betslip.JalvedorType.SOLO -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_JALVEDOR_TYPE_SOLO)
            // AKO is the one case whose key name does not repeat the enum name; it reads
            // TICKET_ARENA_FILTER_JALVEDOR_TYPE_LIKE, so a search for an AKO key will not find it.
            Betslip.JalvedorType.AKO -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_JALVEDOR_TYPE_LIKE)
            Betslip.JalvedorType.SIMPLE -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_JALVEDOR_TYPE_SIMPLE)
            Betslip.JalvedorType.EXPERT -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_JALVEDOR_TYPE_EXPERT)
            Betslip.JalvedorType.GROUP_COMBI -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_JALVEDOR_TYPE_GROUP_COMBI)
            Betslip.JalvedorType.LEG_COMBI -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_JALVEDOR_TYPE_LEG_COMBI)
            Betslip.JalvedorType.FALC -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_JALVEDOR_TYPE_FALC)
            Betslip.JalvedorType.LUCKY_LOSER -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_JALVEDOR_TYPE_LUCKY_LOSER)
            Betslip.JalvedorType.PROFI -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_JALVEDOR_TYPE_PROFI)
            Betslip.JalvedorType.GOAL_LINE -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_JALVEDOR_TYPE_GOAL_LINE)
            Betslip.JalvedorType.TOTALIZER -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_JALVEDOR_TYPE_TOTALIZER)
            Betslip.JalvedorType.MAXI_LOTTERY -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_JALVEDOR_TYPE_MAXI_LOTTERY)
        }
    }
}
