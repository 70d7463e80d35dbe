/*
 * A sport header row in the live list, identified by its id.
 */
package cz.pelvalin.fortuna.model.live.overview

import melnotro.listitem.SportListItem

data class LiveSportHeader(
    val id: String,
    val name: String,
    val collapsed: Boolean
) : SportListItem {

    /**
     * The && stops after data-class equality fails, so the cast only runs when obj is a
     * LiveSportHeader.
     */
    override fun hasSameContent(obj: SportListItem): Boolean = this == obj &&
            name == (obj as LiveSportHeader).name && collapsed == obj.collapsed

    override fun isSameItem(obj: SportListItem): Boolean = obj is LiveSportHeader && id == obj.id
}
