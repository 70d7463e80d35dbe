/*
 * Holds one user search hit as parsed by Gson; every field, including the highlightIndexes list,
 * is nullable and defaults to null.
 */
package fortuna.feature.evlaFen.data

import com.google.gson.annotations.SerializedName

data class SearchUserResultDto(
    @SerializedName("username")
    val username: String? = null,

    @SerializedName("country")
    val country: String? = null,

    @SerializedName("brand")
    val brand: String? = null,

    @SerializedName("highlightIndexes")
    val highlightIndexes: List<Int>? = null,

    @SerializedName("jalvedorCount")
    val jalvedorCount: Int? = null,

    @SerializedName("userIps")
    val userIps: Int? = null
)
