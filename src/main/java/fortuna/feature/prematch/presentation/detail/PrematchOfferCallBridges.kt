/*
 * Gives the offer view model Kotlin names and property access for members of app classes. Each
 * function passes its arguments unchanged to one member or constructor, except placeTicket, which
 * rebuilds its map before passing it on. None of them keeps state, so they can be called in any
 * order.
 */
package fortuna.feature.prematch.presentation.detail

import app.prematch.MarketItemFilter
import fortuna.core.odds.data.MarketItem
import fortuna.core.odds.data.MatchDetailModel
import fortuna.core.odds.data.Odd
import fortuna.core.odds.data.SupportingOdds
import fortuna.core.stakeSplit.StakeSplitUtils
import fortuna.core.ticket.data.TicketKind
import fortuna.feature.prematch.domain.usecase.RefreshStakeSplitDataUseCase
import fortuna.feature.prematch.ui.PrematchCardState
import melnotro.filter.FilterId
import melnotro.listitem.SportListItem
import melnotro.odds.MarketSupportProcessor
import melnotro.prematchui.ErrorView
import melnotro.prematchui.JalvedorActions
import odds.ui.state.OddBetParams
import odds.ui.state.OddMatrixState

// The prematch offer view model calls the app's Java classes with named arguments and under the
// names of its own; these Kotlin entry points carry those calls over to the members.

internal fun Filter(id: FilterId, name: String) = melnotro.filter.Filter(id, name)

/** Reports the opened match detail; location names the screen it was opened on. */
internal fun ErrorView.showMessage(
    location: String,
    sportId: String?,
    competitionId: String?,
    matchId: String?,
    matchName: String?,
    sportName: String?,
    competitionName: String?,
) = showMessage(location, sportId, competitionId, matchId, matchName, sportName, competitionName)

/**
 * A null list is passed on as it is; what null means is up to the use case.
 */
internal suspend fun RefreshStakeSplitDataUseCase.refreshStakeSplitData(distributionIdList: List<String>?) =
    invoke(distributionIdList)

/**
 * Lets callers write odd.tipId; each read calls getTipId() again, and the result may be null.
 */
internal val Odd.tipId: String? get() = getTipId()

internal val MarketItem.isMatchMarketType: Boolean get() = isMatchMarketType()

/** A quick ticket of one odd; the match info values are handed on as text. */
internal fun JalvedorActions.placeTicket(ticketKind: TicketKind, id: String, info: String, value: Double, matchInfo: Map<String, Any>) =
    placeTicket(ticketKind, id, info, value, matchInfo.mapValues { it.value.toString() })

/**
 * Reads stakeSplitData at each call, so every call sees the value current at that moment.
 */
internal fun StakeSplitUtils.getStakeSplitData() = stakeSplitData

/**
 * combinableItems is getSupportingMarketItems under another name, for one match and its candidate
 * market items.
 */
internal fun MarketSupportProcessor.combinableItems(match: MatchDetailModel, items: List<MarketItem>): List<MarketItem> =
    getSupportingMarketItems(match, items)

internal fun MarketSupportProcessor.supportingOddsFor(match: MatchDetailModel): List<SupportingOdds> = getSupportedMarkets(match)

internal fun MarketSupportProcessor.isSupportedBy(odds: SupportingOdds, supportingOdds: List<SupportingOdds>): Boolean =
    hasSupportingOdds(odds, supportingOdds)

/**
 * Takes the match's uuid where the list's processMatches passes an event id; both end up in
 * updateMarketSupport with the market items.
 */
internal fun MarketSupportProcessor.registerSupportingOdds(marketItems: List<MarketItem>, matchUuid: String?, ticketKind: TicketKind) =
    updateMarketSupport(marketItems, matchUuid, ticketKind)

internal fun MarketItemFilter.filterByOdds(marketItems: List<SportListItem>?, selectedOddsIds: Set<String>): List<SportListItem> =
    filterByOdds(marketItems, selectedOddsIds)

internal fun PrematchCardState(
    cardTitle: String,
    oddMatrixState: OddMatrixState,
    hasInfo: Boolean,
    infoText: String,
    onClick: (OddBetParams) -> Unit,
    onLongClick: (OddBetParams) -> Unit,
    stakeSplitTitle: String,
    stakeSplit: List<PrematchCardState.StakeSplit>,
    expanded: Boolean,
) = PrematchCardState(cardTitle, oddMatrixState, hasInfo, infoText, onClick, onLongClick, stakeSplitTitle, stakeSplit, expanded)
