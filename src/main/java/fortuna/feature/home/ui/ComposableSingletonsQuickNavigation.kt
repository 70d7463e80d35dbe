/*
 * Supplies composable lambdas for quick navigation. One is an image slot body for images loaded
 * asynchronously. Four others are fixed sample lists passed to quickNavigationItems with an empty
 * trailing lambda. The samples shrink from four distinct items to a single item, and the
 * three-item and two-item samples repeat one instance.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope
import melnotro.navigation.QuickNavigationItem

internal object ComposableSingletonsQuickNavigationKt {
    // Shows the loaded image, otherwise an empty box filling the slot.
    val lambda1: @Composable SubcomposeAsyncImageScope.() -> Unit = {
        if (painter.state is AsyncImagePainter.State.Success) {
            SubcomposeAsyncImageContent()
        } else {
            // Loading, error and empty painter states all take this branch.
            Box(Modifier.fillMaxSize())
        }
    }

    /**
     * The items are given out of order by their fourth argument (4, 2, 1, 3), and nothing here
     * sorts them.
     */
    val lambda2: @Composable () -> Unit = {
        quickNavigationItems(
            listOf(
                QuickNavigationItem("Item X", "", "", 4, null, null),
                QuickNavigationItem("Item Y", "", "", 2, null, null),
                QuickNavigationItem("Item Z", "", "", 1, null, null),
                QuickNavigationItem("Item A", "", "", 3, null, null),
            ),
        ) {}
    }

    val lambda3: @Composable () -> Unit = {
        val item = QuickNavigationItem("Something something", "", "", 3, null, null)
        quickNavigationItems(listOf(item, item, item)) {}
    }

    val lambda4: @Composable () -> Unit = {
        val item = QuickNavigationItem("Bet on Games", "", "", 3, null, null)
        quickNavigationItems(listOf(item, item)) {}
    }

    val lambda5: @Composable () -> Unit = {
        quickNavigationItems(listOf(QuickNavigationItem("Bet on Games", "", "", 3, null, null))) {}
    }
}
