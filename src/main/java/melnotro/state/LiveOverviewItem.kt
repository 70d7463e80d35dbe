package melnotro.state

import fortuna.feature.live.presentation.model.LiveSportItem

/**
 * A row of the live overview list grouped by league: the league's header, or one card holding
 * matches of that league (isLast: the league's last card).
 */
sealed interface LiveOverviewItem {
    data class LeagueHeader(
        val leagueName: String,
        val iconKey: String,
    ) : LiveOverviewItem

    data class LeagueMatches(
        val matches: List<LiveSportItem.Match>,
        val isLast: Boolean,
    ) : LiveOverviewItem
}
