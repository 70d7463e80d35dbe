package cz.pelvalin.fortuna.viewmodel

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import melnotro.live.LiveMatchState

/**
 * State of the home page's top live events: a title, the selected tab, and the sections (an
 * optional favourites section first, then one section per sport), each listing its competitions
 * with their live matches.
 */
data class LiveEventState(
    val title: String,
    val tab: TabItem,
    val sections: ImmutableList<Section> = persistentListOf(),
    val favoriteTabState: FavouriteTabState = FavouriteTabState.SAME,
) {
    /** The selected tab by index; index 0 is the favourites tab. */
    data class TabItem(val index: Int)

    /**
     * How the favourites tab changed: MINUS when it is shown without favourites, PLUS when it is
     * hidden while favourites exist, SAME otherwise.
     */
    enum class FavouriteTabState {
        MINUS_FAVOURITE_TAB,
        PLUS_FAVOURITE_TAB,
        SAME,
    }

    /**
     * One competition of a sport with its live matches; id joins the sport id and the first
     * event id.
     */
    data class Competition(
        val id: String,
        val sportId: String,
        val name: String,
        val events: ImmutableList<LiveMatchState>,
    )

    sealed class Section {
        abstract val name: String
        abstract val leagues: ImmutableList<Competition>
        abstract val actions: Actions

        /** Texts and click of the "see all" row under a section. */
        data class Actions(
            val seeAllText: String,
            val seeAllSportText: String,
            val eventsText: String,
            val onSeeAllClick: () -> Unit,
        )

        data class Favourite(
            override val name: String,
            override val leagues: ImmutableList<Competition>,
            override val actions: Actions,
            val isEmpty: Boolean,
            val favoriteProfileText: String,
            val emptyFavoriteText: String,
        ) : Section()

        /** The section of one sport: path is its sport type, sport its icon resource. */
        data class League(
            override val name: String,
            override val leagues: ImmutableList<Competition>,
            override val actions: Actions,
            val path: String?,
            val sport: Int,
            val isExpanded: Boolean,
        ) : Section()
    }

    companion object {
        private const val FAVOURITE_TAB_INDEX = 0

        fun isFavouriteTab(tab: TabItem): Boolean = tab.index == FAVOURITE_TAB_INDEX
    }
}
