package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * One live sport with its events; names are keyed by locale.
 */
data class LiveSportDataRestDtoV4x21x0(
    @SerializedName("id") val id: String? = null,
    @SerializedName("names") val names: Map<String, String>? = null,
    @SerializedName("order") val order: Int? = null,
    @SerializedName("liveEvents") val liveEvents: List<LiveEventTreeItemRestDtoV4x21x0>? = null,
)
