package fortuna.feature.live.presentation.model

import kotlinx.collections.immutable.ImmutableList

/**
 * State of the live overview screen. The tabs stay null until the first overview is built; the
 * selected tab is kept by its title.
 */
data class LiveOverviewState(
    val title: String,
    val disclaimerText: String,
    val showMoreText: String,
    val onTabClicked: (String) -> Unit,
    val onRefresh: () -> Unit,
    val selectedTab: String? = null,
    val sportTabs: ImmutableList<Tab>? = null,
    // Tabs show their event count under the icon.
    val showItemCount: Boolean = true,
    val openLeaguesSelector: (List<String>) -> Unit = {},
) {
    sealed interface Tab {
        val title: String
        val count: Int
        val filter: FilterState?
        val events: ImmutableList<LiveSportItem>

        /** The favourite matches of all sports; it has no filter row. */
        data class Favorite(
            override val title: String,
            val competitionsCount: Int,
            val noMatchPromoText: Boolean,
            val promoText: String,
            val noMatchInfoText: String,
            override val events: ImmutableList<LiveSportItem>,
            val isInSubSection: Boolean = false,
        ) : Tab {
            override val count: Int get() = competitionsCount
            override val filter: FilterState? get() = null
        }

        data class Sport(
            override val title: String,
            override val count: Int,
            val sportType: String,
            val sportIcon: Int,
            val isExpanded: Boolean,
            override val filter: FilterState,
            val noEventsFilterText: Boolean,
            val noEventsFilterHeader: String,
            val noEventsFilterMessage: String,
            override val events: ImmutableList<LiveSportItem>,
        ) : Tab
    }
}
