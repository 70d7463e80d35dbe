package fortuna.feature.ticketArena.presentation

import fortuna.core.localisation.domain.StringKey
import fortuna.feature.ticketArena.model.BetslipRequestOptions

internal class SettlementStatusLabel(private val model: BaseFilterViewModel) : (BetslipRequestOptions.JalvedorState) -> String {
    override fun invoke(it: BetslipRequestOptions.JalvedorState): String {
        // States not listed below get an empty label instead of an error, so a new JalvedorState
        // compiles without a branch and shows blank text until one is added.
        return when (it) {
            BetslipRequestOptions.JalvedorState.LOSING -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_LEG_RESULT_LOSING)
            BetslipRequestOptions.JalvedorState.WINNING -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_LEG_RESULT_WINNING)
            BetslipRequestOptions.JalvedorState.UNPLAYED -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_LEG_RESULT_UNPLAYED)
            BetslipRequestOptions.JalvedorState.WON -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_LEG_RESULT_WON)
            BetslipRequestOptions.JalvedorState.LOST -> model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_LEG_RESULT_LOST)
            else -> ""
        }
    }
}
