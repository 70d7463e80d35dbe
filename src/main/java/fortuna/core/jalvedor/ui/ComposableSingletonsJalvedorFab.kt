/*
 * Holds two fixed composable lambdas, one taking a list; both emit nothing.
 */
package fortuna.core.jalvedor.ui

import androidx.compose.runtime.Composable

object ComposableSingletonsJalvedorFab {
    val fabListContent: @Composable (List<*>) -> Unit = {
    }

    val fabNoArgContent: @Composable () -> Unit = {
    }
}
