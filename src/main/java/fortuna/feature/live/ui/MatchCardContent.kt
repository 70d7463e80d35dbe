package fortuna.feature.live.ui

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import fortuna.core.live.ui.LiveMatchCard
import fortuna.core.test.TestingTagsEnum
import melnotro.overview.LiveOverviewItem

/**
 * Used only for Match items; any other item type fails the cast below with a ClassCastException.
 */
internal class MatchCardContent(
    private val cardHeight: Int,
    private val item: LiveOverviewItem,
) : Function3<androidx.compose.foundation.layout.ColumnScope, Composer, Int, Unit> {

    override operator fun invoke(
        p1: androidx.compose.foundation.layout.ColumnScope,
        p2: Composer,
        p3: Int,
    ) = renderMatchCard(p1, p2, p3)

    fun renderMatchCard(
        cardScope: androidx.compose.foundation.layout.ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                500090772,
                changed,
                -1,
                "fortuna.feature.live.ui.SportPage.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LiveOverviewContainer.kt:486)",
            )
        }
        // The card fills the width and is at least cardHeight dp tall; for example, 120 gives a
        // minimum of 120.dp, and taller content can still grow it.
        val modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = cardHeight.dp)
            .testTag(TestingTagsEnum.LiveOverviewMatchCard.text)
        // item is a val, so either every cast succeeds or the first one throws.
        val event = (item as LiveOverviewItem.Match).event
        val onFavoriteClicked = (item as LiveOverviewItem.Match).onFavoriteClicked
        val onMatchCardClick = (item as LiveOverviewItem.Match).onMatchCardClick
        LiveMatchCard(
            modifier,
            event,
            onFavoriteClicked,
            (item as LiveOverviewItem.Match).isFavorite,
            (item as LiveOverviewItem.Match).showLeague,
            onMatchCardClick,
            composer,
            0,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
