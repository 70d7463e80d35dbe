/*
 * Gson reads the JSON field totalDepositCount into depositCount, leaving it null when absent.
 */
package fortuna.feature.home.model

import com.google.gson.annotations.SerializedName

data class PlayerStatisticsResponse(
    @SerializedName("totalDepositCount")
    val depositCount: Int?
)
