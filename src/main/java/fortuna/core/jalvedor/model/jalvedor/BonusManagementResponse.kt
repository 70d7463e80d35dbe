/*
 * Result of a bonus management call: the new id, an outcome status and optional validation error
 * details.
 */
package fortuna.core.jalvedor.model.jalvedor

import com.google.gson.annotations.SerializedName

data class BonusManagementResponse(
    @SerializedName("newId") val newId: String,
    @SerializedName("status") val status: BonusManagementStatus,
    @SerializedName("validationErrors") val validationErrors: BonusErrorDetails? = null,
)
