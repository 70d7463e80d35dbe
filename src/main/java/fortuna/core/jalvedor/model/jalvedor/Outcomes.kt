/*
 * Holds one outcome with an optional type, multiplier and description, each mapped by Gson from
 * the JSON key of the same name.
 */
package fortuna.core.jalvedor.model.jalvedor

import com.google.gson.annotations.SerializedName

data class Outcomes(
    @SerializedName("outcomeType")
    val outcomeType: OutcomeType? = null,
    @SerializedName("multiplier")
    val multiplier: Double? = null,
    @SerializedName("description")
    val description: String? = null
)
