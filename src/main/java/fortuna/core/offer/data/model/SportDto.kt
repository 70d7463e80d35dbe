/*
 * Holds one sport record parsed by Gson from JSON; every property is nullable and defaults to
 * null, so absent keys simply stay null.
 */
package fortuna.core.offer.data.model

import com.google.gson.annotations.SerializedName

data class SportDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("seoName") val seoName: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("order") val order: Int? = null,
    @SerializedName("fixturesCount") val fixturesCount: Long? = null,
    @SerializedName("filters") val filters: List<String>? = null,
)
