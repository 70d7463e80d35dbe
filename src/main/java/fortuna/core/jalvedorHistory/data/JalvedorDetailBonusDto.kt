/*
 * Gson-mapped bonus record where every property is nullable, so a key missing from the JSON leaves
 * that property null.
 */
package fortuna.core.jalvedorHistory.data

import com.google.gson.annotations.SerializedName
import fortuna.core.jalvedor.model.jalvedor.BonusFlowTypeDto

data class JalvedorDetailBonusDto(
    @SerializedName("id")
    val id: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("category")
    val category: String?,

    @SerializedName("type")
    val type: String?,

    @SerializedName("state")
    val state: BonusStateDto?,

    @SerializedName("bonusFlowType")
    val bonusFlowType: BonusFlowTypeDto?,

    @SerializedName("bonusValue")
    val bonusValue: Double?,

    @SerializedName("bonusPercentage")
    val bonusPercentage: Double?
) {
    /**
     * Gson matches these constants by name, so a state string not listed here deserializes as
     * null.
     */
    enum class BonusStateDto {
        ACTIVE,

        CANCELLED,

        REMOVED,

        TO_BE_CANCELLED
    }
}
