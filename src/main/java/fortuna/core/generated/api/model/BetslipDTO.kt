/*
 * Models one entry of the top won or lost betslip lists as Gson reads it. Each property is bound
 * to its JSON key by @SerializedName and is nullable with a null default, so an absent key leaves
 * null. Amounts are BigDecimal so decimal values stay exact. The nested enums map the fixed
 * strings of country, type and result, and each leg carries only its id and category name.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * One betslip of the top won or lost lists.
 */
data class BetslipDTO(
    @SerializedName("jalvedorNumber") val jalvedorNumber: String? = null,
    @SerializedName("hashcode") val hashcode: String? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("country") val country: Country? = null,
    @SerializedName("inspirationCount") val inspirationCount: Int? = null,
    @SerializedName("legCount") val legCount: Int? = null,
    @SerializedName("jalvedorType") val jalvedorType: JalvedorType? = null,
    @SerializedName("jalvedorResult") val jalvedorResult: JalvedorResult? = null,
    @SerializedName("stakeTotal") val stakeTotal: BigDecimal? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("oddsTotal") val oddsTotal: BigDecimal? = null,
    @SerializedName("winning") val winning: BigDecimal? = null,
    @SerializedName("legs") val legs: List<Leg>? = null,
) {
    data class Leg(
        @SerializedName("legId") val legId: Long? = null,
        @SerializedName("categoryName") val categoryName: String? = null,
    )

    enum class Country(val value: String) {
        @SerializedName("CZ") CZ("CZ"),
        @SerializedName("SK") SK("SK"),
        @SerializedName("PL") PL("PL"),
        @SerializedName("RO") RO("RO"),
        @SerializedName("HR") HR("HR"),
    }

    enum class JalvedorType(val value: String) {
        /**
         * Unlike the configuration's JalvedorTypeDto, this list has no SIMPLE constant, so that
         * string would read as null here.
         */
        @SerializedName("SOLO") SOLO("SOLO"),
        @SerializedName("AKO") AKO("AKO"),
        @SerializedName("EXPERT") EXPERT("EXPERT"),
        @SerializedName("GROUP_COMBI") GROUP_COMBI("GROUP_COMBI"),
        @SerializedName("LEG_COMBI") LEG_COMBI("LEG_COMBI"),
        @SerializedName("FALC") FALC("FALC"),
        @SerializedName("LUCKY_LOSER") LUCKY_LOSER("LUCKY_LOSER"),
        @SerializedName("PROFI") PROFI("PROFI"),
        @SerializedName("GOAL_LINE") GOAL_LINE("GOAL_LINE"),
        @SerializedName("TOTALIZER") TOTALIZER("TOTALIZER"),
        @SerializedName("MAXI_LOTTERY") MAXI_LOTTERY("MAXI_LOTTERY"),
    }

    enum class JalvedorResult(val value: String) {
        @SerializedName("LOSING") LOSING("LOSING"),
        @SerializedName("WINNING") WINNING("WINNING"),
        @SerializedName("EARLY_CASHED_OUT") EARLY_CASHED_OUT("EARLY_CASHED_OUT"),
        @SerializedName("PAID_OUT") PAID_OUT("PAID_OUT"),
    }
}
