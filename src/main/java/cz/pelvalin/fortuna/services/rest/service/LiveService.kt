/*
 * Provides suspend access to LiveApi data: overview, scoreboards, widget overview, match, analysis
 * and streams. Most loaders return the LiveApi result directly, so their exceptions reach the
 * caller. The coming-stream loader logs failures and returns null instead, while stream and UFC
 * stream details go through apiCall.
 */
package cz.pelvalin.fortuna.services.rest.service

import cz.pelvalin.fortuna.model.live.stream.response.ComingStreamResponse
import cz.pelvalin.fortuna.services.rest.api.LiveApi
import fortuna.core.log.FortunaLogger
import fortuna.core.network.apiCall
import melnotro.api.holder.ApiHolder

class LiveService(liveApi: LiveApi) : ApiHolder<LiveApi>(liveApi) {

    suspend fun loadOverview() = api.getOverview()
    suspend fun loadScoreboard(eventId: Int) = api.getScoreboardAsFlow(eventId)
    suspend fun loadWidgetOverview() = api.getWidgetOverview()
    suspend fun loadMatch(id: Int) = api.getMatch(id)
    suspend fun getAnalysis(id: String) = api.getAnalysis(id)
    suspend fun loadScoreboardByChannelId(channelId: Int) =
        api.getScoreboardByChannelIdAsFlow(channelId)

    /**
     * A null result means the request threw. The exception is logged rather than rethrown, so
     * callers cannot tell why it failed.
     */
    suspend fun loadComingStream(): List<ComingStreamResponse>? {
        return try {
            api.getComingStream()
        } catch (exception: Exception) {
            FortunaLogger.error(exception)
            null
        }
    }

    suspend fun loadStream(
        userName: String,
        id: Int,
    ) = apiCall {
        api.getStream(userName, id)
    }

    suspend fun loadUfcStreamDetails() = apiCall {
        api.getUfcStreamDetails()
    }
}
