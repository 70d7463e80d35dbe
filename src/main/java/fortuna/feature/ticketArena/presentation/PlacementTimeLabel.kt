/*
 * Maps a TicketArenaConfiguration.PlacementFilter to its localized label, making one
 * string-provider lookup per call through the view model, and is usable wherever a
 * (PlacementFilter) -> String function is expected.
 */
package fortuna.feature.ticketArena.presentation

import fortuna.core.localisation.domain.StringKey
import fortuna.feature.ticketArena.model.TicketArenaConfiguration

internal class PlacementTimeLabel(private val model: BaseFilterViewModel) : (TicketArenaConfiguration.PlacementFilter) -> String {
    override fun invoke(it: TicketArenaConfiguration.PlacementFilter): String {
        // With no else branch, the four cases listed here cover every PlacementFilter value, so a
        // new value stops compilation until it gets a key.
        return when (it) {
            TicketArenaConfiguration.PlacementFilter.HOUR -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_PLACEMENT_FILTER_HOUR)
            TicketArenaConfiguration.PlacementFilter.HOURS_12 -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_PLACEMENT_FILTER_HOURS_TWELVE)
            TicketArenaConfiguration.PlacementFilter.DAY -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_PLACEMENT_FILTER_DAY)
            TicketArenaConfiguration.PlacementFilter.WEEK -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_PLACEMENT_FILTER_WEEK)
        }
    }
}
