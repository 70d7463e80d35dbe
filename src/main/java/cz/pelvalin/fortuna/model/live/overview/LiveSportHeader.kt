package cz.pelvalin.fortuna.model.live.overview

import melnotro.listitem.SportItem2

data class LiveSportHeader(
    val id: String,
    val name: String,
    val collapsed: Boolean
) : SportItem2 {

    /**
     * The cast cannot fail because this == obj already requires a LiveSportHeader.
     */
    override fun hasSameContent(obj: SportItem2): Boolean = this == obj &&
            name == (obj as LiveSportHeader).name && collapsed == obj.collapsed

    /**
     * Identity is the id alone; name and collapsed only count as content.
     */
    override fun isSameItem(obj: SportItem2): Boolean = obj is LiveSportHeader && id == obj.id
}
