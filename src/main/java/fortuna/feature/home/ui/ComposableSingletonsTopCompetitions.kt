/*
 * Holds one image slot body that draws the image content whatever the painter state, with no
 * placeholder branch.
 */
package fortuna.feature.home.ui

import androidx.compose.runtime.Composable
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

internal object ComposableSingletonsTopCompetitionsKt {
    val lambda1: @Composable SubcomposeAsyncImageScope.() -> Unit = {
        SubcomposeAsyncImageContent()
    }
}
