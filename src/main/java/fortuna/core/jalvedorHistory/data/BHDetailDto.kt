/*
 * Holds the bet-history detail of one ticket as Gson reads it from JSON. Each property takes the
 * JSON key named in its SerializedName, so a Kotlin property can be renamed freely, but the
 * annotation string must match the key the server sends. The nested types are filled in the same
 * pass: stake lines go into stakes, roster combinations and roster errors into their own lists,
 * and the product string into JalvedorProductDto. Nothing here computes or checks values; the
 * class only carries what the server sent. Kotlin code that builds one directly must pass every
 * property up to rosterErrors, since only the properties from salesChannel on have defaults.
 */
package fortuna.core.jalvedorHistory.data

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * One ticket of the bet history as the jalvedor-history detail call returns it (read by Gson). Every field but the
 * ids may be missing; the roster lists give the potential winnings of combination tickets.
 */
data class BHDetailDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("number")
    val number: String,
    @SerializedName("token")
    val token: String?,
    @SerializedName("shortCode")
    val shortCode: String?,
    @SerializedName("customerUsername")
    val customerUsername: String?,
    @SerializedName("viewedByOwner")
    val viewedByOwner: Boolean?,
    @SerializedName("product")
    val product: JalvedorProductDto?,
    @SerializedName("type")
    val type: JalvedorTypeDto?,
    @SerializedName("result")
    val result: JalvedorHistoryResultDto?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("placementDetailsPaid")
    val placementDetailsPaid: Double?,
    @SerializedName("potentialWinning")
    val potentialWinning: Double?,
    @SerializedName("earlyCashOutSellingPrice")
    val earlyCashOutSellingPrice: Double?,
    @SerializedName("earlyCashOutSellingStatus")
    val earlyCashOutSellingStatus: Int?,
    @SerializedName("tags")
    val tags: List<String>?,
    @SerializedName("legs")
    val legs: List<JalvedorDetailLegDto>?,
    @SerializedName("groups")
    val groups: List<JalvedorDetailGroupDto>?,
    @SerializedName("bonuses")
    val bonuses: List<JalvedorDetailBonusDto>?,
    @SerializedName("stakes")
    val stakes: List<JalvedorDetailStakeDto>?,
    @SerializedName("stakesLineTotalElements")
    val stakesLineTotalElements: Int?,
    @SerializedName("rosterCombinations")
    val rosterCombinations: List<JalvedorDetailRosterCombinationDto>?,
    @SerializedName("rosterErrors")
    val rosterErrors: List<JalvedorDetailRosterErrorDto>?,
    @SerializedName("salesChannel")
    val salesChannel: SalesChannelDto? = null,
    @SerializedName("placementDetailsTime")
    val placementDetailsTime: DateTime? = null,
    @SerializedName("timeSettled")
    val timeSettled: DateTime? = null,
    @SerializedName("payoutDetailsTime")
    val payoutDetailsTime: DateTime? = null,
    @SerializedName("oddsTotal")
    val oddsTotal: Double? = null,
    @SerializedName("placementDetailsLoyaltyPoints")
    val placementDetailsLoyaltyPoints: Double? = null,
    @SerializedName("placementDetailsPointsPaid")
    val placementDetailsPointsPaid: Double? = null,
    @SerializedName("placementDetailsHandlingFeeAmount")
    val placementDetailsHandlingFeeAmount: Double? = null,
    @SerializedName("placementDetailsHandlingFeeFeeRate")
    val placementDetailsHandlingFeeFeeRate: Double? = null,
    @SerializedName("payingTaxCoefficient")
    val payingTaxCoefficient: Double? = null,
    @SerializedName("stakeStakeTotal")
    val stakeStakeTotal: Double? = null,
    @SerializedName("bonusesSummary")
    val bonusesSummary: JalvedorDetailBonusesSummaryDto? = null,
    @SerializedName("payoutDetailsGrossWinning")
    val payoutDetailsGrossWinning: Double? = null,
    @SerializedName("taxAmount")
    val taxAmount: Double? = null,
    @SerializedName("potentialWinningAlt")
    val potentialWinningAlt: Double? = null,
) {
    /** Which offer the ticket was placed in. */
    enum class JalvedorProductDto {
        /**
         * None of these constants carries a SerializedName, so Gson matches the product string
         * against the constant name itself, and renaming a constant changes which wire value it
         * accepts.
         */
        SPORTSBOOK_PREMATCH,
        /**
         * If a product string matches no constant, Gson leaves product null instead of failing the
         * whole ticket, so readers of product must handle null.
         */
        SPORTSBOOK_LIVE,
        /**
         * These three constants are the only products this class can hold, so a new product from
         * the server needs a constant here before it can be read.
         */
        SPORTSBOOK_COMBINED,
    }

    /** One line of a system ticket: how many of its elements are picked, and the stake per combination. */
    data class JalvedorDetailStakeDto(
        @SerializedName("lineSelectedElements")
        val lineSelectedElements: Int?,
        @SerializedName("lineNumberOfCombinations")
        val lineNumberOfCombinations: Int?,
        @SerializedName("stakePerCombination")
        val stakePerCombination: Double?,
    )

    /** The winning of a combination when all its legs win. */
    data class JalvedorDetailRosterCombinationDto(
        @SerializedName("name")
        val name: String?,
        @SerializedName("accumulatedWinning")
        val accumulatedWinning: Double?,
    )

    /** The winning range of a combination ticket with a given number of lost legs. */
    data class JalvedorDetailRosterErrorDto(
        @SerializedName("numOfErrors")
        val numOfErrors: Int?,
        @SerializedName("numOfHits")
        val numOfHits: Int?,
        @SerializedName("winningFrom")
        val winningFrom: Double?,
        @SerializedName("winningTo")
        val winningTo: Double?,
    )
}
