/*
 * Converts overview list DTOs into model objects. toJalvedorHistoryList maps each list element
 * through toJalvedorHistoryItem, which copies scalar fields and hands nested parts to the smaller
 * mappers for the first leg, lottery info, result and type. toLeg in turn uses toLegResult and
 * toLegType. The enum mappers are exhaustive when expressions that translate constants by matching
 * name. The CurrencyParser is passed in on each call, so the mappers keep no state and can be
 * called in any order.
 */
package fortuna.core.jalvedorHistory.data

import fortuna.core.jalvedor.model.jalvedor.LegResult
import fortuna.core.jalvedor.model.jalvedor.LegType
import fortuna.core.jalvedorHistory.model.BHOverviewItem
import fortuna.core.jalvedorHistory.model.JalvedorResult
import fortuna.core.jalvedorHistory.model.JalvedorType
import fortuna.core.jalvedorHistory.model.Leg
import fortuna.core.jalvedorHistory.model.LotteryInfo
import fortuna.core.currency.data.CurrencyParser
import fortuna.core.currency.domain.Currency

/**
 * Only three fields change on the way through. A currency string the parser returns null for
 * becomes Currency.DEFAULT. A null lotteryInfo stays null because of the safe call. Null tags
 * become an empty list, so the model never holds null tags. firstLeg, result and type are mapped
 * without a null check.
 */
fun BHOverviewListItemDto.toJalvedorHistoryItem(currencyParser: CurrencyParser): BHOverviewItem =
    BHOverviewItem(
        isChampionship = champ,
        currency = currencyParser.parse(currency) ?: Currency.DEFAULT,
        earlyCashOutSellingPrice = earlyCashOutSellingPrice,
        earlyCashOutSellingStatus = earlyCashOutSellingStatus,
        firstLeg = firstLeg.toLeg(),
        id = id,
        legsCount = legsCount,
        losingLegPercentage = losingLegPercentage,
        winningLegPercentage = winningLegPercentage,
        unknownLegPercentage = unknownLegPercentage,
        lotteryInfo = lotteryInfo?.toLotteryInfo(),
        number = number,
        numberHashed = numberHashed,
        oddsTotal = oddsTotal,
        payin = payin,
        placementTime = placementTime,
        potentialWinning = potentialWinning,
        result = result.toJalvedorResult(),
        stake = stake,
        type = type.toJalvedorType(),
        tags = tags.orEmpty(),
    )

/**
 * The same parser is reused for every element, the element order is kept, and an empty input gives
 * an empty list.
 */
fun BHOverviewListDto.toJalvedorHistoryList(currencyParser: CurrencyParser): List<BHOverviewItem> =
    map { it.toJalvedorHistoryItem(currencyParser) }

/**
 * There is no else branch, so a new JalvedorHistoryResultDto constant breaks compilation until it
 * gets a mapping here.
 */
fun JalvedorHistoryResultDto.toJalvedorResult(): JalvedorResult = when (this) {
    JalvedorHistoryResultDto.LOSING -> JalvedorResult.LOSING
    JalvedorHistoryResultDto.WAITING -> JalvedorResult.WAITING
    JalvedorHistoryResultDto.VOIDED -> JalvedorResult.VOIDED
    JalvedorHistoryResultDto.WINNING -> JalvedorResult.WINNING
    JalvedorHistoryResultDto.EARLY_CASHED_OUT -> JalvedorResult.EARLY_CASHED_OUT
    JalvedorHistoryResultDto.PREPARED -> JalvedorResult.PREPARED
    JalvedorHistoryResultDto.CANCELLED -> JalvedorResult.CANCELLED
    JalvedorHistoryResultDto.EXPIRED -> JalvedorResult.EXPIRED
    JalvedorHistoryResultDto.PAID_OUT -> JalvedorResult.PAID_OUT
}

/**
 * This is a one-to-one mapping by name with no else; each new JalvedorTypeDto constant needs its
 * own case.
 */
fun JalvedorTypeDto.toJalvedorType(): JalvedorType = when (this) {
    JalvedorTypeDto.NONE -> JalvedorType.NONE
    JalvedorTypeDto.SOLO -> JalvedorType.SOLO
    JalvedorTypeDto.AKO -> JalvedorType.AKO
    JalvedorTypeDto.SIMPLE -> JalvedorType.SIMPLE
    JalvedorTypeDto.EXPERT -> JalvedorType.EXPERT
    JalvedorTypeDto.GROUP_COMBI -> JalvedorType.GROUP_COMBI
    JalvedorTypeDto.LEG_COMBI -> JalvedorType.LEG_COMBI
    JalvedorTypeDto.FALC -> JalvedorType.FALC
    JalvedorTypeDto.LUCKY_LOSER -> JalvedorType.LUCKY_LOSER
    JalvedorTypeDto.PROFI -> JalvedorType.PROFI
    JalvedorTypeDto.GOAL_LINE -> JalvedorType.GOAL_LINE
    JalvedorTypeDto.TOTALIZER -> JalvedorType.TOTALIZER
    JalvedorTypeDto.MAXI_LOTTERY -> JalvedorType.MAXI_LOTTERY
    JalvedorTypeDto.GRAND -> JalvedorType.GRAND
    JalvedorTypeDto.MAXI_LOTTERY_TROJKA -> JalvedorType.MAXI_LOTTERY_TROJKA
    JalvedorTypeDto.MAXI_LOTTERY_MELOUN -> JalvedorType.MAXI_LOTTERY_MELOUN
    JalvedorTypeDto.MAXI_LOTTERY_PRESTO -> JalvedorType.MAXI_LOTTERY_PRESTO
    JalvedorTypeDto.MAXI_LOTTERY_MICUDA -> JalvedorType.MAXI_LOTTERY_MICUDA
    JalvedorTypeDto.MELON -> JalvedorType.MELON
    JalvedorTypeDto.TRIPLE -> JalvedorType.TRIPLE
    JalvedorTypeDto.SIX -> JalvedorType.SIX
}

/**
 * result and type may be null in the DTO. The safe calls keep null as null instead of mapping it
 * to a constant such as LegResult.UNKNOWN.
 */
fun BHOverviewListItemDto.LegDto.toLeg(): Leg = Leg(
    eventId = eventId,
    fixtureName = fixtureName,
    marketId = marketId,
    marketName = marketName,
    result = result?.toLegResult(),
    selectionId = selectionId,
    selectionName = selectionName,
    selectionOdd = selectionOdd,
    sportName = sportName,
    tournamentName = tournamentName,
    type = type?.toLegType(),
)

/**
 * The target LegResult lives in the jalvedor model package, not jalvedorHistory; the when must cover
 * every DTO constant.
 */
fun LegResultDto.toLegResult(): LegResult = when (this) {
    LegResultDto.UNKNOWN -> LegResult.UNKNOWN
    LegResultDto.LOSING -> LegResult.LOSING
    LegResultDto.WINNING -> LegResult.WINNING
    LegResultDto.LOCKED -> LegResult.LOCKED
    LegResultDto.VOIDED -> LegResult.VOIDED
}

/**
 * Like the other enum mappers here, it has no else branch, so adding a LegTypeDto constant fails
 * compilation until it gets a case.
 */
fun LegTypeDto.toLegType(): LegType = when (this) {
    LegTypeDto.GAME -> LegType.GAME
    LegTypeDto.BONUS -> LegType.BONUS
    LegTypeDto.LOTTERY -> LegType.LOTTERY
    LegTypeDto.WORLD_LOTTERY -> LegType.WORLD_LOTTERY
}

/**
 * Copies all four fields unchanged, and a null drawTime passes through as null.
 */
fun LotteryInfoDto.toLotteryInfo(): LotteryInfo = LotteryInfo(
    drawTime = drawTime,
    icon = icon,
    id = id,
    name = name,
)
