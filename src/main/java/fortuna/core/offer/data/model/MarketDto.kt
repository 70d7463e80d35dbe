/*
 * Describes one betting market as Gson reads it from JSON: its fixture link, type and group names,
 * numbers for display order, support group codes and its list of outcomes. The kind property takes
 * its value from the MarketKindDto enum.
 */
package fortuna.core.offer.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * property null, and callers must check each one before use.
 */
data class MarketDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("fixtureId") val fixtureId: String? = null,
    @SerializedName("marketTypeId") val marketTypeId: String? = null,
    @SerializedName("kind") val kind: MarketKindDto? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("note") val note: String? = null,
    @SerializedName("info") val info: String? = null,
    @SerializedName("marketTypeName") val marketTypeName: String? = null,
    @SerializedName("marketTypeDesc") val marketTypeDesc: String? = null,
    @SerializedName("marketGroupName") val marketGroupName: List<String>? = null,
    @SerializedName("order") val order: Long? = null,
    @SerializedName("odds1DisplayOrder") val odds1DisplayOrder: Double? = null,
    @SerializedName("supportGroup") val supportGroup: Long? = null,
    @SerializedName("supportGroupEx") val supportGroupEx: Long? = null,
    @SerializedName("syntheticGroupKey") val syntheticGroupKey: String? = null,
    @SerializedName("outcomes") val outcomes: List<OutcomeDto>? = null,
    @SerializedName("stakeSplit") val stakeSplit: Boolean? = null,
)
