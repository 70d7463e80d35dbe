/*
 * Renders one pager page by passing that page's state, the current normalized vertical offset and
 * the animation-disabled flag to HeroBanner.HeroBannerPage.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

private class HeroBannerPageContent(
    private val state: HeroBanner.State,
    private val normalizedVerticalOffset: MutableState<Float>,
    private val isAnimationDisabled: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        renderPage(scope, page)
    }

    @Composable
    private fun renderPage(scope: PagerScope, page: Int) {
        // Reading both .value properties here makes the page recompose when they change; page must
        // stay below pages.size, the count HeroBannerPageCount reports.
        HeroBanner.HeroBannerPage(
            modifier = Modifier,
            state = state.pages[page],
            verticalOffset = normalizedVerticalOffset.value,
            isAnimationDisabled = isAnimationDisabled.value
        )
    }
}
