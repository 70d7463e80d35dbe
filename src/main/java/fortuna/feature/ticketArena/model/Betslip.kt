package fortuna.feature.ticketArena.model

import fortuna.core.currency.domain.Currency
import melnotro.jalvedor.JalvedorNumber
import org.joda.time.DateTime

/**
 * A betslip shared in the ticket arena. JalvedorMapper and JalvedorDTOMapper build it from the
 * arena API and drop a betslip whose required fields are missing; EvlaFenJalvedorStateMapper turns
 * it into the card the arena lists show.
 */
data class Betslip(
    val name: JalvedorNumber,
    /** The hashed id that opens the betslip detail. */
    val id: String,
    val status: JalvedorStatus,
    val username: String,
    val country: Country,
    /** Inspiration points credited to the user who placed the betslip. */
    val userInspirations: Int,
    /** How many times the betslip was copied. */
    val inspirations: Int,
    val opportunities: Int,
    val jalvedorType: JalvedorType,
    val stake: Double,
    val currency: Currency,
    val odds: Double,
    val playingTime: PlayingTime,
    /** Potential or paid winnings. */
    val payout: Double,
    val legCount: Int,
    val legs: List<Leg>,
) {
    enum class Country {
        CZECHIA,
        SLOVAKIA,
        POLAND,
        ROMANIA,
        CROATIA,
    }

    enum class JalvedorType {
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

    enum class LegResult {
        WAITING,
        LOSING,
        WINNING,
        OTHER,
    }

    /** One leg; sport is the sport id the leg icon is resolved from. */
    data class Leg(
        val legId: Long,
        val result: LegResult?,
        val startTime: DateTime?,
        val sport: String?,
        val tournamentId: String?,
        val categoryId: String?,
        val categoryName: String?,
        val fixtureName: String?,
        val fixtureNameEn: String?,
    )

    /** Only InProgressStatus is unsettled; it carries the share of losing and winning legs. */
    sealed class JalvedorStatus {
        data class Percentage(val value: Int)

        data class InProgressStatus(
            val losingPercentage: Percentage,
            val winningPercentage: Percentage,
        ) : JalvedorStatus()

        object UnknownStatus : JalvedorStatus()

        object LosingStatus : JalvedorStatus()

        object WinningStatus : JalvedorStatus()

        object EarlyCashedOutStatus : JalvedorStatus()

        object PaidOutStatus : JalvedorStatus()
    }

    /** When the last leg of an unsettled betslip is played. */
    sealed class PlayingTime {
        object Within1Hour : PlayingTime()

        object Within3Hours : PlayingTime()

        object Today : PlayingTime()

        object Tomorrow : PlayingTime()

        data class Until(val day: Day) : PlayingTime() {
            enum class Day {
                MONDAY,
                TUESDAY,
                WEDNESDAY,
                THURSDAY,
                FRIDAY,
                SATURDAY,
                SUNDAY,
            }
        }

        data class StartingAt(val date: DateTime) : PlayingTime()
    }
}
