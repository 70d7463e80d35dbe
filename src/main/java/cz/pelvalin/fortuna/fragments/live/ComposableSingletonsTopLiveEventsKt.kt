/*
 * Keeps one composable item lambda for lazy lists that draws a live events shimmer inside a Box.
 */
package cz.pelvalin.fortuna.fragments.live

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fortuna.core.live.ui.LiveEventsShimmer
import melnotro.theme.AppTheme

object ComposableSingletonsTopLiveEventsKt {
    // Loading placeholder item shown on the theme background
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.background(AppTheme.colors.background)) {
            // The Box background sits under the shimmer, so the item's surface matches the themed
            // screen.
            LiveEventsShimmer()
        }
    }
}
