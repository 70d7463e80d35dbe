package fortuna.feature.prematch.presentation

import app.analytics.OddAnalyticsHandler
import app.analytics.PairMatcher
import app.prematch.GetSportUseCase
import fortuna.core.odds.data.Odd
import fortuna.core.odds.presentation.OddButtonState
import fortuna.core.odds.presentation.OddStateMapper
import fortuna.core.ticket.data.TicketKind
import fortuna.feature.prematch.domain.usecase.UpdateFavoriteSportsUseCase
import fortuna.feature.prematch.model.matches.MatchItem
import kotlinx.collections.immutable.ImmutableList
import melnotro.filter.FilterId
import melnotro.odds.MarketSupportProcessor
import melnotro.prematchui.JalvedorActions
import melnotro.repository.PrematchSportsRepository
import melnotro.sports.SportEvent
import odds.ui.state.OddBetParams
import odds.ui.state.OddMatrixState

// The prematch view models call the app's Java interfaces with named arguments and suspend calls;
// these Kotlin entry points carry those calls over to the Java members.

internal fun JalvedorActions.removeSelection(eventId: String?, sportId: String?) = removeSelection(eventId, sportId)

internal fun JalvedorActions.setRowLimit(eventId: Int, matchName: String?) = setRowLimit(eventId, matchName)

internal fun JalvedorActions.updateOdds(eventId: String, sportId: String?, matchName: String?) = updateOdds(eventId, sportId, matchName)

internal suspend operator fun OddAnalyticsHandler.invoke(oddBetParams: OddBetParams, matchItem: Any?, oddAnalytics: fortuna.core.odds.data.OddAnalytics): Any? =
    handle(oddBetParams, matchItem, oddAnalytics)

internal fun OddAnalyticsHandler.reset(oddBetParams: OddBetParams, matchItem: Any?) = reset(oddBetParams, matchItem)

internal operator fun PairMatcher.invoke(first: String, second: String): Boolean = matches(first, second)

/** Analytics of an odd tapped on a prematch list: hasEvent marks a match with a stream event. */
internal fun OddAnalytics(
    from: String,
    sportName: String?,
    hasEvent: Boolean,
    isLive: Boolean,
    statsAvailable: Boolean?,
    analysisAvailable: Boolean,
) = fortuna.core.odds.data.OddAnalytics(
    from = from,
    sportName = sportName,
    hasStream = hasEvent,
    hasLiveTracker = isLive,
    hasStatistics = statsAvailable,
    hasAnalysis = analysisAvailable,
)

internal val Odd.tipId: String? get() = getTipId()

/** Marks which odds of the matches' markets support the selections already on the ticket. */
internal fun MarketSupportProcessor.processMatches(matches: List<MatchItem>, eventId: String?, ticketKind: TicketKind) =
    updateMarketSupport(matches.flatMap { it.markets.orEmpty() }, eventId, ticketKind)

internal operator fun OddStateMapper.invoke(displayedOdds: List<Odd>, selectedMatches: Set<String>, spanCount: Int): OddMatrixState =
    getMatrixState(displayedOdds, selectedMatches, spanCount)

internal fun OddStateMapper.getCappedMatrixState(displayedOdds: List<Odd>, selectedMatches: Set<String>, oddsCount: Int): OddMatrixState =
    getCappedMatrixState(displayedOdds, selectedMatches, oddsCount, { false })

internal fun OddMatrixState(oddLines: ImmutableList<ImmutableList<OddButtonState>>) = OddMatrixState(oddLines, null, null)

/** The sports offered under a time filter, with their match counts under it. */
internal suspend fun GetSportUseCase.loadSportEvents(filterId: FilterId): List<SportEvent> =
    (repository as PrematchSportsRepository).getFilteredSports(filterId)
        .map { SportEvent(it.id.value, it.name, it.favourite, it.matchesCount, it.icon) }

internal suspend fun UpdateFavoriteSportsUseCase.updateFavoriteSports(sportId: String, add: Boolean) = invoke(sportId, add)
