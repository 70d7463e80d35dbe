package fortuna.feature.evlaFen.ui.faq

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fortuna.core.compose.ui.FortunaCircleProgressIndicator
import melnotro.search.model.Answer
import melnotro.search.model.Faq

/**
 * Kept as object properties so each lambda is created once and reused instead of being allocated
 * again on every recomposition.
 */
object ComposableSingletonsFaqScreen {
    // Progress indicator shown as a list item while the FAQ is loading.
    val loadingIndicatorContent: @Composable LazyItemScope.() -> Unit = {
        FortunaCircleProgressIndicator(Modifier.padding(top = 32.dp))
    }

    // Sample FAQ entry with a no-op click handler.
    val questionItemContent: @Composable () -> Unit = {
        FaqItem(Faq("Question", Answer("Answer", false)), {}, true)
    }
}
