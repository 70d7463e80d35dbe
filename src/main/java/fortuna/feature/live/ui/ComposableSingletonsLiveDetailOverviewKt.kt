package fortuna.feature.live.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Composable lambdas of LiveDetailOverview that capture nothing, created once.
internal object ComposableSingletonsLiveDetailOverviewKt {
    /**
     * Body of lambda1 (LiveDetailOverview.kt:145). It emits nothing.
     */
    val lambda1: @Composable () -> Unit = {}

    /**
     * lambda2 (LiveDetailOverview.kt:220) and lambda3 (LiveDetailOverview.kt:245) have identical bodies: a spacer of
     * zero width. Editing one does not change the other.
     */
    val lambda2: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.width(0.dp))
    }

    val lambda3: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.width(0.dp))
    }
}
