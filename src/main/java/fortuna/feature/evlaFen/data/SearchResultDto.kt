/*
 * Holds one search hit as parsed by Gson, with type and eventKind read into their enums by name;
 * the other fields default to null, while indices defaults to an empty list.
 */
package fortuna.feature.evlaFen.data

import com.google.gson.annotations.SerializedName
import fortuna.feature.ticketArena.data.IndicesDto

data class SearchResultDto(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("type")
    val type: SearchTypeDto? = null,

    @SerializedName("eventKind")
    val eventKind: SearchEventKindDto? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("icon")
    val icon: String? = null,

    @SerializedName("value")
    val value: String? = null,

    @SerializedName("indices")
    val indices: List<IndicesDto> = emptyList()
)
