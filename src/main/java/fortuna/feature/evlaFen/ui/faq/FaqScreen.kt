/*
 * Shows the FAQ tab from a FaqViewModel resolved in the arena's Koin scope, choosing the content
 * from its EvlaFenState.
 */
package fortuna.feature.evlaFen.ui.faq

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fortuna.feature.evlaFen.presentation.FaqViewModel
import fortuna.feature.evlaFen.ui.common.EmptyScreen
import fortuna.feature.ticketArena.di.getEvlaFenScope
import fortuna.feature.ticketArena.presentation.EvlaFenState
import melnotro.search.model.Faq
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.getKoin

/** FAQ tab of the ticket arena: a loader while Idle, the empty/error page, or the questions (a tap toggles the answer). */
@Composable
fun FaqScreen(viewModel: FaqViewModel = koinViewModel(scope = getKoin().getEvlaFenScope())) {
    // Idle is the starting value, so the loader shows until the view model emits.
    val state by viewModel.uiState.collectAsStateWithLifecycle(EvlaFenState.Idle.INSTANCE)
    // Any state other than Error or Success gets the single-item loader below.
    when (val current = state) {
        is EvlaFenState.Error -> EmptyScreen(Modifier.fillMaxSize(), current.emptyScreenState)
        is EvlaFenState.Success -> LazyColumn(Modifier.fillMaxSize()) {
            // Success items are cast to Faq, and expansion is tracked by list index. A row is open
            // when selectedItems contains its index, and a tap toggles that index.
            @Suppress("UNCHECKED_CAST")
            itemsIndexed(current.items as List<Faq>) { index, faq ->
                FaqItem(faq, { viewModel.toggleExpanded(index) }, current.selectedItems.contains(index))
            }
        }
        else -> LazyColumn(Modifier.fillMaxSize()) {
            item(content = ComposableSingletonsFaqScreen.loadingIndicatorContent)
        }
    }
}
