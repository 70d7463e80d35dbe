/*
 * Shows the page title centred in a full-width row, as the content of an animated-visibility
 * block. HeroBannerCenterSecondary does the same for the subtitle.
 */
package fortuna.feature.home.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

internal class HeroBannerCenterPrimary(
    private val state: HeroBanner.PageState,
) {
    // Content of the AnimatedVisibility at HeroBanner.kt:442
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Row layout node holding the text entry, centred in the full width
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            // The text gets a fixed 200.dp width, and the centre arrangement splits the leftover
            // width evenly between the two sides. For example, a 360.dp row leaves 80.dp on each
            // side.
            HeroBanner.HeroBannerText(Modifier.width(200.dp), state.title, TextAlign.Center)
        }
    }
}
