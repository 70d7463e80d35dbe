/*
 * Turns a flat list of overview entries into lazy list rows, drawing each entry as a league header
 * or as one card that stacks the league's match rows. Only an entry flagged isLast gets rounded
 * bottom corners and a gap below it.
 */
package fortuna.feature.live.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import fortuna.core.test.TestingTagsEnum
import melnotro.bitmap.ResourceIdResolver
import melnotro.state.LiveOverviewItem
import melnotro.theme.AppTheme

/** Emits a league header or a card with the league's matches for every overview item. */
internal fun LazyListScope.liveOverviewItems(
    listItems: List<LiveOverviewItem>,
    cardHeight: Int,
    iconProvider: ResourceIdResolver,
) {
    // No key is passed to items, so rows are tracked by position in listItems.
    items(listItems) { item ->
        when (item) {
            is LiveOverviewItem.LeagueHeader -> {
                // The header icon is resolved from the item's iconKey through iconProvider
                // whenever this row composes.
                LiveLeagueHeader(
                    modifier =
                        Modifier
                            .background(AppTheme.colors.surfaceLevel2)
                            .testTag(TestingTagsEnum.LiveOverviewLeagueName.text),
                    name = item.leagueName,
                    iconResource = iconProvider.resolveResourceId(item.iconKey),
                )
            }

            is LiveOverviewItem.LeagueMatches -> {
                // For isLast, both bottom corners get an 8.dp radius and 8.dp of padding below;
                // otherwise all corners are square. Padding follows background, so the gap is also
                // painted surfaceLevel2.
                Card(
                    modifier =
                        Modifier
                            .background(AppTheme.colors.surfaceLevel2)
                            .padding(bottom = if (item.isLast) 8.dp else 0.dp)
                            .testTag(TestingTagsEnum.LiveOverviewLeagueMatches.text),
                    shape =
                        RoundedCornerShape(
                            bottomStart = if (item.isLast) 8.dp else 0.dp,
                            bottomEnd = if (item.isLast) 8.dp else 0.dp,
                        ),
                    colors = CardDefaults.cardColors(containerColor = AppTheme.colors.surfaceLevel1),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
                ) {
                    // Matches are drawn in list order, each with the shared cardHeight. An empty
                    // matches list gives an empty card.
                    item.matches.forEach { matchWithOdds ->
                        LiveOverviewMatchCardContent(
                            cardHeight = cardHeight,
                            matchWithOdds = matchWithOdds,
                        )
                    }
                }
            }

            else -> {
                // Any other item type emits nothing, leaving an empty row.
                Unit
            }
        }
    }
}
