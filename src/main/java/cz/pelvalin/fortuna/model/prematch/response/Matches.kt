package cz.pelvalin.fortuna.model.prematch.response

import com.google.gson.annotations.SerializedName
import fortuna.core.odds.data.MatchDetailModel

/** Matches of a league, grouped by competition. */
data class Matches(
    @SerializedName(value = "leagueid", alternate = ["leagueId"])
    val leagueid: String? = null,
    val competitions: List<CompetitionMatches>? = null
) {
    data class CompetitionMatches(
        @SerializedName(value = "competitionid", alternate = ["competitionId"])
        val competitionid: String? = null,
        val matches: List<MatchDetailModel>? = null
    )
}
