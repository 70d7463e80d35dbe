/*
 * Describes the ticket-arena part of the app configuration. Every field is nullable with a null
 * default, so callers must handle null for each one. The nested types give the placement-time
 * filter, the list of jalvedor types, which top lists the overview shows and with how many
 * entries, and the segmentation limit.
 */
package fortuna.core.config.data

import com.google.gson.annotations.SerializedName

/**
 * Ticket-arena settings of the app configuration.
 */
data class EvlaFenConfigurationDto(
    val placementFilter: PlacementFilterDto? = null,
    val shouldShowFlags: Boolean? = null,
    val overview: OverviewDto? = null,
    val jalvedorTypes: List<JalvedorTypeDto>? = null,
    val betsPerPage: Int? = null,
    val segmentation: SegmentationDto? = null,
) {
    /**
     * Sent as the placementTime query value under its wire name.
     */
    enum class PlacementFilterDto(private val value: String) {
        @SerializedName("HOUR") HOUR("HOUR"),
        @SerializedName("HOURS_12") HOURS_12("HOURS_12"),
        @SerializedName("DAY") DAY("DAY"),
        @SerializedName("WEEK") WEEK("WEEK"),
        ;

        override fun toString(): String = value
    }

    enum class JalvedorTypeDto {
        SOLO,
        AKO,
        SIMPLE,
        EXPERT,
        GROUP_COMBI,
        LEG_COMBI,
        FALC,
        LUCKY_LOSER,
        PROFI,
        GOAL_LINE,
        TOTALIZER,
        MAXI_LOTTERY,
    }

    data class OverviewDto(
        val isTopBetsVisible: Boolean? = null,
        val isTopBettorsVisible: Boolean? = null,
        val isTopWinsVisible: Boolean? = null,
        val isTopLossesVisible: Boolean? = null,
        val topBetsCount: Int? = null,
        val topBettorsCount: Int? = null,
        val topWinsCount: Int? = null,
        val topLossesCount: Int? = null,
    )

    data class SegmentationDto(
        val settlementPercMax: Int? = null,
    )
}
