package fortuna.feature.prematch.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.Flow

/**
 * Stand-in: the pre-match sports list (filters, sport groups, pinning) is not part of the tree, so
 * this plain stand-in fills the space under the toolbar and draws nothing. [scrollToTop] emits when
 * the list should go back to the top; [filterId] is the filter the list opens on (null: today).
 */
@Composable
fun PrematchSports(scrollToTop: Flow<Unit>, filterId: String?) {
    Box(modifier = Modifier.fillMaxSize())
}
