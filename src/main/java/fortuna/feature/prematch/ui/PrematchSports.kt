/*
 * Builds the pre-match sports landing from PrematchSportsViewModel plus two widget view models for
 * the most-bet matches and pre-made AKOs. The sports view model's selected filter drives
 * everything: it is a construction parameter of both widget models and is pushed into them again
 * each time it changes. Pull-to-refresh reaches both sides, calling refreshSports and sending an
 * event on the EventChannel named "prematch_screen". A pin tap may start sign-in through an
 * activity result launcher whose callback resumes the pending pin.
 */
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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import fortuna.core.compose.tool.LifecycleViewModel
import fortuna.core.compose.ui.PullRefresh
import fortuna.feature.mostBetMatches.presentation.MostBetMatchesViewModel
import fortuna.feature.mostBetMatches.ui.MostBetMatches
import fortuna.feature.premadeAko.presentation.PremadeAkoViewModel
import fortuna.feature.premadeAko.ui.PremadeAkoList
import fortuna.feature.prematch.presentation.PrematchSportsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import melnotro.click.EventChannel
import melnotro.theme.AppTheme
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * The pre-match sports list: the time filter chips, then each sport group (pinned, popular, by letter) with its
 * sports, their match counts and pins. A sport opens its leagues, a pin pins or unpins it (signing in first when
 * needed). [scrollToTop] emits when the list should go back to the top; [filterId] is the filter the list opens on
 * (null: today). Under the chips stand the landing's widgets for the selected filter, for every sport: the most-bet
 * matches and the pre-made AKOs; pulling the list down refreshes the sports and sends those widgets' refresh event.
 */
@Composable
fun PrematchSports(scrollToTop: Flow<Unit>, filterId: String?) {
    // filterId only counts when the view model is created; a view model already held by the same
    // owner is returned as it is, ignoring new parameters.
    val viewModel = koinViewModel<PrematchSportsViewModel> { parametersOf(filterId) }
    // Filters and sports start as empty lists until they first emit; filter and loading are
    // StateFlows and need no initial value.
    val filters by viewModel.filters.collectAsState(initial = emptyList())
    val selectedFilter by viewModel.filter.collectAsState()
    val sports by viewModel.sports.collectAsState(initial = emptyList())
    val loading by viewModel.loading.collectAsState()
    val listState = rememberLazyListState()
    // The callback runs for any result, cancelled sign-in included, so deciding whether the pin
    // goes ahead is left to resumePendingPinClick.
    val signIn = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.resumePendingPinClick()
    }
    // Restarted only when a different flow instance is passed; each emission scrolls to item 0,
    // which is the chip row.
    LaunchedEffect(scrollToTop) { scrollToTop.collect { listState.animateScrollToItem(0) } }
    // Both widget models are created with the filter selected at that moment; later changes reach
    // them only through the effect below.
    val mostBetViewModel = koinViewModel<MostBetMatchesViewModel> { parametersOf(selectedFilter.value, "") }
    val premadeAkoViewModel = koinViewModel<PremadeAkoViewModel> { parametersOf(selectedFilter.value, null, "prematch_screen") }
    LifecycleViewModel(mostBetViewModel)
    LifecycleViewModel(premadeAkoViewModel)
    // Runs on first composition as well as on each change, so the widgets get the initial filter a
    // second time.
    LaunchedEffect(selectedFilter) {
        mostBetViewModel.setSportIdState(selectedFilter.value)
        premadeAkoViewModel.setTimeFilter(selectedFilter.value)
    }
    // The channel is resolved under the same "prematch_screen" name that is passed to the pre-made
    // AKO view model and list.
    val refreshEvents = get<EventChannel>(named("prematch_screen"))
    // Gives the plain refresh callback a coroutine to send the event in; it is cancelled when this
    // composable leaves composition.
    val scope = rememberCoroutineScope()

    // Both refreshes start together, but only the sports model's loading flag drives the pull
    // indicator.
    PullRefresh(loading, { viewModel.refreshSports(); scope.launch { refreshEvents.sendEvent() } }) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            item {
                PrematchFilterChips(filters, selectedFilter) { viewModel.selectFilter(it) }
            }
            // The widgets are items of the same list, so they scroll together with the sports
            // below them.
            item { MostBetMatches(Modifier, selectedFilter.value, "", mostBetViewModel) }
            item { PremadeAkoList(selectedFilter.value, null, "prematch_screen", Modifier, viewModel = premadeAkoViewModel) }
            // While loading, a placeholder item is added above the groups and the old sports stay
            // visible.
            if (loading) item { Text("…", color = AppTheme.colors.textSecondary) }
            // Each group contributes a header item followed by one row per sport in its events.
            sports.forEach { group ->
                item {
                    Text(
                        text = group.name,
                        modifier = Modifier.padding(top = 12.dp, bottom = 4.dp),
                        color = AppTheme.colors.textSecondary,
                        fontWeight = FontWeight.Bold,
                    )
                }
                // Tapping a row passes the sport's id, name and icon on for navigation to its
                // leagues.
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
                        // The count is already text and is shown as given.
                        Text(text = sport.count, color = AppTheme.colors.textSecondary)
                        // The star is filled for a favorite; its own clickable takes the tap, so
                        // the row does not navigate, and the launcher goes along so the view model
                        // can start sign-in first.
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
}
