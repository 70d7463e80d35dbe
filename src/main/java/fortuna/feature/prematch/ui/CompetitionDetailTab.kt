package fortuna.feature.prematch.ui

import fortuna.feature.prematch.model.matches.PrematchIds

/** The view-based tabs of a competition detail that the app's PrematchComposeHost draws. */
sealed interface CompetitionDetailTab {
    /** The competition's statistics; [viewModelArgument] are the ids its matches view model loads. */
    data class Statistics(val viewModelArgument: PrematchIds) : CompetitionDetailTab

    /** The UFC statistics of one event; [viewArgument] is that event's id. */
    data class UfcStatistics(val viewArgument: String) : CompetitionDetailTab
}
