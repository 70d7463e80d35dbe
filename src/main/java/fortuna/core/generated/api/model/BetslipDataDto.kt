package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * The top won or lost betslips; the list is not paged.
 */
data class BetslipDataDto(
    @SerializedName("results") val results: List<BetslipDTO>? = null,
)
