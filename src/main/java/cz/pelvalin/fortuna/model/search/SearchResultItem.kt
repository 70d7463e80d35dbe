package cz.pelvalin.fortuna.model.search

import melnotro.icons.SportIconProvider

/**
 * Individual search result row
 *
 * All fields pre-extracted -- no labda/callbacky.
 * Scroll ID: the deeplink URL.
 */
data class SearchResultItem(
    val iconResource: Int,
    val title: String,
    val subtitle: String? = null,
    val deeplink: String,
    val isLive: Boolean,
    val sportId: String? = null
) : SearchListItem() {
    /**
     * Results that share a deeplink get the same id.
     */
    override val id: String get() = deeplink

    companion object {
        /** Factory from LiveSearchResult for events (isEvent=true) or competitions (isEvent=false) */
        fun from(result: LiveSearchResult, isEvent: Boolean): SearchResultItem {
            // The elvis binds only to the else branch, so an event title is compositeEventName as
            // is, and a competition with a null competitionName gets an empty title.
            return SearchResultItem(
                iconResource = SportIconProvider.iconForSport(result.ikonaApp),
                title = if (isEvent) result.compositeEventName else result.competitionName ?: "",
                subtitle = if (isEvent) result.competitionName else null,
                deeplink = result.createDeeplink(isEvent),
                isLive = true,
                sportId = result.ikonaApp
            )
        }

        /** Factory from PrematchSearchResult for events (isEvent=true) or competitions (isEvent=false) */
        fun from(result: PrematchSearchResult, isEvent: Boolean): SearchResultItem {
            // Same as the live factory, except isLive is always false here. sportId keeps the raw
            // ikonaApp that also picks the icon.
            return SearchResultItem(
                iconResource = SportIconProvider.iconForSport(result.ikonaApp),
                title = if (isEvent) result.compositeEventName else result.competitionName ?: "",
                subtitle = if (isEvent) result.competitionName else null,
                deeplink = result.createDeeplink(isEvent),
                isLive = false,
                sportId = result.ikonaApp
            )
        }
    }
}
