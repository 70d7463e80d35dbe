package fortuna.feature.prematch.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import fortuna.feature.prematch.presentation.PrematchSportsViewModel
import kotlinx.coroutines.flow.Flow
import melnotro.theme.AppTheme
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The pre-match sports list: the time filter chips, then each sport group (pinned, popular, by letter) with its
 * sports, their match counts and pins. A sport opens its leagues, a pin pins or unpins it (signing in first when
 * needed). [scrollToTop] emits when the list should go back to the top; [filterId] is the filter the list opens on
 * (null: today).
 */
@Composable
fun PrematchSports(scrollToTop: Flow<Unit>, filterId: String?) {
    val viewModel = koinViewModel<PrematchSportsViewModel> { parametersOf(filterId) }
    val filters by viewModel.filters.collectAsState(initial = emptyList())
    val selectedFilter by viewModel.filter.collectAsState()
    val sports by viewModel.sports.collectAsState(initial = emptyList())
    val loading by viewModel.loading.collectAsState()
    val listState = rememberLazyListState()
    val signIn = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.resumePendingPinClick()
    }
    LaunchedEffect(scrollToTop) { scrollToTop.collect { listState.animateScrollToItem(0) } }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        item {
            PrematchFilterChips(filters, selectedFilter) { viewModel.selectFilter(it) }
        }
        if (loading) item { Text("…", color = AppTheme.colors.textSecondary) }
        sports.forEach { group ->
            item {
                Text(
                    text = group.name,
                    modifier = Modifier.padding(top = 12.dp, bottom = 4.dp),
                    color = AppTheme.colors.textSecondary,
                    fontWeight = FontWeight.Bold,
                )
            }
            items(group.events) { sport ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppTheme.colors.surface, RoundedCornerShape(8.dp))
                        .clickable { viewModel.navigateToSport(sport.id, sport.name, sport.icon) }
                        .padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(text = sport.name, modifier = Modifier.weight(1f), color = AppTheme.colors.textPrimary)
                    Text(text = sport.count, color = AppTheme.colors.textSecondary)
                    Text(
                        text = if (sport.favorite) "\u2605" else "\u2606",
                        modifier = Modifier.clickable { viewModel.onPinClick(sport.id, sport.favorite, signIn) },
                        color = if (sport.favorite) AppTheme.colors.primary else AppTheme.colors.textSecondary,
                    )
                }
            }
        }
    }
}
