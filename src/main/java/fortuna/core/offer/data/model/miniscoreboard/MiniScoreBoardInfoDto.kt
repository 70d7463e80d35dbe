/*
 * One overview row with home and away text, an order and a finished flag, each nullable when
 * absent from JSON.
 */
package fortuna.core.offer.data.model.miniscoreboard

import com.google.gson.annotations.SerializedName

data class MiniScoreBoardInfoDto(
    @SerializedName("Order", alternate = ["order"]) val order: Int?,
    @SerializedName("Home", alternate = ["home"]) val home: String?,
    @SerializedName("Away", alternate = ["away"]) val away: String?,
    @SerializedName("Finished", alternate = ["finished"]) val finished: Boolean?,
)
