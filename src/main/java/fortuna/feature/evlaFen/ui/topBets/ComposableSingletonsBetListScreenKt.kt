/*
 * Provides one lazy-list item lambda that shows a loading indicator centered within the list's
 * full width, 8 dp below the previous item.
 */
package fortuna.feature.evlaFen.ui.topBets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fortuna.core.compose.ui.FortunaCircleProgressIndicator
import melnotro.theme.AppTheme

object ComposableSingletonsBetListScreenKt {

    /**
     * fillParentMaxWidth exists only in LazyItemScope, which is why this receiver is needed; it
     * sizes the box to the list's width.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.padding(top = 8.dp).fillParentMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // Uses the list-specific progress color from AppTheme.
            FortunaCircleProgressIndicator(color = AppTheme.colors.listProgressIndicator)
        }
    }
}
