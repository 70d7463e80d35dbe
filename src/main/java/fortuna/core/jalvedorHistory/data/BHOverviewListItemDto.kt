/*
 * Holds the shape of one entry in an overview list as parsed from JSON by Gson, with each property
 * bound to its JSON key through SerializedName. The item carries totals, amounts and leg
 * percentages inline, plus a single nested LegDto for its first leg; legsCount reports how many
 * legs there are without listing them.
 */
package fortuna.core.jalvedorHistory.data

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Gson fills these fields by reflection rather than through the constructor, so Kotlin non-null
 * types are not checked while parsing, and a key missing from the JSON can leave a non-null
 * property null at runtime.
 */
data class BHOverviewListItemDto(
    @SerializedName("champ")
    val champ: Boolean,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("earlyCashOutSellingPrice")
    val earlyCashOutSellingPrice: Double?,
    @SerializedName("earlyCashOutSellingStatus")
    val earlyCashOutSellingStatus: Int?,
    @SerializedName("firstLeg")
    val firstLeg: LegDto,
    @SerializedName("id")
    val id: String,
    @SerializedName("legsCount")
    val legsCount: Int,
    @SerializedName("losingLegPercentage")
    val losingLegPercentage: Double,
    @SerializedName("lotteryInfo")
    val lotteryInfo: LotteryInfoDto?,
    @SerializedName("number")
    val number: String,
    @SerializedName("numberHashed")
    val numberHashed: String,
    @SerializedName("oddsTotal")
    val oddsTotal: Double,
    @SerializedName("payin")
    val payin: Double,
    @SerializedName("placementTime")
    val placementTime: DateTime?,
    @SerializedName("potentialWinning")
    val potentialWinning: Double,
    @SerializedName("result")
    val result: JalvedorHistoryResultDto,
    @SerializedName("stake")
    val stake: Double,
    @SerializedName("type")
    val type: JalvedorTypeDto,
    @SerializedName("unknownLegPercentage")
    val unknownLegPercentage: Double,
    @SerializedName("winningLegPercentage")
    val winningLegPercentage: Double,
    @SerializedName("tags")
    val tags: List<String>?,
) {
    /**
     * Every leg property is nullable and has no default, so a leg object with any subset of keys
     * still parses, and readers must null-check each field.
     */
    data class LegDto(
        @SerializedName("eventId")
        val eventId: String?,
        @SerializedName("fixtureName")
        val fixtureName: String?,
        @SerializedName("marketId")
        val marketId: String?,
        @SerializedName("marketName")
        val marketName: String?,
        @SerializedName("result")
        val result: LegResultDto?,
        @SerializedName("selectionId")
        val selectionId: String?,
        @SerializedName("selectionName")
        val selectionName: String?,
        @SerializedName("selectionOdd")
        val selectionOdd: Double?,
        @SerializedName("sportName")
        val sportName: String?,
        @SerializedName("tournamentName")
        val tournamentName: String?,
        @SerializedName("type")
        val type: LegTypeDto?,
    )
}
