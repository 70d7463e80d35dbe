/*
 * Draws the quick navigation shortcuts as one evenly divided row. QuickNavigation collects the
 * view model's items with lifecycle awareness and hands them, with the view model's click handler,
 * to quickNavigationItems. That function does the layout and works with any list and handler.
 * Icons load from each item's iconUrl.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.SubcomposeAsyncImage
import fortuna.feature.home.presentation.QuickNavigationViewModel
import melnotro.navigation.QuickNavigationItem
import melnotro.theme.AppTheme
import org.koin.androidx.compose.koinViewModel

/** The home page's quick navigation row. */
@Composable
internal fun QuickNavigation(viewModel: QuickNavigationViewModel = koinViewModel()) {
    // Collection pauses while the lifecycle is below started, so the list stops updating while the
    // screen is off.
    val items by viewModel.items.collectAsStateWithLifecycle()
    quickNavigationItems(items, viewModel::onItemClicked)
}

/**
 * One row of shortcuts in their order, each an icon over its title sharing the width equally.
 * Nothing is drawn for an empty list.
 */
@Composable
internal fun quickNavigationItems(
    items: List<QuickNavigationItem>,
    onClick: (QuickNavigationItem) -> Unit,
) {
    if (items.isEmpty()) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Items are sorted by order on each recomposition without changing the given list. Weight
        // 1 gives every item the same width, so four shortcuts each get a quarter of the row, less
        // the 8 dp gaps.
        items.sortedBy { it.order }.forEach { item ->
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable { onClick(item) },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The icon is 40 dp and uses the title as its content description.
                SubcomposeAsyncImage(
                    model = item.iconUrl,
                    contentDescription = item.title,
                    modifier = Modifier.size(40.dp),
                    content = ComposableSingletonsQuickNavigationKt.lambda1,
                )
                // Titles wrap to two lines at most, then end in an ellipsis.
                Text(
                    modifier = Modifier.padding(top = 4.dp),
                    text = item.title,
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
