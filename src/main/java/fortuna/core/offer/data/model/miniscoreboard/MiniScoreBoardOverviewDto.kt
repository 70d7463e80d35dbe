/*
 * Pairs game time text with info rows; a missing list is null, not empty.
 */
package fortuna.core.offer.data.model.miniscoreboard

import com.google.gson.annotations.SerializedName

data class MiniScoreBoardOverviewDto(
    @SerializedName("GameTime", alternate = ["gameTime"]) val gameTime: String?,
    @SerializedName("Info", alternate = ["info"]) val info: List<MiniScoreBoardInfoDto>?,
)
