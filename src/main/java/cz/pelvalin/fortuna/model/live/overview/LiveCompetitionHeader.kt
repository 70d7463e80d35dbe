/*
 * List item for a competition heading, built only through two factories: a named competition
 * header or an unnamed favorites header. The title comes from the name, or for favorites from the
 * injected Localiser.
 */
package cz.pelvalin.fortuna.model.live.overview

import fortuna.core.localisation.domain.StringKey
import melnotro.listitem.SportListItem
import app.dispatch.Localiser
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LiveCompetitionHeader private constructor(val name: String?,
                                                val favorite: Boolean) : SportListItem, KoinComponent {

    private val string: Localiser by inject()

    companion object {

        fun createCompetition(name: String?): LiveCompetitionHeader {
            return LiveCompetitionHeader(name, false)
        }

        fun createFavorite(): LiveCompetitionHeader {
            return LiveCompetitionHeader(null, true)
        }
    }

    /**
     * A null name passed to createCompetition makes the !! throw here.
     */
    fun getCompetitionName(): String {
        return when (favorite) {
            false -> name!!
            else -> string.translate(StringKey.LIVE_TAB_FAVORITE)
        }
    }

    /**
     * Name and favorite flag are the only compared state, so same item and same content mean the
     * same thing.
     */
    override fun hasSameContent(obj: SportListItem): Boolean {
        return this.isSameItem(obj)
    }

    override fun isSameItem(obj: SportListItem): Boolean {
        return if (obj is LiveCompetitionHeader) {
            this.favorite == obj.favorite && this.name == obj.name

        } else {
            false
        }
    }
}
