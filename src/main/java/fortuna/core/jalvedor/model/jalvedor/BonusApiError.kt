/*
 * Gson model of an error body: a timestamp and description kept as raw strings, plus a list of
 * per-item error details.
 */
package fortuna.core.jalvedor.model.jalvedor

import com.google.gson.annotations.SerializedName

data class BonusApiError(
    @SerializedName("timestamp") val timestamp: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("items") val items: List<BonusErrorDetails>? = emptyList(),
)
