/*
 * Gson-mapped pair of bonus amount and percentage, each null when absent from JSON.
 */
package fortuna.core.jalvedorHistory.data

import com.google.gson.annotations.SerializedName

data class JalvedorDetailBonusesSummaryDto(
    @SerializedName("bonusAmount")
    val bonusAmount: Double?,

    @SerializedName("bonusPercentage")
    val bonusPercentage: Double?,
)
