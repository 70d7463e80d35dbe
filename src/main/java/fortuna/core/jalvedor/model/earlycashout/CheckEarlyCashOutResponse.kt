/*
 * Holds an early cash-out check result that Gson maps from JSON: a required status and optional
 * details.
 */
package fortuna.core.jalvedor.model.earlycashout

import com.google.gson.annotations.SerializedName

data class CheckEarlyCashOutResponse(
    @SerializedName("status")
    val status: EarlyCashOutStatus,

    @SerializedName("details")
    val details: EarlyCashOutResponseDetail?,
)
