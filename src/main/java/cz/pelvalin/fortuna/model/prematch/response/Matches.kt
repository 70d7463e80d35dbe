package cz.pelvalin.fortuna.model.prematch.response

import com.google.gson.annotations.SerializedName
import fortuna.feature.prematch.model.matches.CompMatchesItem

/** Matches of a league, grouped by competition. */
data class Matches(
    @SerializedName(value = "leagueid", alternate = ["leagueId"])
    val leagueid: String? = null,
    val competitions: List<CompMatchesItem>? = null
)
