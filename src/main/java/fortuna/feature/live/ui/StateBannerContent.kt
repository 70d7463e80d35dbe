/*
 * Renders a tab's state banner as a lazy list item when the tab has one, choosing the illustration
 * by tab kind; without a banner it draws no banner.
 */
package fortuna.feature.live.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fortuna.feature.live.presentation.model.LiveOverviewState
import melnotro.illustration.BannerIllustration
import melnotro.theme.AppTheme

internal class StateBannerContent(
    private val state: LiveOverviewState.Tab,
) {

    @Composable
    operator fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int,
    ) = renderStateBanner(p1, p2, p3)

    @Composable
    fun renderStateBanner(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // When the masked changed bits equal 16 while the composer is skipping, the previous
        // output is kept.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                175076572,
                changed,
                -1,
                "fortuna.feature.live.ui.SportPage.<anonymous>.<anonymous>.<anonymous> (LiveOverviewContainer.kt:501)",
            )
        }
        if (state.hasBanner) {
            // The two branches use different group keys, so the banner's slots are dropped rather
            // than reused when hasBanner flips.
            composer.startReplaceableGroup(1189426481)
            val background = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.bannerBackground)
            // The banner gets 24 dp on both sides and 36 dp on top, with no bottom padding, inside
            // a full-width background in the theme's banner colour.
            val horizontalPadding = 24
            val start = horizontalPadding.dp
            val end = horizontalPadding.dp
            val padded = background.padding(start = start, top = 36.dp, end = end)
            val tab = state
            // Favorite tabs get the ALL illustration and every other tab gets SPORT; the title and
            // text come from the tab.
            StateBanner(
                padded,
                if (tab is LiveOverviewState.Tab.Favorite) BannerIllustration.ALL else BannerIllustration.SPORT,
                tab.bannerTitle,
                state.bannerText,
            )
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(1189427246)
            state.contentItems
            composer.endReplaceableGroup()
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
