/*
 * Loads one live match over REST and then streams its market changes from a STOMP socket.
 * observe() fetches the event, sorts it in place, registers market support for live tickets and
 * emits Loaded or Idle. fetch() drops any earlier subscription, opens or reuses the socket for the
 * "ws" endpoint and registers this object as listener. Each message then reaches onMessage(),
 * which parses it and emits it into the shared flow that fetch() returned.
 */
package cz.pelvalin.fortuna.repository

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.live.changes.LiveDetailMarketsChange
import cz.pelvalin.fortuna.services.rest.service.LiveService
import fortuna.core.config.data.Configuration
import fortuna.core.network.ApiResult
import fortuna.core.network.apiCall
import fortuna.core.odds.data.LiveEvent
import fortuna.core.ticket.data.TicketKind
import melnotro.dispatchers.AppDispatchers
import app.home.SubscriptionSource
import android.util.Log
import app.io.LiveEventLoader
import melnotro.stomp.MessageListener
import melnotro.stomp.StompConnection
import fortuna.support.DeviceInfo
import fortuna.support.SupportingOddsFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import kotlin.coroutines.CoroutineContext

class MatchDetailRepositoryImpl(
    private val dispatchers: AppDispatchers,
    private val liveService: LiveService,
    private val oddsHelper: SupportingOddsFilter,
) : SubscriptionSource, MessageListener, CoroutineScope, KoinComponent {

    private val gson: Gson = GsonBuilder().create()
    /**
     * With no replay and no buffer, emit() suspends until every current collector takes the
     * change, and a change with no collector is dropped. Every fetch() call returns this same
     * instance.
     */
    private var updates = MutableSharedFlow<LiveDetailMarketsChange>()

    /**
     * Set only when fetch() had a configuration. closePreviousSubscription() nulls it after
     * unsubscribing, so a second close does nothing.
     */
    private var subscriptionTopic: String? = null
    private var socket: StompConnection? = null

    override val coroutineContext: CoroutineContext
        get() = dispatchers.default

    override fun observe(channelId: Int): Flow<LiveEventLoader.LoadState> = flow {
        var result = apiCall { liveService.loadMatch(channelId) }
        if (result is ApiResult.Success) {
            val event = result.data
            // Sorting mutates the event's own lists, so the event emitted below is the same
            // object, now ordered.
            sortMarkets(event)
            event.apply {
                val markets = this.markets ?: listOf()
                oddsHelper.updateMarketSupport(
                    markets,
                    this.id,
                    TicketKind.LIVE
                )
            }
            result = ApiResult.success(event)
        }
        if (result is ApiResult.Success) {
            emit(LiveEventLoader.LoadState.Loaded(result.data))
        }
        // A failure is logged and turned into Idle instead of being thrown out of the flow.
        if (result is ApiResult.Error) {
            result.report()
            emit(LiveEventLoader.LoadState.Idle.INSTANCE)
        }
    }

    override suspend fun fetch(channelId: Int): MutableSharedFlow<LiveDetailMarketsChange> {
        closePreviousSubscription()
        // Suspends until the configuration flow yields. A null configuration still gets a socket
        // for an empty URL, but no subscription.
        val config = ConfigurationManager.config.first()
        socket = StompConnection.companion.getOrCreate(config?.getEndpointUrl("ws").orEmpty())
        config?.let {
            // The id is the "markets" subscription name plus a generated device id. The close
            // above runs first, so switching channels unsubscribes the old id.
            subscriptionTopic = it.getSubscription("markets") + DeviceInfo.INSTANCE.generateId()
            socket?.subscribe(subscriptionTopic!!, buildTopicPath(it, channelId), this)
        }
        return updates
    }

    override fun closePreviousSubscription() {
        subscriptionTopic?.let {
            socket?.unsubscribe(it)
            subscriptionTopic = null
        }
    }

    private fun buildTopicPath(config: Configuration, channelId: Int): String {
        // For channel 42 this gives the configured "markets" topic path followed by ".42".
        return config.getTopicPath("markets") + "." + channelId
    }

    private fun sortMarkets(event: LiveEvent): LiveEvent {
        event.markets?.let { list -> list.sort() }
        event.markets?.forEach { market ->
            market.odds?.let { odd -> odd.sort() }
        }
        return event
    }

    private fun ApiResult.Error<*>.report() {
        Log.w("MatchDetailRepository", message ?: "loading the match failed", throwable)
    }

    override fun onMessage(message: String) {
        // UNDISPATCHED parses and starts the emit on the socket's calling thread, so emits begin
        // in arrival order. The coroutine moves to the default dispatcher only if emit suspends.
        launch(start = CoroutineStart.UNDISPATCHED) {
            val change = gson.fromJson(message, LiveDetailMarketsChange::class.java)
            updates.emit(change!!)
        }
    }

}
