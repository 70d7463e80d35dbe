/*
 * Holds the latest top live events, sorted by carouselOrder, and publishes them as a Result
 * through a state flow. request() replaces the whole list from a REST call. A coroutine started at
 * construction applies each websocket change (update, create or delete) to the last list. Both
 * writers read and replace previousValue under one mutex, so a change is never applied to a list
 * that is being replaced. Updated events keep the previous odds values as oldValue, and DTO
 * conversion picks popular markets or the main market from a remote config flag.
 */
package fortuna.feature.home.data

import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.generated.api.SportsbookmobileApi
import fortuna.core.generated.api.model.BetradarMatchTrackerDataRestDtoV4x9x0
import fortuna.core.generated.api.model.LiveEventTreeItemRestDtoV4x21x0
import fortuna.core.generated.api.model.LiveMarketRestDtoV4x21x0
import fortuna.core.generated.api.model.LiveOddsRestDtoV4x21x0
import fortuna.core.generated.api.model.LiveSportDataRestDtoV4x21x0
import fortuna.core.generated.api.model.MarketSupportDataDtoV4x1x0
import fortuna.core.generated.domain.model.BetradarMatchTrackerDataRest
import fortuna.core.generated.domain.model.LiveEventTreeItemRest
import fortuna.core.generated.domain.model.LiveMarketRest
import fortuna.core.generated.domain.model.LiveOddsRest
import fortuna.core.generated.domain.model.LiveSportDataRest
import fortuna.core.generated.domain.model.MarketSupportData
import fortuna.core.odds.domain.toEnum
import fortuna.feature.home.ws.LiveOverviewChange
import melnotro.dispatchers.AppDispatchers
import app.result.Result2 as Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LiveEventRepositoryImpl(
    private val api: SportsbookmobileApi,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val websocket: TopLiveEventsWebsocket,
    dispatchers: AppDispatchers,
) : LiveEventRepository {
    /**
     * Stays null until the first request result or websocket change, so observers must handle a
     * null start value.
     */
    private val flow = MutableStateFlow<Result?>(null)

    /**
     * Runs the websocket collector on the default dispatcher.
     */
    private val scope = CoroutineScope(dispatchers.default)

    /**
     * The last published list and the base every websocket change is applied to; each write leaves
     * it sorted by carouselOrder.
     */
    private var previousValue: List<LiveEventTreeItemRest> = emptyList()

    /**
     * Serializes request()'s full replacement and the collector's read-modify-write of
     * previousValue, so neither update overwrites the other.
     */
    private val mutex = Mutex()

    init {
        // Collection starts at construction. A change that arrives before request() is applied to
        // an empty list: "updated" and "deleted" then do nothing, while "created" adds its event.
        scope.launch {
            websocket.observe().collect { change ->
                mutex.withLock {
                    val list = adjust(previousValue, change)
                    // Sorted again because an update can change an event's carouselOrder.
                    previousValue = list.sortedBy { it.carouselOrder }
                    flow.value = Result.Success(previousValue)
                }
            }
        }
    }

    private fun adjust(
        original: List<LiveEventTreeItemRest>,
        change: LiveOverviewRestEventChange?,
    ): List<LiveEventTreeItemRest> {
        // A null change, or any operation other than the three below, leaves the list as it is.
        if (change == null) return original
        return when (change.operation) {
            "updated" -> original.map { event ->
                if (event.id == change.id) {
                    // An update without data keeps the existing event rather than dropping it.
                    updateOperation(event, change.data) ?: event
                } else event
            }

            "created" ->
                change.data?.let { (original + it).sortedBy { event -> event.carouselOrder } }
                    ?: original

            "deleted" -> original.filterNot { it.id == change.id }
            else -> original
        }
    }

    // Keeps the previous odds values of the existing event on the updated one.
    private fun updateOperation(
        original: LiveEventTreeItemRest,
        change: LiveEventTreeItemRest?,
    ): LiveEventTreeItemRest? {
        // Odds from all of the old event's markets are pooled, so an odd is matched by id even if
        // it moved to another market.
        val oldOdds = original.popularMarkets?.flatMap { it.odds.orEmpty() }
        // Example: old odd id 7 has value 1.8 and the update carries id 7 at 2.1, so the result
        // holds 2.1 with oldValue 1.8. An odd id not in the old event gets oldValue null.
        return change?.copy(
            popularMarkets = change.popularMarkets?.map { market ->
                market.copy(
                    odds = market.odds?.map { odds ->
                        odds.copy(
                            oldValue = oldOdds?.firstOrNull { it.id == odds.id }?.value
                        )
                    },
                )
            },
        )
    }

    override fun closePreviousSubscription() {
        websocket.closePreviousSubscription()
    }

    override fun connectToSubscription() {
        websocket.connectToSubscription()
    }

    /**
     * Hands the sport's names down to each of its events.
     */
    fun LiveSportDataRestDtoV4x21x0.convert() =
        LiveSportDataRest(
            id = id,
            names = names,
            order = order,
            liveEvents = liveEvents?.map { it.convert(names) }
        )

    /**
     * Read-only view, so only this class sets the value.
     */
    override fun observe(): kotlinx.coroutines.flow.Flow<Result?> {
        return flow.asStateFlow()
    }

    override suspend fun request() {
        try {
            // Top events are converted with null sportNames because this response carries no sport
            // names.
            val events = api.getLiveWidgetTopEventsV4x21x0()
            mutex.withLock {
                previousValue = events.map { it.convert(null) }.sortedBy { it.carouselOrder }
                flow.value = Result.Success(previousValue)
            }
        } catch (e: Exception) {
            // Written outside the mutex. previousValue is left untouched, so the next websocket
            // change publishes Success again from the old list.
            flow.value = Result.Failure(e)
        }
    }

    /**
     * Used only for REST results, since websocket data arrives as domain objects. Stream and
     * tracker enums are mapped from their string values through toEnum with valueOf.
     */
    fun LiveEventTreeItemRestDtoV4x21x0.convert(sportNames: Map<String, String>?): LiveEventTreeItemRest =
        LiveEventTreeItemRest(
            id = id,
            order = order,
            sportId = sportId,
            zonedStart = zonedStart,
            channelId = channelId,
            names = names,
            sportNames = sportNames,
            popularMarkets = if (remoteConfigRepository.data.value.isSmartOddsEnabled && popularMarkets != null) {
                // The flag is read at conversion time; it takes effect only when popularMarkets is
                // present.
                popularMarkets?.map { it.convert() }
            } else {
                // Otherwise the single main market is wrapped in a one-item list, or the result is
                // null when there is none.
                mainMarket?.let { listOf(it.convert()) }
            },
            marketsCount = marketsCount,
            info = info,
            actual = actual,
            gameTime = gameTime,
            participantH1 = participantH1,
            participantA1 = participantA1,
            participantH1IconFileName = participantH1IconFileName,
            participantA1IconFileName = participantA1IconFileName,
            score = score,
            stream = stream,
            streamMediaType = streamMediaType
                ?.value
                ?.toEnum<LiveEventTreeItemRest.StreamMediaType>(LiveEventTreeItemRest.StreamMediaType::valueOf),
            matchTracker = matchTracker,
            matchTrackerData = matchTrackerData?.convert(),
            matchTrackerType = matchTrackerType
                ?.value
                ?.toEnum<LiveEventTreeItemRest.MatchTrackerType>(LiveEventTreeItemRest.MatchTrackerType::valueOf),
            competitionId = competitionId,
            matchOrder = matchOrder,
            secondsRemaining = secondsRemaining,
            clockStopped = clockStopped,
            prematchItem = prematchItem,
            mirrorReflex = mirrorReflex,
            analysis = analysis,
            scoreboard = scoreboard,
            carouselOrder = carouselOrder,
        )

    /**
     * Converts nested odds and maps eventKind from its string value.
     */
    fun LiveMarketRestDtoV4x21x0.convert(): LiveMarketRest =
        LiveMarketRest(
            id = id,
            subNames = subNames,
            sortOrder = sortOrder,
            eventId = eventId,
            odds = odds?.map { it.convert() },
            eventKind = eventKind
                ?.value
                ?.toEnum<LiveMarketRest.EventKind>(LiveMarketRest.EventKind::valueOf),
            supportGroup = supportGroup?.convert(),
            supportGroupEx = supportGroupEx?.convert(),
            desc = desc,
        )

    /**
     * oldValue is not set here, so it only gets a value through updateOperation.
     */
    fun LiveOddsRestDtoV4x21x0.convert(): LiveOddsRest =
        LiveOddsRest(
            id = id,
            names = names,
            displayOrder = displayOrder,
            displayRow = displayRow,
            displayCount = displayCount,
            displayType = displayType
                ?.value
                ?.toEnum<LiveOddsRest.DisplayType>(LiveOddsRest.DisplayType::valueOf),
            marketId = marketId,
            value = value,
            info = info,
            readOnly = readOnly,
            relatedContingency = relatedContingency,
            teamAssociation = teamAssociation,
        )

    /**
     * Copies the markets as they are.
     */
    fun MarketSupportDataDtoV4x1x0.convert(): MarketSupportData =
        MarketSupportData(markets = markets)

    /**
     * Only the id is carried over.
     */
    fun BetradarMatchTrackerDataRestDtoV4x9x0.convert() =
        BetradarMatchTrackerDataRest(
            id = id,
        )
}
