package cz.pelvalin.fortuna.model.prematch

import melnotro.listitem.SportListItem

/**
 * List item of a prematch match detail that links to the same match in live: liveId is the live
 * event's id, ikonaId the match's ikona app id. Added only when the match has both ids.
 */
data class NavigateToLive(val liveId: String, val ikonaId: String) : SportListItem {
    override fun isSameItem(obj: SportListItem): Boolean = obj == this
    override fun hasSameContent(obj: SportListItem): Boolean = obj == this
}
