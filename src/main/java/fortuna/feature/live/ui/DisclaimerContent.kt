/*
 * Renders the disclaimer as a lazy list item, but only when the tab shows no banner and disclaimer
 * text exists; the title may be null and is passed through unchanged.
 */
package fortuna.feature.live.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import fortuna.core.test.TestingTagsEnum
import fortuna.feature.live.presentation.model.LiveOverviewState

/**
 * Holds the tab whose banner flag decides visibility, the optional disclaimer text and title, and
 * a dirty value.
 */
internal class DisclaimerContent(
    private val state: LiveOverviewState.Tab,
    private val claimerText: String?,
    private val disclaimerTitle: String?,
    private val dirty: Int,
) {

    @Composable
    operator fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int,
    ) = renderDisclaimer(p1, p2, p3)

    @Composable
    fun renderDisclaimer(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // The item is skipped and keeps its last output when the masked changed bits equal 16
        // while the composer is skipping.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1609164636,
                changed,
                -1,
                "fortuna.feature.live.ui.SportPage.<anonymous>.<anonymous>.<anonymous> (LiveOverviewContainer.kt:532)",
            )
        }
        // A tab with a banner never shows the disclaimer, and null text shows nothing either.
        if (!this.state.hasBanner) {
            val text = this.claimerText
            if (text != null) {
                val title = this.disclaimerTitle
                val dirtyFlags = dirty
                // The test tag lets UI tests find the disclaimer.
                val modifier = Modifier.testTag(TestingTagsEnum.LiveOverviewDisclaimer.text)
                val shifted = dirtyFlags shr 3
                Disclaimer(
                    modifier,
                    title,
                    text,
                )
            }
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
