/*
 * Nullable home and away red card counts, read from either key casing.
 */
package fortuna.core.offer.data.model.miniscoreboard

import com.google.gson.annotations.SerializedName

data class MiniScoreBoardRedCardsDto(
    @SerializedName("Away", alternate = ["away"]) val away: Int?,
    @SerializedName("Home", alternate = ["home"]) val home: Int?
)
