package fortuna.core.compose.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A LazyColumn of a paged list: when the last item (or one of the [prefetchDistance] before it) comes into view and no
 * page is loading, [onNextPage] asks for the next page.
 */
@Composable
fun LazyColumnPaginated(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    isLoading: Boolean = false,
    prefetchDistance: Int = 2,
    onNextPage: () -> Unit,
    content: LazyListScope.() -> Unit,
) {
    val currentOnNextPage by rememberUpdatedState(onNextPage)
    val reachedEnd by remember(state, prefetchDistance) {
        derivedStateOf {
            val layout = state.layoutInfo
            val lastVisible = layout.visibleItemsInfo.lastOrNull()?.index ?: return@derivedStateOf false
            layout.totalItemsCount > 0 && lastVisible >= layout.totalItemsCount - 1 - prefetchDistance
        }
    }
    LaunchedEffect(reachedEnd, isLoading) {
        if (reachedEnd && !isLoading) currentOnNextPage()
    }
    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        content = content,
    )
}
