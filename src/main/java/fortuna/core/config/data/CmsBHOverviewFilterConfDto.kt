/*
 * Gson maps this JSON filter configuration: string-keyed Filter entries plus an optional day-range
 * count and feature toggle list.
 */
package fortuna.core.config.data

import com.google.gson.annotations.SerializedName

data class CmsBHOverviewFilterConfDto(
    @SerializedName("filters") val filters: Map<String, Filter>,
    @SerializedName("filterDaysRangeCount") val filterDaysRangeCount: Int? = null,
    @SerializedName("featureToggle") val featureToggle: List<String>? = null
) {
    /**
     * Every Filter list is non-nullable and has no default.
     */
    data class Filter(
        @SerializedName("category") val category: List<String>,
        @SerializedName("status") val status: List<String>,
        @SerializedName("type") val type: List<String>
    )
}
