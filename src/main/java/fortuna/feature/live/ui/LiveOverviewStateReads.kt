package fortuna.feature.live.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import fortuna.feature.live.presentation.model.FilterState
import fortuna.feature.live.presentation.model.LiveOverviewState
import kotlinx.collections.immutable.ImmutableList

/**
 * The live overview pieces (pager pages, collapsing content, sticky header, banner) read the
 * container's collected state through its delegate and a few older names of the state's fields;
 * these map them onto LiveOverviewState.
 */
internal fun liveOverviewState(stateDelegate: State<LiveOverviewState>): LiveOverviewState = stateDelegate.value

internal val LiveOverviewState.tabs: ImmutableList<LiveOverviewState.Tab>?
    get() = sportTabs

/** Called with the tab's title when a tab is tapped. */
internal val LiveOverviewState.tabsHeaderConfig: (String) -> Unit
    get() = onTabClicked

/** The section header of the collapsing top list shows the screen title. */
internal val LiveOverviewState.sections: String
    get() = title

internal val LiveOverviewState.claimerText: String?
    get() = disclaimerText

/** The disclaimer title is a fixed string, as in SportPage's caller. */
internal val LiveOverviewState.disclaimerTitle: String
    @Composable get() = stringResource(id = cz.pelvalin.fortuna.cz.R.string.mp_main_disclaimer_title)

/**
 * A tab shows a banner instead of its events when it has nothing to list: no favourite matches
 * (promo) or a sport filter with no results.
 */
internal val LiveOverviewState.Tab.hasBanner: Boolean
    get() = when (this) {
        is LiveOverviewState.Tab.Favorite -> noMatchPromoText
        is LiveOverviewState.Tab.Sport -> noEventsFilterText
    }

internal val LiveOverviewState.Tab.bannerTitle: String
    get() = when (this) {
        is LiveOverviewState.Tab.Favorite -> promoText
        is LiveOverviewState.Tab.Sport -> noEventsFilterHeader
    }

internal val LiveOverviewState.Tab.bannerText: String
    get() = when (this) {
        is LiveOverviewState.Tab.Favorite -> noMatchInfoText
        is LiveOverviewState.Tab.Sport -> noEventsFilterMessage
    }

internal val LiveOverviewState.Tab.contentItems
    get() = events

/** The leagues header is drawn from the tab's filter row (none for favourites). */
internal val LiveOverviewState.Tab.leagues: FilterState?
    get() = filter
