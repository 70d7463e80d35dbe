/*
 * Gson-mapped fixture record in which every field is nullable with a null default, so keys missing
 * from the JSON leave fields null. Market kind, participants and features map to their own DTOs.
 */
package fortuna.core.offer.data.model

import com.google.gson.annotations.SerializedName

data class FixtureDto(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("sportId")
    val sportId: String? = null,
    @SerializedName("categoryId")
    val categoryId: String? = null,
    @SerializedName("tournamentId")
    val tournamentId: String? = null,
    @SerializedName("kind")
    val kind: MarketKindDto? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("note")
    val note: String? = null,
    @SerializedName("order")
    val order: Int? = null,
    @SerializedName("participants")
    val participants: List<ParticipantDto>? = null,
    @SerializedName("startDatetime")
    val startDatetime: Long? = null,
    @SerializedName("zennolinId")
    val zennolinId: Long? = null,
    @SerializedName("totalMarketCount")
    val totalMarketCount: Int? = null,
    @SerializedName("features")
    val features: List<FixtureFeatureDto>? = null,
)
