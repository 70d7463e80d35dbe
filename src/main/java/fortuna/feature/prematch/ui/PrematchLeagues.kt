/*
 * Draws one sport's leagues as a single lazy column fed by three flows of
 * PrematchLeaguesViewModel: the filter list, the selected filter and the leagues. The composable
 * keeps no state of its own. A chip tap or a row tap is handed straight back to the view model,
 * and the column recomposes from whatever those flows emit next.
 */
package fortuna.feature.prematch.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fortuna.feature.prematch.presentation.PrematchLeaguesViewModel
import melnotro.theme.AppTheme

/**
 * The leagues (competitions) of one pre-match sport: the time filter chips, then each competition with its match
 * count. A chip reloads the list under that filter, a competition opens its matches.
 */
@Composable
fun PrematchLeagues(viewModel: PrematchLeaguesViewModel) {
    // Only the filter list needs an initial value, so the chip row is empty until it first emits;
    // filter and leagues are collected without one, which requires them to be StateFlows.
    val filters by viewModel.filters.collectAsState(initial = emptyList())
    val selectedFilter by viewModel.filter.collectAsState()
    val leagues by viewModel.leagues.collectAsState()

    // The chips are the column's first item, so they scroll away with the leagues instead of
    // staying pinned above them.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Passing the selected filter lets the shared chip row highlight the chip whose id matches
        // it.
        item {
            PrematchFilterChips(filters, selectedFilter) { viewModel.selectFilter(it) }
        }
        // No key is given, so league rows are identified by their position in the list.
        items(leagues) { competition ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.surface, RoundedCornerShape(8.dp))
                    .clickable { viewModel.openCompetition(competition) }
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The weight gives the name all width the count leaves over, which keeps the count
                // at the row's right end.
                Text(text = competition.name, modifier = Modifier.weight(1f), color = AppTheme.colors.textPrimary)
                // The count is shown as its plain number, with no label or formatting.
                Text(text = competition.matchesCount.toString(), color = AppTheme.colors.textSecondary)
            }
        }
    }
}
