/*
 * Keeps one shared lazy-list item content lambda that centres a 48 dp progress spinner across the
 * full row width.
 */
package fortuna.feature.evlaFen.ui.topBettors

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fortuna.core.compose.ui.FortunaCircleProgressIndicator

/**
 * Loading indicator shown as a list item on the top bettors screen.
 */
internal object ComposableSingletonsTopBettorsScreenKt {

  /**
   * A val on an object holds one lambda instance for every use; its LazyItemScope receiver means
   * it can only be invoked inside a lazy list item.
   */
  val loadingItem: @Composable LazyItemScope.() -> Unit = {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
      FortunaCircleProgressIndicator(size = 48.dp)
    }
  }
}
