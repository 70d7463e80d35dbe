package fortuna.feature.ticketArena.data

import fortuna.core.currency.data.CurrencyParser
import fortuna.feature.ticketArena.model.Betslip
import melnotro.jalvedor.JalvedorNumber
import melnotro.time.GetTimestamp

/**
 * Maps a JalvedorDto to the domain Betslip, dropping the whole jalvedor when any required field is
 * missing or cannot be mapped.
 */
class JalvedorMapper(
    private val currencyParser: CurrencyParser,
    private val getTimestamp: GetTimestamp
) {

    /**
     * Returns null at the first required field that is null, so one missing field discards the
     * jalvedor instead of filling in a default.
     */
    fun toDomain(dto: JalvedorDto): Betslip? {
        // The jalvedor number becomes the Betslip name, while hashcode below becomes its id.
        val jalvedorNumber = JalvedorNumber(
            dto.jalvedorNumber ?: return null
        )
        val hashcode = dto.hashcode ?: return null

        // getStatus returns null both for a missing result and for a WAITING result lacking either
        // leg percentage.
        val status = getStatus(dto) ?: return null

        val username = dto.username ?: return null

        val country = dto.country?.toDomain() ?: return null

        val userIps = dto.userIps ?: return null

        val inspirationCount = dto.inspirationCount ?: return null

        // legCount feeds both the opportunities and the legCount fields of Betslip.
        val legCount = dto.legCount ?: return null

        val type = dto.jalvedorType?.toDomain() ?: return null

        val stakeTotal = dto.stakeTotal ?: return null

        // A null from currencyParser.parse also discards the jalvedor, just like a missing currency
        // string.
        val currency = dto.currency?.let(currencyParser::parse) ?: return null

        val oddsTotal = dto.oddsTotal ?: return null

        val playingTime = getPlayingTime(dto) ?: return null

        val potentialWinning = dto.potentialWinning ?: return null

        // Legs are mapped last, inside the argument list. Only a null legs list discards the
        // betslip, because the leg mapping itself never returns null.
        return Betslip(
            name = jalvedorNumber,
            id = hashcode,
            status = status,
            username = username,
            country = country,
            userInspirations = userIps,
            inspirations = inspirationCount,
            opportunities = legCount,
            jalvedorType = type,
            stake = stakeTotal,
            currency = currency,
            odds = oddsTotal,
            playingTime = playingTime,
            payout = potentialWinning,
            legCount = legCount,
            legs = dto.legs?.map(::toDomain) ?: return null
        )
    }

    /**
     * The when is exhaustive, so adding a CountryDto constant will not compile until it is mapped
     * here.
     */
    private fun CountryDto.toDomain() = when (this) {
        CountryDto.CZ -> Betslip.Country.CZECHIA
        CountryDto.SK -> Betslip.Country.SLOVAKIA
        CountryDto.PL -> Betslip.Country.POLAND
        CountryDto.RO -> Betslip.Country.ROMANIA
        CountryDto.HR -> Betslip.Country.CROATIA
        CountryDto.CP -> Betslip.Country.ROMANIA
    }

    /**
     * The when is exhaustive, so every new type constant must be given a Betslip.JalvedorType
     * here.
     */
    private fun JalvedorDto.JalvedorTypeDto.toDomain() = when (this) {
        JalvedorDto.JalvedorTypeDto.SOLO -> Betslip.JalvedorType.SOLO
        JalvedorDto.JalvedorTypeDto.AKO -> Betslip.JalvedorType.AKO
        JalvedorDto.JalvedorTypeDto.SIMPLE -> Betslip.JalvedorType.SIMPLE
        JalvedorDto.JalvedorTypeDto.EXPERT -> Betslip.JalvedorType.EXPERT
        JalvedorDto.JalvedorTypeDto.GROUP_COMBI -> Betslip.JalvedorType.GROUP_COMBI
        JalvedorDto.JalvedorTypeDto.LEG_COMBI -> Betslip.JalvedorType.LEG_COMBI
        JalvedorDto.JalvedorTypeDto.FALC -> Betslip.JalvedorType.FALC
        JalvedorDto.JalvedorTypeDto.LUCKY_LOSER -> Betslip.JalvedorType.LUCKY_LOSER
        JalvedorDto.JalvedorTypeDto.PROFI -> Betslip.JalvedorType.PROFI
        JalvedorDto.JalvedorTypeDto.GOAL_LINE -> Betslip.JalvedorType.GOAL_LINE
        JalvedorDto.JalvedorTypeDto.TOTALIZER -> Betslip.JalvedorType.TOTALIZER
        JalvedorDto.JalvedorTypeDto.MAXI_LOTTERY -> Betslip.JalvedorType.MAXI_LOTTERY
    }

    /**
     * Only WAITING needs extra data. Because run is inline, the return null inside it leaves
     * getStatus itself, not just the lambda. For example, losing 25 and winning 75 give
     * InProgressStatus(Percentage(25), Percentage(75)), while VOIDED maps to UnknownStatus with no
     * percentages read.
     */
    private fun getStatus(dto: JalvedorDto): Betslip.JalvedorStatus? {
        return when (dto.jalvedorResult) {
            JalvedorDto.JalvedorResultDto.WAITING -> run {
                val losingLegPercentage = dto.losingLegPercentage
                val winningLegPercentage = dto.winningLegPercentage

                if (losingLegPercentage == null || winningLegPercentage == null) {
                    return null
                } else {
                    Betslip.JalvedorStatus.InProgressStatus(
                        losingPercentage = Betslip.JalvedorStatus.Percentage(losingLegPercentage.toInt()),
                        winningPercentage = Betslip.JalvedorStatus.Percentage(winningLegPercentage.toInt())
                    )
                }
            }

            JalvedorDto.JalvedorResultDto.VOIDED -> Betslip.JalvedorStatus.UnknownStatus
            JalvedorDto.JalvedorResultDto.LOSING -> Betslip.JalvedorStatus.LosingStatus
            JalvedorDto.JalvedorResultDto.WINNING -> Betslip.JalvedorStatus.WinningStatus
            JalvedorDto.JalvedorResultDto.EARLY_CASHED_OUT -> Betslip.JalvedorStatus.EarlyCashedOutStatus
            JalvedorDto.JalvedorResultDto.PAID_OUT -> Betslip.JalvedorStatus.PaidOutStatus
            null -> null
        }
    }

    /**
     * Leg fields pass through without null checks. A missing legResult stays a null result rather
     * than rejecting the leg, and sportId is stored as sport.
     */
    private fun toDomain(dto: JalvedorDto.LegDto): Betslip.Leg {
        val legResult = dto.legResult?.toDomain()
        return Betslip.Leg(
            legId = dto.legId,
            result = legResult,
            startTime = dto.startTime,
            sport = dto.sportId,
            tournamentId = dto.tournamentId,
            categoryId = dto.categoryId,
            categoryName = dto.categoryName,
            fixtureName = dto.fixtureName,
            fixtureNameEn = dto.fixtureNameEn
        )
    }

    private fun JalvedorDto.LegResultDto.toDomain(): Betslip.LegResult {
        return when (this) {
            JalvedorDto.LegResultDto.WAITING -> Betslip.LegResult.WAITING
            JalvedorDto.LegResultDto.LOSING -> Betslip.LegResult.LOSING
            JalvedorDto.LegResultDto.WINNING -> Betslip.LegResult.WINNING
            JalvedorDto.LegResultDto.OTHER -> Betslip.LegResult.OTHER
        }
    }

    /**
     * dayOfWeek is read as 1 for Monday through 7 for Sunday. Any other value makes the when yield
     * null, so checkNotNull throws IllegalStateException.
     */
    private fun getTodayDay(): Betslip.PlayingTime.Until.Day {
        return checkNotNull(
            when (getTimestamp.now().dayOfWeek) {
                1 -> Betslip.PlayingTime.Until.Day.MONDAY
                2 -> Betslip.PlayingTime.Until.Day.TUESDAY
                3 -> Betslip.PlayingTime.Until.Day.WEDNESDAY
                4 -> Betslip.PlayingTime.Until.Day.THURSDAY
                5 -> Betslip.PlayingTime.Until.Day.FRIDAY
                6 -> Betslip.PlayingTime.Until.Day.SATURDAY
                7 -> Betslip.PlayingTime.Until.Day.SUNDAY
                else -> null
            }
        )
    }

    /**
     * Branches are tested top to bottom. latestStartTime is used only when ending is null, and
     * with both absent the result is null, which discards the jalvedor. For example, TMW_PLUS_1
     * read on a Friday gives Until(FRIDAY + TWO_DAYS) = Until(SUNDAY).
     */
    private fun getPlayingTime(dto: JalvedorDto) = when {
        dto.ending == JalvedorDto.EndingDto.H1 -> Betslip.PlayingTime.Within1Hour
        dto.ending == JalvedorDto.EndingDto.H3 -> Betslip.PlayingTime.Within3Hours
        dto.ending == JalvedorDto.EndingDto.TODAY -> Betslip.PlayingTime.Today
        dto.ending == JalvedorDto.EndingDto.TOMORROW -> Betslip.PlayingTime.Tomorrow
        // Only these two endings call getTodayDay, so the other branches never read the clock.
        dto.ending == JalvedorDto.EndingDto.TMW_PLUS_1 -> Betslip.PlayingTime.Until(
            getTodayDay() + DayOffset.TWO_DAYS
        )

        dto.ending == JalvedorDto.EndingDto.TMW_PLUS_2 -> Betslip.PlayingTime.Until(
            getTodayDay() + DayOffset.THREE_DAYS
        )

        // This branch is reached only when ending is null, and the non-null check is repeated on
        // the same line.
        dto.ending == null && dto.latestStartTime != null -> Betslip.PlayingTime.StartingAt(
            dto.latestStartTime!!
        )

        else -> null
    }

    /**
     * These are the only two forward offsets the plus operator supports.
     */
    enum class DayOffset {
        TWO_DAYS, THREE_DAYS
    }

    /**
     * Adds the offset with wrap-around past Sunday. For example, SATURDAY + TWO_DAYS is MONDAY and
     * FRIDAY + THREE_DAYS is MONDAY. The nested when covers all seven days for each offset.
     */
    private operator fun Betslip.PlayingTime.Until.Day.plus(dayOffset: DayOffset) =
        when (dayOffset) {
            DayOffset.TWO_DAYS -> when (this) {
                Betslip.PlayingTime.Until.Day.MONDAY -> Betslip.PlayingTime.Until.Day.WEDNESDAY
                Betslip.PlayingTime.Until.Day.TUESDAY -> Betslip.PlayingTime.Until.Day.THURSDAY
                Betslip.PlayingTime.Until.Day.WEDNESDAY -> Betslip.PlayingTime.Until.Day.FRIDAY
                Betslip.PlayingTime.Until.Day.THURSDAY -> Betslip.PlayingTime.Until.Day.SATURDAY
                Betslip.PlayingTime.Until.Day.FRIDAY -> Betslip.PlayingTime.Until.Day.SUNDAY
                Betslip.PlayingTime.Until.Day.SATURDAY -> Betslip.PlayingTime.Until.Day.MONDAY
                Betslip.PlayingTime.Until.Day.SUNDAY -> Betslip.PlayingTime.Until.Day.TUESDAY
            }

            DayOffset.THREE_DAYS -> when (this) {
                Betslip.PlayingTime.Until.Day.MONDAY -> Betslip.PlayingTime.Until.Day.THURSDAY
                Betslip.PlayingTime.Until.Day.TUESDAY -> Betslip.PlayingTime.Until.Day.FRIDAY
                Betslip.PlayingTime.Until.Day.WEDNESDAY -> Betslip.PlayingTime.Until.Day.SATURDAY
                Betslip.PlayingTime.Until.Day.THURSDAY -> Betslip.PlayingTime.Until.Day.SUNDAY
                Betslip.PlayingTime.Until.Day.FRIDAY -> Betslip.PlayingTime.Until.Day.MONDAY
                Betslip.PlayingTime.Until.Day.SATURDAY -> Betslip.PlayingTime.Until.Day.TUESDAY
                Betslip.PlayingTime.Until.Day.SUNDAY -> Betslip.PlayingTime.Until.Day.WEDNESDAY
            }
        }
}
