/*
 * Loads a live match scoreboard over REST, by match id or by channel id, and keeps it current with
 * STOMP websocket pushes, publishing each state through one shared flow. A create method emits
 * loading, then the fetched match or an error, and records the match id. subscribeWebsockets then
 * passes on only pushed changes whose match id equals that recorded id. Call a create method
 * before subscribing, or every push is skipped because no id is recorded yet.
 */
package cz.pelvalin.fortuna.repository

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import cz.pelvalin.fortuna.model.live.LiveScoreboardDeserializer
import cz.pelvalin.fortuna.model.live.changes.LiveScoreboardChange
import cz.pelvalin.fortuna.model.live.sport.LiveMatch
import cz.pelvalin.fortuna.services.rest.service.LiveService

import fortuna.core.config.data.Configuration
import fortuna.core.log.FortunaLogger
import fortuna.core.network.ApiResult
import fortuna.core.network.apiCall

import fortuna.support.DeviceInfo
import melnotro.json.DateTimeAdapter
import melnotro.stomp.JsonMessageHandler
import melnotro.stomp.StompConnection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.channels.BufferOverflow

import org.joda.time.DateTime

class ScoreboardRepository(
    config: Configuration,
    private val liveService: LiveService
) : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.IO

    private val subscriptionPrefix = config.getSubscription("scoreboard") + "-"
    private val topicPrefix = config.getTopicPath("scoreboard2") + "."
    private var subscriptionId: String? = null
    private var currentMatchId: Int? = null
    private val endpointUrl = config.getEndpointUrl("ws")
    private val gson by lazy { createGson() }

    /**
     * Replay of one with DROP_OLDEST means emit never suspends and a new collector sees only the
     * latest value, e.g. after loading then success it receives just success.
     */
    private val mutableResults =
        MutableSharedFlow<ApiResult<LiveMatch>>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val results: SharedFlow<ApiResult<LiveMatch>> = mutableResults

    suspend fun createScoreboardDataForMatch(matchId: Int) = createScoreboardData(matchId, null)

    suspend fun createScoreboardDataForChannel(channelId: Int) =
        createScoreboardData(null, channelId)

    private suspend fun createScoreboardData(
        matchId: Int?,
        channelId: Int?
    ): SharedFlow<ApiResult<LiveMatch>> {
        // Emitted before the fetch so collectors can show loading while the request runs.
        mutableResults.emit(ApiResult.loading())
        withContext(Dispatchers.IO) {
            val livingMatch = fetchScoreboard(matchId, channelId)
            //nemohli jsme nacist live zapas, pustime nas do error screenu
            if (livingMatch is ApiResult.Error) {
                FortunaLogger.logError(livingMatch.throwable, livingMatch.message)
                mutableResults.emit(ApiResult.error("live.detail.failed"))
            }
            if (livingMatch is ApiResult.Success) {
                val livingMatchData = livingMatch.data
                // Recording the id here is what lets onData accept websocket changes for this
                // match.
                currentMatchId = livingMatchData.id
                mutableResults.emit(ApiResult.success(livingMatchData))
            }
            livingMatch
        }
        // Returns the shared flow rather than the fetch result; the value produced by withContext
        // is not used.
        return results
    }

    private suspend fun fetchScoreboard(matchId: Int?, channelId: Int?): ApiResult<LiveMatch> {
        return if (matchId != null) {
            apiCall { liveService.loadScoreboard(matchId) }
        } else {
            // Reached only when matchId is null; a null channelId is sent as 0.
            apiCall { liveService.loadScoreboardByChannelId(channelId ?: 0) }
        }
    }

    private fun createGson(): Gson = GsonBuilder()
        .registerTypeAdapter(DateTime::class.java, DateTimeAdapter())
        .registerTypeAdapter(LiveMatch::class.java, LiveScoreboardDeserializer())
        .create()

    fun subscribeWebsockets(
        matchId: Int?
    ) {
        val listener = object : JsonMessageHandler(
            gson,
            LiveScoreboardChange::class.java
        ) {
            override fun onData(data: Any?) {
                (data as LiveScoreboardChange?)?.data?.let { liveMatch ->
                    val liveMatchId = liveMatch.id
                    val currentMatchId = currentMatchId
                    // For example, with currentMatchId 42 a push for match 43 is logged and
                    // dropped.
                    if (currentMatchId == null || liveMatchId != currentMatchId) {
                        FortunaLogger.logMessage("Skipping ${liveMatch.id}, cause currentMatchId == $currentMatchId")
                        return
                    }
                    // onData is not a suspend function, so the emit runs in a coroutine launched
                    // on this repository's scope.
                    launch { mutableResults.emit(ApiResult.success(liveMatch)) }
                }
            }
        }

        endpointUrl?.let {
            // Each call generates and stores a new subscription id, so unsubscribeWebsockets
            // removes only the most recent subscription.
            subscriptionId = subscriptionPrefix + DeviceInfo.INSTANCE.generateId()
            StompConnection.companion.getOrCreate(it).subscribe(
                subscriptionId ?: "",
                topicPrefix + matchId,
                listener
            )
        }
    }

    fun unsubscribeWebsockets() {
        subscriptionId?.let {
            // Does nothing if no subscription was made, the endpoint is null or no connection is
            // registered for the url.
            endpointUrl?.let { url -> StompConnection.connections[url]?.unsubscribe(it) }
        }
    }
}
