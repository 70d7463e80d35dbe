/*
 * Draws the parts of the live overview screen: the sport tab strip, a sport page's filter header,
 * the disclaimer and the empty-state banner, the leagues bottom sheet, and a match row. The tab
 * strip and the match row only forward their arguments to Tabs and MatchCardContent. The leagues
 * sheet reads its state from a LeaguesFilterViewModel created for one sport id. Its confirm button
 * calls the state's confirm action first and then onDismiss, so the sheet closes only after
 * confirming.
 */
package fortuna.feature.live.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import fortuna.feature.live.presentation.LeaguesFilterViewModel
import fortuna.feature.live.presentation.model.FilterState
import fortuna.feature.live.presentation.model.LiveOverviewState
import fortuna.feature.live.presentation.model.LiveSportItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import melnotro.bitmap.ResourceIdResolver
import melnotro.illustration.BannerIllustration
import melnotro.livecarousel.R
import melnotro.theme.FortunaTheme
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/** The live overview's sport tab strip; onTabSelected gets the tapped tab's title. */
@Composable
internal fun LiveOverviewTabs(
    modifier: Modifier,
    showWithSize: Boolean,
    tabs: ImmutableList<LiveOverviewState.Tab>,
    pagerState: PagerState,
    iconProvider: ResourceIdResolver,
    onTabSelected: (String) -> Unit,
) = Tabs(modifier, showWithSize, tabs, pagerState, iconProvider, onTabSelected)

/** The sticky filter row of a sport page; favourites (no filter) have none. */
@Composable
internal fun LeaguesHeader(
    leagues: FilterState?,
    onLeaguesClick: (ImmutableList<*>) -> Unit,
) {
    // A null filter means the favourites tab, which draws no header. Filters reports the tapped
    // leagues as a plain list, which is turned into an ImmutableList for the caller.
    if (leagues != null) {
        Filters(state = leagues, onLeaguesClick = { onLeaguesClick(it.toImmutableList()) })
    }
}

/** The disclaimer under a page's events: an optional title over the text. */
@Composable
internal fun Disclaimer(
    modifier: Modifier,
    title: String?,
    text: String,
) {
    Column(modifier = modifier) {
        // With no title only the padded text is drawn.
        if (title != null) {
            SectionHeader(text = title)
        }
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = text,
            color = FortunaTheme.colors.fontsAndIconsColor,
            style = FortunaTheme.typography.primaryParagraph,
        )
    }
}

/** The banner a tab shows instead of its events: illustration, title and text, centred. */
@Composable
internal fun StateBanner(
    modifier: Modifier,
    illustration: BannerIllustration,
    title: String,
    text: String,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            modifier = Modifier.size(96.dp),
            painter = painterResource(
                id = when (illustration) {
                    // The when covers both banner illustrations, so a new enum value will not
                    // compile until it gets a drawable here.
                    BannerIllustration.ALL -> R.drawable.ic_live_featured
                    BannerIllustration.SPORT -> R.drawable.ic_live_empty
                },
            ),
            contentDescription = title,
        )
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = title,
            style = FortunaTheme.typography.mediumHeader,
            textAlign = TextAlign.Center,
            color = FortunaTheme.colors.fontsAndIconsColor,
        )
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = text,
            style = FortunaTheme.typography.primaryParagraph,
            textAlign = TextAlign.Center,
            color = FortunaTheme.colors.fontsAndIconsColor,
        )
    }
}

/**
 * The leagues filter of one sport, shown in the bottom sheet: the leagues to tick, clear all, and
 * confirm, which saves the selection and closes the sheet.
 */
internal object LeaguesFilterScreen {
    @Composable
    fun Content(sportId: String, onDismiss: () -> Unit) {
        // The view model is keyed by sport id, so each sport keeps its own instance and selection
        // rather than reusing another sport's. The id also reaches its constructor through
        // parametersOf.
        val viewModel = koinViewModel<LeaguesFilterViewModel>(key = sportId) { parametersOf(sportId) }
        val state by viewModel.state.collectAsState()
        // The state is null until the view model has built it, and the sheet draws nothing until
        // then.
        val filter = state ?: return
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = filter.title,
                    style = FortunaTheme.typography.mediumHeader,
                    color = FortunaTheme.colors.fontsAndIconsColor,
                )
                // Clearing goes straight to the state's callback; the checkboxes change only when
                // the view model emits new state.
                TextButton(onClick = filter.clearAll) {
                    Text(text = filter.clearLabel, color = FortunaTheme.colors.secondary)
                }
            }
            filter.leagues.forEach { league ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable(onClick = league.onClick),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Checkbox(checked = league.selected, onCheckedChange = { league.onClick() })
                    Text(text = league.name, color = FortunaTheme.colors.fontsAndIconsColor)
                }
            }
            // Confirm runs before onDismiss. If the order were reversed, the sheet would close
            // before the selection is confirmed.
            TextButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    filter.confirmButton.onClick()
                    onDismiss()
                },
            ) {
                // The confirm label comes from the state, like the title and the clear label
                // above.
                Text(text = filter.confirmButton.title, color = FortunaTheme.colors.secondary)
            }
        }
    }
}

/** One match row of a league card in the live overview list, drawn cardHeight dp tall at least. */
@Composable
internal fun ColumnScope.LiveOverviewMatchCardContent(
    cardHeight: Int,
    matchWithOdds: LiveSportItem.Match,
) = MatchCardContent(cardHeight, matchWithOdds)(this)
