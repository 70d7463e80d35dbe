/*
 * Maps the domain ordering, state, betslip type and ending enums onto the DTO enums that the
 * betslip list request carries. Each mapping is an exhaustive when expression, so a new domain
 * constant will not compile until it is mapped. The JvmName annotation fixes the Java class name
 * that holds these top-level functions.
 */
@file:JvmName("BaseBetsListRepositoryImplKt")

package fortuna.feature.ticketArena.data

import fortuna.feature.ticketArena.data.JalvedorDto.JalvedorTypeDto
import fortuna.feature.ticketArena.data.JalvedorDto.EndingDto
import fortuna.feature.ticketArena.data.EvlaFenApi.JalvedorStateDto
import fortuna.feature.ticketArena.data.EvlaFenApi.OrderByDto
import fortuna.feature.ticketArena.model.Betslip
import fortuna.feature.ticketArena.model.BetslipRequestOptions

/**
 * Used for the orderBy parameter. A null ordering in the options skips this call and sends null.
 */
fun BetslipRequestOptions.OrderBy.toData(): OrderByDto {
    return when (this) {
        BetslipRequestOptions.OrderBy.ATTRACTIVITY -> OrderByDto.ATTRACTIVITY
        BetslipRequestOptions.OrderBy.STAKE -> OrderByDto.STAKE
        BetslipRequestOptions.OrderBy.ODDS -> OrderByDto.ODDS
        // The domain and DTO names differ here; the request carries JALVEDOR_IPS.
        BetslipRequestOptions.OrderBy.JALVEDOR_INSPIRATIONS -> OrderByDto.JALVEDOR_IPS
        BetslipRequestOptions.OrderBy.USER_IPS -> OrderByDto.USER_IPS
        BetslipRequestOptions.OrderBy.WINNINGS -> OrderByDto.WINNINGS
    }
}

/**
 * Maps state for state for the list filter. The overview request passes
 * JalvedorStateDto.NOT_LOSING directly instead of going through here.
 */
fun BetslipRequestOptions.JalvedorState.toData(): JalvedorStateDto {
    return when (this) {
        BetslipRequestOptions.JalvedorState.NOT_LOSING -> JalvedorStateDto.NOT_LOSING
        BetslipRequestOptions.JalvedorState.UNPLAYED -> JalvedorStateDto.UNPLAYED
        BetslipRequestOptions.JalvedorState.LOSING -> JalvedorStateDto.LOSING
        BetslipRequestOptions.JalvedorState.WINNING -> JalvedorStateDto.WINNING
        BetslipRequestOptions.JalvedorState.WON -> JalvedorStateDto.WON
        BetslipRequestOptions.JalvedorState.LOST -> JalvedorStateDto.LOST
    }
}

/**
 * This mapping is many-to-one, so the request cannot tell SIMPLE from AKO. For example, a filter
 * of listOf(SIMPLE, AKO) maps element by element to [AKO, AKO].
 */
fun Betslip.JalvedorType.toData(): JalvedorTypeDto {
    return when (this) {
        Betslip.JalvedorType.SOLO -> JalvedorTypeDto.SOLO
        // Simple betslips are requested as AKO
        Betslip.JalvedorType.SIMPLE, Betslip.JalvedorType.AKO -> JalvedorTypeDto.AKO
        Betslip.JalvedorType.EXPERT -> JalvedorTypeDto.EXPERT
        Betslip.JalvedorType.GROUP_COMBI -> JalvedorTypeDto.GROUP_COMBI
        Betslip.JalvedorType.LEG_COMBI -> JalvedorTypeDto.LEG_COMBI
        Betslip.JalvedorType.FALC -> JalvedorTypeDto.FALC
        Betslip.JalvedorType.LUCKY_LOSER -> JalvedorTypeDto.LUCKY_LOSER
        Betslip.JalvedorType.PROFI -> JalvedorTypeDto.PROFI
        Betslip.JalvedorType.GOAL_LINE -> JalvedorTypeDto.GOAL_LINE
        Betslip.JalvedorType.TOTALIZER -> JalvedorTypeDto.TOTALIZER
        Betslip.JalvedorType.MAXI_LOTTERY -> JalvedorTypeDto.MAXI_LOTTERY
    }
}

/**
 * Each selected ending is mapped one by one into the ending list of the request.
 */
fun BetslipRequestOptions.Ending.toData(): EndingDto {
    return when (this) {
        BetslipRequestOptions.Ending.TODAY -> EndingDto.TODAY
        BetslipRequestOptions.Ending.TOMORROW -> EndingDto.TOMORROW
        BetslipRequestOptions.Ending.H1 -> EndingDto.H1
        BetslipRequestOptions.Ending.H3 -> EndingDto.H3
        BetslipRequestOptions.Ending.TMW_PLUS_1 -> EndingDto.TMW_PLUS_1
        BetslipRequestOptions.Ending.TMW_PLUS_2 -> EndingDto.TMW_PLUS_2
    }
}
