/*
 * Top-level mini scoreboard payload linking a fixture id to nested score columns, red card counts
 * and an overview, each mapped to its own DTO.
 */
package fortuna.core.offer.data.model.miniscoreboard

import com.google.gson.annotations.SerializedName

/**
 * Gson reads either key casing but writes the capitalised one.
 */
data class MiniScoreBoardDto(
    @SerializedName("FixtureId", alternate = ["fixtureId"]) val fixtureId: String?,
    @SerializedName("Type", alternate = ["type"]) val type: String?,
    @SerializedName("Columns", alternate = ["columns"]) val columns: MiniScoreBoardColumnsDto?,
    @SerializedName("RedCards", alternate = ["redCards"]) val redCards: MiniScoreBoardRedCardsDto?,
    @SerializedName("Mode", alternate = ["mode"]) val mode: String?,
    @SerializedName("Overview", alternate = ["overview"]) val overview: MiniScoreBoardOverviewDto?,
    @SerializedName("ScheduledStartTime", alternate = ["scheduledStartTime"]) val scheduledStartTime: Long?,
)
