/*
 * Maps each BetslipRequestOptions.Ending to its label through the view model, using fixed string
 * keys for four values and a formatted day text for the two furthest ones.
 */
package fortuna.feature.ticketArena.presentation

import fortuna.core.localisation.domain.StringKey
import fortuna.feature.ticketArena.model.BetslipRequestOptions
import fortuna.feature.ticketArena.model.BetslipRequestOptions.Ending

internal class LastLegStartLabel(private val model: BaseFilterViewModel) : (BetslipRequestOptions.Ending) -> String {
    override fun invoke(it: BetslipRequestOptions.Ending): String {
        return when (it) {
            Ending.TODAY -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_PLAYING_TIME_TODAY)
            Ending.TOMORROW -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_PLAYING_TIME_TOMORROW)
            Ending.H1 -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_PLAYING_TIME_IN_ONE_HOUR)
            Ending.H3 -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_PLAYING_TIME_IN_THREE_HOURS)
            // These two values have no fixed string; formatUntilDayOf builds the text from the
            // offset passed, 1 here and 2 for TMW_PLUS_2.
            Ending.TMW_PLUS_1 -> model.formatUntilDayOf(1)
            Ending.TMW_PLUS_2 -> model.formatUntilDayOf(2)
        }
    }
}
