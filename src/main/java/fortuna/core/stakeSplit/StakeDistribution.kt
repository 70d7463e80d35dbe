/*
 * Gson-mapped stake and percentage for one selection; each field defaults to null when absent.
 */
package fortuna.core.stakeSplit

import com.google.gson.annotations.SerializedName

data class StakeDistribution(
    @SerializedName("selectionId") val selectionId: String? = null,
    @SerializedName("stake") val stake: Double? = null,
    @SerializedName("percentage") val percentage: Double? = null,
)
