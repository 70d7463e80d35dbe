package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Betradar match-tracker data of a live event; only its id is read.
 */
data class BetradarMatchTrackerDataRestDtoV4x9x0(
    @SerializedName("id") val id: String? = null,
)
