/*
 * Holds two fixed composable lambdas: one runs in an AnimatedVisibilityScope and calls
 * earlyCashOutLoaderForward, the other emits nothing.
 */
package fortuna.core.jalvedor.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

object ComposableSingletonsEarlyCashOutBottomSheetContent {
    val bottomSheetVisibleContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        earlyCashOutLoaderForward()
    }

    val bottomSheetNoArgContent: @Composable () -> Unit = {
    }
}
