/*
 * Renders one live match card at full width with at least the given height in dp, and wires the
 * match item's callbacks to the card.
 */
package fortuna.feature.live.ui

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import fortuna.core.live.ui.LiveMatchCard
import fortuna.core.test.TestingTagsEnum
import fortuna.feature.live.presentation.model.LiveSportItem

internal class MatchCardContent(
    private val cardHeight: Int,
    private val item: LiveSportItem,
) {

    @Composable
    operator fun invoke(
        p1: androidx.compose.foundation.layout.ColumnScope,
    ) = renderMatchCard(p1)

    @Composable
    fun renderMatchCard(
        cardScope: androidx.compose.foundation.layout.ColumnScope,
    ) {
        // cardHeight is taken as dp, so 120 gives a minimum height of 120.dp.
        val modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = cardHeight.dp)
            .testTag(TestingTagsEnum.LiveOverviewMatchCard.text)
        // The item must be a LiveSportItem.Match; any other item makes the cast throw.
        val event = (item as LiveSportItem.Match).data
        // map becomes onFavoriteClicked, matchClicked becomes onMatchClicked, click becomes
        // onOddClicked and longClick becomes onOddLongClicked.
        val onFavoriteClicked = (item as LiveSportItem.Match).map
        val onMatchCardClick = (item as LiveSportItem.Match).matchClicked
        LiveMatchCard(
            modifier = modifier,
            match = event,
            onOddClicked = (item as LiveSportItem.Match).click,
            onFavoriteClicked = onFavoriteClicked,
            onMatchClicked = onMatchCardClick,
            onOddLongClicked = (item as LiveSportItem.Match).longClick,
        )
    }
}
