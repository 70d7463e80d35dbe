/*
 * The top wins and top losses page is built in two layers. TopTicketsScreen reads the view model's
 * state and passes it, with the refresh and next-page callbacks, to a stateless inner composable.
 * That composable draws the time filter above a pull-to-refresh area. Inside that area, an error
 * or empty state takes the place of the list; otherwise a paginated lazy column shows the betslip
 * cards. The loading value picks the spinner: Loading.TOP shows the pull spinner, Loading.BOTTOM a
 * footer spinner under the cards.
 */
package fortuna.feature.ticketArena.ui.topTickets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import evlafen.presentation.EmptyScreenState
import evlafen.presentation.TopTicketsUiState
import fortuna.core.compose.theme.AppTheme
import fortuna.core.compose.ui.LazyColumnPaginated
import fortuna.core.compose.ui.PullRefresh
import fortuna.core.test.TestingTagsEnum
import fortuna.feature.evlaFen.presentation.Loading
import fortuna.feature.evlaFen.ui.common.EmptyScreen
import fortuna.feature.evlaFen.ui.common.TimeFilter
import fortuna.feature.evlaFen.ui.common.UserTicketsItem
import fortuna.feature.ticketArena.presentation.TopTicketsViewModel
import melnotro.arena.UserTicketsState

/**
 * The top wins / top losses page of the ticket arena: time span chips, then the betslip cards of the span, paged;
 * pulling down reloads the first page. Nothing is drawn before the first state.
 */
@Composable
fun TopTicketsScreen(viewModel: TopTicketsViewModel) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and the
    // state stays null until the view model emits.
    val state = viewModel.state.collectAsStateWithLifecycle().value ?: return
    TopTicketsScreenInternal(state, viewModel::onRefresh, viewModel::onNextPage)
}

@Composable
private fun TopTicketsScreenInternal(state: TopTicketsUiState, onRefresh: () -> Unit, onNextPage: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize()) {
        TimeFilter(
            filter = state.timeFilter,
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background)
                .padding(vertical = 8.dp, horizontal = 16.dp)
                .testTag(TestingTagsEnum.EvlaFenTimeFilters.text),
        )
        // Only Loading.TOP shows the pull spinner, so loading a further page at the bottom never
        // shows it.
        PullRefresh(refreshing = state.loading == Loading.TOP, onRefresh = onRefresh) {
            // The error state wins when both are set; either of them hides the cards and the
            // footer spinner.
            val screen: EmptyScreenState? = state.errorState ?: state.emptyState
            if (screen != null) {
                EmptyScreen(Modifier.fillMaxSize().testTag(TestingTagsEnum.EvlaFenEmptyTickets.text), screen)
            } else {
                @Suppress("UNCHECKED_CAST")
                val items = state.list as List<UserTicketsState>
                // isLoading is true for any non-null loading value, TOP as well as BOTTOM.
                LazyColumnPaginated(
                    modifier = Modifier.fillMaxSize().testTag(TestingTagsEnum.EvlaFenCards.text),
                    contentPadding = PaddingValues(top = 8.dp, bottom = 64.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    isLoading = state.loading != null,
                    onNextPage = onNextPage,
                ) {
                    // Keying by ticket id keeps each card's item state with its betslip across
                    // refreshes and page appends; lazy list keys must be unique, so a ticket id
                    // repeated in the list breaks the column.
                    items(items = items, key = { it.ticket.id }) {
                        UserTicketsItem(it, modifier = Modifier.padding(horizontal = 16.dp))
                    }
                    // The footer item is added only while the next page loads and goes away when
                    // loading turns null.
                    if (state.loading == Loading.BOTTOM) {
                        // This constant key sits in the same key space as the ticket ids, so it
                        // must differ from every ticket id.
                        item(key = "LOADING") {
                            Box(Modifier.fillParentMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                                CircularProgressIndicator()
                            }
                        }
                    }
                }
            }
        }
    }
}
