/*
 * Represents a league holding its competitions; order defaults to zero and competitions may be
 * null.
 */
package cz.pelvalin.fortuna.model.prematch.response

import com.google.gson.annotations.SerializedName

/**
 * Either leagueid or leagueId is accepted as the id key.
 */
data class LeagueItem(
        @SerializedName(value = "leagueid", alternate = ["leagueId"])
        val leagueid: String? = null,
        val order: Int = 0,
        val competitions: List<CompetitionItem>? = null
)
