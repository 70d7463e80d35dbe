/*
 * Holds one favourite entry with optional id, sport id, league id and name, plus a count
 * defaulting to zero.
 */
package cz.pelvalin.fortuna.model.prematch.response

import fortuna.core.ticket.data.PrematchSport

data class FavouriteItem(
        val id: String? = null,
        val sportId: String? = null,
        val leagueId: String? = null,
        @get:PrematchSport val ikonaApp: String? = null,
        val name: String? = null,
        val count: Int = 0
)
