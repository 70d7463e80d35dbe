package fortuna.feature.prematch.ui

import fortuna.core.prematch.presentation.model.PrematchMatch
import fortuna.feature.prematch.model.matches.PrematchIds
import melnotro.competitiondetail.FilterOption

/** The tabs of a prematch competition: its matches, its statistics, and its event. */
sealed interface PrematchTab {

    /** The match list with its time and market filter choices, loading and error state. */
    data class MatchesTab(
        val tabName: String,
        val timeFilterOptions: List<FilterOption>,
        val marketFilterOptions: List<FilterOption>,
        val comment: Comment?,
        val matches: List<PrematchMatch>,
        val isLoading: Boolean,
        val isError: Boolean,
        val onRefresh: () -> Unit,
    ) : PrematchTab {
        /** The competition's note shown above the matches. */
        data class Comment(val text: String)
    }

    /** The competition's statistics, opened with its ids. */
    data class StatisticsTab(
        val tabName: String,
        val competitionId: PrematchIds,
    ) : PrematchTab

    /** The event (e.g. a tournament widget) that the competition belongs to. */
    data class EventTab(
        val eventName: String,
        val eventId: String,
    ) : PrematchTab
}
