/*
 * One error entry, a message plus string parameters, nested in BonusApiError and
 * BonusManagementResponse.
 */
package fortuna.core.jalvedor.model.jalvedor

import com.google.gson.annotations.SerializedName

data class BonusErrorDetails(
    @SerializedName("message") val message: String? = null,
    @SerializedName("params") val params: List<String>? = null,
)
