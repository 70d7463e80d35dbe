package fortuna.feature.ticketArena.data

import org.joda.time.DateTime

/**
 * One betslip as the arena API (GET betslips) returns it. Every field may be missing;
 * JalvedorMapper drops a betslip whose required fields are absent.
 */
data class JalvedorDto(
    val jalvedorNumber: String? = null,
    val hashcode: String? = null,
    val jalvedorResult: JalvedorResultDto? = null,
    val losingLegPercentage: Double? = null,
    val winningLegPercentage: Double? = null,
    val username: String? = null,
    val country: CountryDto? = null,
    val userIps: Int? = null,
    val inspirationCount: Int? = null,
    val legCount: Int? = null,
    val jalvedorType: JalvedorTypeDto? = null,
    val stakeTotal: Double? = null,
    val currency: String? = null,
    val oddsTotal: Double? = null,
    val potentialWinning: Double? = null,
    val ending: EndingDto? = null,
    val latestStartTime: DateTime? = null,
    val legs: List<LegDto>? = null,
) {
    data class LegDto(
        val legId: Long = 0L,
        val legResult: LegResultDto? = null,
        val startTime: DateTime? = null,
        val sportId: String? = null,
        val tournamentId: String? = null,
        val categoryId: String? = null,
        val categoryName: String? = null,
        val fixtureName: String? = null,
        val fixtureNameEn: String? = null,
    )

    enum class JalvedorResultDto {
        WAITING,
        VOIDED,
        LOSING,
        WINNING,
        EARLY_CASHED_OUT,
        PAID_OUT,
    }

    /** Also sent as the jalvedorType query filter, by constant name. */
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

    /** When the last leg starts; also sent as the ending query filter. */
    enum class EndingDto {
        H1,
        H3,
        TODAY,
        TOMORROW,
        TMW_PLUS_1,
        TMW_PLUS_2,
    }

    enum class LegResultDto {
        WAITING,
        LOSING,
        WINNING,
        OTHER,
    }
}
