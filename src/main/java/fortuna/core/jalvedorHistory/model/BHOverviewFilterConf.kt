package fortuna.core.jalvedorHistory.model

import com.google.gson.annotations.SerializedName

/**
 * Class to hold available filters from server
 *
 * @property filters available filter
 * @property filterDaysRangeCount number of days default selected
 * @property featureToggle BH filters toggled
 */
data class BHOverviewFilterConf(
    val filters: Map<String, Filter>,
    val filterDaysRangeCount: Int? = null,
    val featureToggle: List<String>? = null
) {
    /**
     * The `const` values are compile-time constants, so they can be used in annotations and `when`
     * branches. Any code comparing against them must use exactly these strings.
     */
    companion object {
        const val DEFAULT_FILTER_TYPE = "SPORT"

        // Lotteries BH
        const val SB_LOTTERIES = "SB_LOTTERIES"
    }

    /**
     * A class to receive from server information about available filters
     */
    data class Filter(
        @SerializedName("category")
        val category: List<String>,
        @SerializedName("status")
        val status: List<String>,
        @SerializedName("type")
        val type: List<String>,
    )
}
