/*
 * Home and away scores kept as strings, so numeric use needs parsing first.
 */
package fortuna.core.offer.data.model.miniscoreboard

import com.google.gson.annotations.SerializedName

data class MiniScoreBoardScoreDto(
    @SerializedName("Away", alternate = ["away"]) val away: String?,
    @SerializedName("Home", alternate = ["home"]) val home: String?
)
