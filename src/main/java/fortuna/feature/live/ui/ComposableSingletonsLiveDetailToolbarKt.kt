package fortuna.feature.live.ui

import androidx.compose.runtime.Composable
import melnotro.toolbar.ToolbarScope

// Composable lambdas of LiveDetailToolbar that capture nothing, created once.
internal object ComposableSingletonsLiveDetailToolbarKt {
    /**
     * Body of lambda1 (LiveDetailToolbar.kt:33). It has no content.
     */
    val lambda1: @Composable ToolbarScope.() -> Unit = {}

    /**
     * Same as lambda1 (LiveDetailToolbar.kt:34).
     */
    val lambda2: @Composable ToolbarScope.() -> Unit = {}
}
