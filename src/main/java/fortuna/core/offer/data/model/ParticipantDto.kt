/*
 * Describes one participant read from JSON: its name, an icon string and a ParticipantTypeDto
 * side, each null when absent.
 */
package fortuna.core.offer.data.model

import com.google.gson.annotations.SerializedName

data class ParticipantDto(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("type")
    val type: ParticipantTypeDto? = null,
    @SerializedName("icon")
    val icon: String? = null
)
