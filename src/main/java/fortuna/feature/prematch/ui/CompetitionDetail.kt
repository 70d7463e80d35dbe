/*
 * Draws a competition detail screen from a CompetitionDetailState: a tab row, then the content of
 * one tab. The matches tab is a lazy list of filter chip rows, an optional note, loading and error
 * markers and one card per match. The only state kept here is the selected tab index. Every other
 * change arrives as a new state, and every tap goes back through the callbacks held in the state
 * and its matches.
 */
package fortuna.feature.prematch.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import fortuna.core.odds.ui.OddMatrix
import fortuna.core.prematch.presentation.model.PrematchMatch
import melnotro.competitiondetail.CompetitionDetailState
import melnotro.competitiondetail.FilterOption
import melnotro.prematchui.PrematchComposeHost
import melnotro.theme.AppTheme

/**
 * One pre-match competition: its tabs (matches, statistics, event) when there is more than one, then the selected
 * tab. The matches tab shows the time and market filter chips, the competition's note and each match with its main
 * market's odds; a match opens its detail, an odd goes on the ticket (or off it), the live badge opens the live
 * match. The statistics and event tabs are drawn by [host].
 */
@Composable
fun CompetitionDetail(state: CompetitionDetailState, host: PrematchComposeHost) {
    // remember has no key, so the index survives recomposition and also stays the same when the
    // tab list is replaced.
    var selected by remember { mutableIntStateOf(0) }
    // An index past the end falls back to the first tab, for example index 2 after the list
    // shrinks to one tab. With no tabs at all the function returns and draws nothing.
    val tab = state.tabs.getOrNull(selected) ?: state.tabs.firstOrNull() ?: return
    Column(modifier = Modifier.fillMaxSize()) {
        // With a single tab the header row is skipped and that tab's content fills the screen.
        if (state.tabs.size > 1) {
            Row(modifier = Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                state.tabs.forEachIndexed { index, item ->
                    val name = when (item) {
                        is PrematchTab.MatchesTab -> item.tabName
                        is PrematchTab.StatisticsTab -> item.tabName
                        is PrematchTab.EventTab -> item.eventName
                    }
                    // The highlight compares each item with tab by equality, not by index. So
                    // after a fallback the first tab is highlighted while selected still holds the
                    // old index.
                    Text(
                        text = name,
                        modifier = Modifier.clickable { selected = index },
                        color = if (item == tab) AppTheme.colors.primary else AppTheme.colors.textSecondary,
                        fontWeight = if (item == tab) FontWeight.Bold else FontWeight.Normal,
                    )
                }
            }
        }
        // The statistics and event tabs are drawn by the host, given only the tab's id.
        when (tab) {
            is PrematchTab.MatchesTab -> MatchesTab(tab)
            is PrematchTab.StatisticsTab -> host.Statistics(CompetitionDetailTab.Statistics(tab.competitionId))
            is PrematchTab.EventTab -> host.UfcStatistics(CompetitionDetailTab.UfcStatistics(tab.eventId))
        }
    }
}

@Composable
private fun MatchesTab(tab: PrematchTab.MatchesTab) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A chip row is added only when it has options, so an empty filter list leaves no empty
        // row.
        if (tab.timeFilterOptions.isNotEmpty()) item { FilterChips(tab.timeFilterOptions) }
        if (tab.marketFilterOptions.isNotEmpty()) item { FilterChips(tab.marketFilterOptions) }
        tab.comment?.let { comment -> item { Text(comment.text, color = AppTheme.colors.textSecondary) } }
        // The loading marker shows only while the list is empty; a reload over matches already on
        // screen keeps them and shows no marker.
        if (tab.isLoading && tab.matches.isEmpty()) item { Text("…", color = AppTheme.colors.textSecondary) }
        // The retry symbol calls onRefresh and appears above any matches still in the list, not in
        // place of them.
        if (tab.isError) {
            item {
                Text(
                    text = "\u21BB",
                    modifier = Modifier.clickable(onClick = tab.onRefresh).padding(8.dp),
                    color = AppTheme.colors.primary,
                )
            }
        }
        // Matches are keyed by id, so items follow their match when the list reloads; ids must be
        // unique, since a lazy list does not accept duplicate keys.
        items(tab.matches, key = { it.id }) { match -> MatchCard(match) }
    }
}

@Composable
private fun FilterChips(options: List<FilterOption>) {
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(options) { option ->
            Text(
                text = option.label,
                modifier = Modifier
                    .background(
                        if (option.isChecked) AppTheme.colors.primary else AppTheme.colors.surface,
                        RoundedCornerShape(16.dp),
                    )
                    .clickable(onClick = option.onClick)
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                color = if (option.isChecked) AppTheme.colors.onPrimary else AppTheme.colors.textSecondary,
            )
        }
    }
}

@Composable
private fun MatchCard(match: PrematchMatch) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface, RoundedCornerShape(8.dp))
            .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth().clickable(onClick = match.onClick), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Column(modifier = Modifier.weight(1f)) {
                Text(match.participantH1, color = AppTheme.colors.textPrimary, fontWeight = FontWeight.Bold)
                Text(match.participantA1, color = AppTheme.colors.textPrimary, fontWeight = FontWeight.Bold)
            }
            Column {
                Text(match.betBuilderSubTitle, color = AppTheme.colors.textSecondary)
                // The live label is drawn only when onLiveRemove is set, and tapping it runs that
                // callback.
                match.onLiveRemove?.let { openLive ->
                    Text(
                        text = match.liveLabel,
                        modifier = Modifier.clickable(onClick = openLive),
                        color = AppTheme.colors.primary,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
        if (match.marketName.isNotEmpty()) Text(match.marketName, color = AppTheme.colors.textSecondary)
        OddMatrix(oddMatrixState = match.odds, onOddClicked = match.onClickOdd)
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // moreOddsCount is compared as text, so only the exact string "0" hides the link. A
            // count of "12" shows marketsLabel followed by "+12".
            if (match.moreOddsCount != "0") {
                Text(
                    text = "${match.marketsLabel} +${match.moreOddsCount}",
                    modifier = Modifier.clickable(onClick = match.onClick),
                    color = AppTheme.colors.primary,
                )
            }
            // This link calls onIconClick, a different callback from the onClick used by the
            // card's header and its markets link.
            if (match.isBetBuilderAvailable) {
                Text(
                    text = match.betBuilderTitle,
                    modifier = Modifier.clickable(onClick = match.onIconClick),
                    color = AppTheme.colors.primary,
                )
            }
        }
    }
}
