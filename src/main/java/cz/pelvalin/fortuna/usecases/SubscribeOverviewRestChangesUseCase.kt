/*
 * Adapts the top live events subscription to the TopLiveEventsWebsocket contract.
 * connectToSubscription and closePreviousSubscription just forward to subscribe and unsubscribe on
 * the wrapped use case, and observe turns its overview stream into EventChange objects. Each
 * EventChange copies the live change's fields and converts its event tree item and markets into
 * REST model types. The remote config's smart odds flag is read when each change is converted.
 */
package cz.pelvalin.fortuna.usecases

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import cz.pelvalin.fortuna.model.live.changes.LiveOverviewEventChange
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.generated.domain.model.BetradarMatchTrackerDataRest
import fortuna.core.generated.domain.model.LiveEventTreeItemRest
import fortuna.core.generated.domain.model.LiveMarketRest
import fortuna.core.generated.domain.model.MarketSupportData
import fortuna.core.odds.data.Market
import fortuna.core.odds.domain.convertLiveOdd
import fortuna.feature.home.data.LiveOverviewRestEventChange
import fortuna.feature.home.data.TopLiveEventsWebsocket
import app.auth.TopLiveEventsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

class SubscribeOverviewRestChangesUseCase(
    private val subscribeTopLiveEventsChangesUseCase: TopLiveEventsUseCase,
    private val remoteConfigRepository: RemoteConfigRepository,
) : TopLiveEventsWebsocket {

    override fun closePreviousSubscription() {
        subscribeTopLiveEventsChangesUseCase.unsubscribe()
    }

    override fun connectToSubscription() {
        subscribeTopLiveEventsChangesUseCase.subscribe()
    }

    /**
     * Items that are not LiveOverviewEventChange, and any whose conversion throws, become null and
     * mapNotNull drops them, so one bad change does not end the flow.
     */
    override fun observe(): Flow<EventChange> = subscribeTopLiveEventsChangesUseCase.observeOverview().mapNotNull {
        try {
            (it as? LiveOverviewEventChange)?.let { change -> EventChange(change) }
        } catch (_: Exception) {
            null
        }
    }

    // Maps a live overview change onto the REST change model
    inner class EventChange(change: LiveOverviewEventChange) : LiveOverviewRestEventChange() {

        override var id: String = change.id

        override val type: String? = change.type

        override val operation: String? = change.operation

        override val sportId: String? = change.sportId

        /**
         * Converted eagerly in the initializer, so a failing enum lookup throws while the
         * EventChange is being built, inside the try in observe.
         */
        override val data: LiveEventTreeItemRest? = change.data?.mapEventTreeItem()

        /**
         * With smart odds enabled and popularMarkets present, every popular market is converted.
         * Otherwise the list holds only the main market, or is null when there is none. For
         * example, with smart odds off and a main market set, the list has one element. Enum
         * values are matched by name through valueOf, which throws on a name with no match.
         * matchTrackerData is always created, carrying a null id when the source has none.
         */
        private fun LiveEventTreeItem.mapEventTreeItem(): LiveEventTreeItemRest = LiveEventTreeItemRest(
            id = id,
            order = order,
            sportId = sportId,
            zonedStart = start?.toString(),
            channelId = channelId,
            names = competitionNames,
            popularMarkets = (if (remoteConfigRepository.data.value.isSmartOddsEnabled && popularMarkets != null) popularMarkets.map { it.convertMarket() } else mainMarket?.convertMarket()?.run(::listOf)),
            mainMarket = mainMarket?.convertMarket(),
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
            streamMediaType = streamMediaType?.let { LiveEventTreeItemRest.StreamMediaType.valueOf(it.name) },
            matchTracker = matchTracker,
            matchTrackerData = BetradarMatchTrackerDataRest(matchTrackerData?.id),
            matchOrder = matchOrder,
            clockStopped = clockStopped,
            mirrorReflex = mirrorReflex,
            analysis = analysis,
            scoreboard = scoreboard,
            carouselOrder = carouselOrder,
        )

        /**
         * supportGroup falls back to an empty map when missing, while supportGroupEx stays null.
         */
        private fun Market.convertMarket(): LiveMarketRest = LiveMarketRest(
            id = id,
            eventKind = eventKind?.let { LiveMarketRest.EventKind.valueOf(it.name) },
            subNames = subNames,
            sortOrder = sortOrder,
            desc = desc?.run {
                // Locales whose text is null are left out; with only en_US and cs_CZ set, the map
                // has two entries.
                mapOf(
                    "hr_HR" to hr_HR,
                    "pl_PL" to pl_PL,
                    "ro_RO" to ro_RO,
                    "en_US" to en_US,
                    "sk_SK" to sk_SK,
                    "cs_CZ" to cs_CZ,
                ).mapNotNull { (k, v) -> v?.let { k to it } }.toMap()
            },
            eventId = eventId,
            odds = odds?.map { odd -> odd.convertLiveOdd() }?.toList(),
            supportGroup = MarketSupportData(supportGroup?.markets ?: emptyMap()),
            supportGroupEx = supportGroupEx?.let { MarketSupportData(it.markets) },
        )
    }
}
