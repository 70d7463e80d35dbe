/*
 * Gson wrapper for the stakeDistributions list, which stays null when missing.
 */
package fortuna.core.stakeSplit

import com.google.gson.annotations.SerializedName

data class StakeDistributionEntriesResponse(
    @SerializedName("stakeDistributions") val stakeDistributions: List<StakeDistribution>? = null,
)
