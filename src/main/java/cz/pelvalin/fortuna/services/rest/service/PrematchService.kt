/*
 * Exposes the prematch endpoints of the held PrematchApi, reached through the inherited api
 * property, in three calling styles. Blocking methods run the call with execute() and return the
 * raw Retrofit Response. Callback methods build the call without running it and hand it to
 * ApiRequest.create together with a handler. Suspend methods return the parsed result directly, or
 * a Response or its body where the API gives one.
 */
package cz.pelvalin.fortuna.services.rest.service

import cz.pelvalin.fortuna.model.homepage.UpcomingEvent
import cz.pelvalin.fortuna.model.prematch.Analysis
import cz.pelvalin.fortuna.model.prematch.response.Leagues
import cz.pelvalin.fortuna.model.prematch.response.Matches
import cz.pelvalin.fortuna.model.prematch.response.SportOverview
import cz.pelvalin.fortuna.model.prematch.response.Sports
import cz.pelvalin.fortuna.services.rest.api.PrematchApi
import fortuna.core.odds.data.MatchDetailModel
import fortuna.core.persistence.database.room.entity.AnalysisEntity
import fortuna.core.prematch.presentation.model.countrylevel.PrematchCategoryData
import fortuna.feature.prematch.model.matches.PrematchIds
import melnotro.api.holder.ApiHolder
import melnotro.callback.CallbackHandler
import melnotro.request.ApiRequest
import melnotro.response.AbstractResponseProcessor
import melnotro.response.BaseCallbackProcessor
import org.json.JSONObject
import retrofit2.Response
import java.io.IOException

class PrematchService(prematchApi: PrematchApi) : ApiHolder<PrematchApi>(prematchApi) {

    @Throws(IOException::class)
    fun getMatch(matchId: String): Response<MatchDetailModel> {
        // execute() blocks the calling thread until the reply arrives. HTTP error statuses still
        // come back as a Response, so the caller must check isSuccessful.
        return api.getMatch(matchId).execute()
    }

    fun getAnalyses(): Response<List<AnalysisEntity>> {
        return api.getAnalyses().execute()
    }

    @Throws(IOException::class)
    fun getAnalysis(matchId: String): Response<Analysis> {
        return api.getAnalysis(matchId).execute()
    }

    fun loadDeepLink(matchId: String, callback: CallbackHandler): ApiRequest {
        // The call is only built here; ApiRequest.create pairs it with the callback, and the
        // request is not sent at this point.
        val dirt = api.getDeepLink(matchId)
        return ApiRequest.create(dirt, callback)
    }

    fun loadFilteredMatches(sportId: String?, filterId: String, callback: BaseCallbackProcessor): ApiRequest {
        // The two middle filters are always null, so only the optional sportId and the filterId
        // narrow the query.
        val dirt = api.getMatches(sportId, null, null, filterId)
        return ApiRequest.create(dirt, callback)
    }

    fun loadLeagues(sportId: String, callback: AbstractResponseProcessor): ApiRequest {
        // The single sport is wrapped in a one-element array, and JSONObject.NULL is passed as the
        // second argument instead of a Kotlin null.
        val dirt = api.getLeagues(arrayOf(sportId), JSONObject.NULL)
        return ApiRequest.create(dirt, callback)
    }

    suspend fun loadSports(language: String?): List<SportOverview> {
        return api.getSportList(language)
    }

    suspend fun loadFilteredMatches(ids: PrematchIds, language: String? = null): List<Matches> {
        // The PrematchIds fields are passed in the order the API method takes them. With the
        // default language of null, no language is chosen here.
        return api.getMatchesSuspend(ids.sport, ids.league, ids.competition, ids.popularMarket, language)
    }

    suspend fun loadLeaguesAsync(sportId: String?): Map<String, Leagues> {
        // Because sportId is nullable, the array can hold a single null element.
        return api.getLeaguesAsync(arrayOf(sportId), JSONObject.NULL)
    }

    suspend fun loadLeaguesSortedByCategory(sportId: String?): Map<String, PrematchCategoryData> {
        return api.getLeaguesSortedByCategory(arrayOf(sportId))
    }

    suspend fun loadWidgetOverview(): List<UpcomingEvent> {
        return api.getWidgetOverview()
    }

    @Throws(IOException::class)
    suspend fun getSports(): Sports? {
        // body() is null for a non-successful status, so an HTTP failure yields null instead of an
        // exception. Use getSportsResponse when the status is needed.
        return api.getAllSports().body()
    }

    @Throws(IOException::class)
    suspend fun getSportsResponse(): Response<Sports> {
        return api.getAllSports()
    }

    companion object {
        const val REQUEST_STRIDE: Int = 120000
    }
}
