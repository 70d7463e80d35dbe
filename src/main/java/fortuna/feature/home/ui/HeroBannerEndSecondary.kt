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

/**
 * Row content for the end layout showing state.subtitle after a half-width spacer. HeroBannerEndPrimary repeats
 * this for state.title, so edit both together.
 */
internal class HeroBannerEndSecondary(
    private val state: HeroBanner.PageState,
) {
    // Content of the AnimatedVisibility at HeroBanner.kt:550
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The spacer is emitted before the text entry, so it comes first among the row's children.
        // Moving it changes that order.
        Row(Modifier.fillMaxWidth()) {
            Spacer(Modifier.fillMaxWidth(0.5f))
            HeroBanner.HeroBannerText(Modifier.fillMaxWidth(), state.subtitle, TextAlign.End)
        }
    }
}
