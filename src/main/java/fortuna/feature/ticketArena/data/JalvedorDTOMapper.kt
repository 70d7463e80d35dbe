package fortuna.feature.ticketArena.data

import fortuna.core.currency.data.CurrencyParser
import fortuna.core.generated.api.model.BetslipDTO
import fortuna.feature.ticketArena.model.Betslip
import melnotro.jalvedor.JalvedorNumber

class JalvedorDTOMapper(
    private val currencyParser: CurrencyParser,
) {
    fun toDomain(dto: BetslipDTO): Betslip? {
        // Without a jalvedor number there is no id to build, so it is checked before anything else.
        val jalvedorNumber = dto.jalvedorNumber ?: return null

        return Betslip(
            name = JalvedorNumber(jalvedorNumber),
            id = dto.hashcode ?: return null,
            status = getStatus(dto),
            username = dto.username.orEmpty(),
            country = toDomain(dto.country ?: return null),
            userInspirations = dto.inspirationCount ?: 0,
            inspirations = dto.inspirationCount ?: 0,
            opportunities = dto.legCount ?: 0,
            jalvedorType = toDomain(dto.jalvedorType ?: return null),
            stake = dto.stakeTotal?.toDouble() ?: return null,
            currency = dto.currency?.let { currencyParser.parse(it) } ?: return null,
            odds = dto.oddsTotal?.toDouble() ?: return null,
            playingTime = getPlayingTime(dto),
            payout = dto.winning?.toDouble() ?: return null,
            // Falls back to the number of legs when the count is missing
            legCount = dto.legCount ?: dto.legs.orEmpty().size,
            legs =
                dto.legs?.map {
                    // A leg without a legId gets 0L, so several legs of one betslip may share that
                    // id. Only the id and category name are carried over, and the other seven
                    // positions stay null. An empty legs list maps to an empty list, while a null
                    // list drops the betslip.
                    Betslip.Leg(
                        it.legId ?: 0L,
                        null,
                        null,
                        null,
                        null,
                        null,
                        it.categoryName,
                        null,
                        null,
                    )
                } ?: return null,
        )
    }

    /**
     * This `when` is exhaustive, so a new DTO country stops the build until it is mapped here. The
     * same holds for jalvedor types.
     */
    private fun toDomain(country: BetslipDTO.Country) =
        when (country) {
            BetslipDTO.Country.CZ -> Betslip.Country.CZECHIA
            BetslipDTO.Country.SK -> Betslip.Country.SLOVAKIA
            BetslipDTO.Country.PL -> Betslip.Country.POLAND
            BetslipDTO.Country.RO -> Betslip.Country.ROMANIA
            BetslipDTO.Country.HR -> Betslip.Country.CROATIA
        }

    /**
     * The names match on both sides, yet each value is written out. Renaming a constant on either
     * side breaks the build here, where a valueOf lookup would throw at runtime instead.
     */
    private fun toDomain(type: BetslipDTO.JalvedorType) =
        when (type) {
            BetslipDTO.JalvedorType.SOLO -> Betslip.JalvedorType.SOLO
            BetslipDTO.JalvedorType.AKO -> Betslip.JalvedorType.AKO
            BetslipDTO.JalvedorType.EXPERT -> Betslip.JalvedorType.EXPERT
            BetslipDTO.JalvedorType.GROUP_COMBI -> Betslip.JalvedorType.GROUP_COMBI
            BetslipDTO.JalvedorType.LEG_COMBI -> Betslip.JalvedorType.LEG_COMBI
            BetslipDTO.JalvedorType.FALC -> Betslip.JalvedorType.FALC
            BetslipDTO.JalvedorType.LUCKY_LOSER -> Betslip.JalvedorType.LUCKY_LOSER
            BetslipDTO.JalvedorType.PROFI -> Betslip.JalvedorType.PROFI
            BetslipDTO.JalvedorType.GOAL_LINE -> Betslip.JalvedorType.GOAL_LINE
            BetslipDTO.JalvedorType.TOTALIZER -> Betslip.JalvedorType.TOTALIZER
            BetslipDTO.JalvedorType.MAXI_LOTTERY -> Betslip.JalvedorType.MAXI_LOTTERY
        }

    /**
     * A missing result does not drop the jalvedor; it maps to UnknownStatus.
     */
    private fun getStatus(dto: BetslipDTO): Betslip.JalvedorStatus =
        when (dto.jalvedorResult) {
            // Null is the only case outside the DTO enum. Each of the four known results maps to
            // the status with the matching name.
            null -> Betslip.JalvedorStatus.UnknownStatus
            BetslipDTO.JalvedorResult.LOSING ->
                Betslip.JalvedorStatus.LosingStatus

            BetslipDTO.JalvedorResult.WINNING ->
                Betslip.JalvedorStatus.WinningStatus

            BetslipDTO.JalvedorResult.EARLY_CASHED_OUT ->
                Betslip.JalvedorStatus.EarlyCashedOutStatus

            BetslipDTO.JalvedorResult.PAID_OUT ->
                Betslip.JalvedorStatus.PaidOutStatus
        }

    private fun getPlayingTime(dto: BetslipDTO): Betslip.PlayingTime.Today {
        return Betslip.PlayingTime.Today
    }
}
