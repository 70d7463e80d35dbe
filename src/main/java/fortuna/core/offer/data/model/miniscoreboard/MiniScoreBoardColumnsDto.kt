/*
 * Groups a total score and two partial scores, each read by Gson from either a capitalised or
 * lower camel case key.
 */
package fortuna.core.offer.data.model.miniscoreboard

import com.google.gson.annotations.SerializedName

data class MiniScoreBoardColumnsDto(
    @SerializedName("TotalScore", alternate = ["totalScore"]) val totalScore: MiniScoreBoardScoreDto?,
    @SerializedName("PartialScoreL1", alternate = ["partialScoreL1"]) val partialScoreL1: MiniScoreBoardScoreDto?,
    @SerializedName("PartialScoreL2", alternate = ["partialScoreL2"]) val partialScoreL2: MiniScoreBoardScoreDto?
)
