/*
 * Fetches one prematch match by its string id and publishes it, its sport statistics and its
 * analysis through three LiveData holders. refreshData drives everything on the IO dispatcher: it
 * loads the match and then, only when that succeeds, reads the match's flags to decide whether to
 * request statistics and analysis or post a loading state. Statistics and analysis values are
 * posted before the match value, so a match observer can expect the other two to be already
 * queued. Services come from Koin and every result is wrapped in the ApiResult type imported as
 * Resource.
 */
package cz.pelvalin.fortuna.repository

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow

import cz.pelvalin.fortuna.model.prematch.Analysis
import cz.pelvalin.fortuna.model.statistics.match.BaseMatch
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.sport.baseball.match.BaseballMatch
import cz.pelvalin.fortuna.model.statistics.sport.basketball.match.BasketballMatch
import cz.pelvalin.fortuna.model.statistics.sport.floorball.match.FloorballMatch
import cz.pelvalin.fortuna.model.statistics.sport.football.match.FootballMatch
import cz.pelvalin.fortuna.model.statistics.sport.futsal.match.FutsalMatch
import cz.pelvalin.fortuna.model.statistics.sport.handball.match.HandballMatch
import cz.pelvalin.fortuna.model.statistics.sport.hockey.match.HockeyMatch
import cz.pelvalin.fortuna.model.statistics.sport.volleyball.match.VolleyballMatch
import cz.pelvalin.fortuna.services.rest.service.PrematchService

import fortuna.core.network.ApiResult as Resource
import fortuna.core.network.apiCall
import fortuna.core.odds.data.MatchDetailModel

import melnotro.prematchui.JalvedorMarker
import melnotro.service.MatchDataSource
import fortuna.support.StatsTypeMapper
import fortuna.support.TableTypeMapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import java.io.IOException

class MarketsRepository(private val matchId: String) : KoinComponent, JalvedorMarker {
    /**
     * Koin's inject is a lazy delegate, so the service is first resolved when loadMatch or
     * loadAnalysis runs.
     */
    private val prematchService: PrematchService by inject()
    private val matchApi: MatchDataSource by inject()

    val statisticsLiveData = MutableLiveData<Resource<BaseMatch<*>>>()
    val matchLiveData = MutableLiveData<Resource<MatchDetailModel>>()
    val analysisLiveData = MutableLiveData<Resource<Analysis?>>()

    /**
     * Each read calls asFlow again and so returns a fresh flow over the same LiveData.
     */
    val matchFlow: Flow<Resource<MatchDetailModel>>
        get() = matchLiveData.asFlow()

    /**
     * Callers must call this from a coroutine; nothing loads until it runs, and repeated calls
     * post new values each time.
     */
    suspend fun refreshData() {
        withContext(Dispatchers.IO) {
            val m = loadMatch(matchId)
            // On a failed match load, statistics and analysis keep whatever they held before and
            // only the error is posted to matchLiveData.
            if (m is Resource.Success) {
                val match = m.data
                // statsAvailable being null counts the same as false here.
                if (match.statsAvailable != true) statisticsLiveData.postValue(Resource.loading())
                // the numeric statistics id follows a three-character prefix of the match id
                else matchId.substring(3).toIntOrNull()?.also { requestStatistics(it, match.ikonaApp) }

                if (match.analysis) {
                    analysisLiveData.postValue(loadAnalysis(matchId))
                } else {
                    analysisLiveData.postValue(Resource.loading())
                }
            }
            matchLiveData.postValue(m)
        }
    }

    /**
     * Success needs both a 2xx response and a non-null body; an HTTP failure carries the response
     * message, and an IOException gives an error with no message. Other exceptions propagate out
     * of refreshData.
     */
    private fun loadAnalysis(id: String): Resource<Analysis?> {
        return try {
            val response = prematchService.getAnalysis(id)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Resource.success(body)
            } else {
                Resource.error(response.message())
            }
        } catch (io: IOException) {
            Resource.error()
        }
    }

    /**
     * Follows the same success and error rules as loadAnalysis, for the match detail endpoint.
     */
    private fun loadMatch(id: String): Resource<MatchDetailModel> {
        return try {
            val matchResponse = prematchService.getMatch(id)
            val body = matchResponse.body()
            if (matchResponse.isSuccessful && body != null) {
                Resource.success(body)
            } else {
                Resource.error(matchResponse.message())
            }
        } catch (io: IOException) {
            Resource.error()
        }
    }

    /**
     * Runs the sport-specific load through apiCall, post-processes tables for most sports, then
     * posts and returns the result.
     */
    private suspend fun requestStatistics(matchId: Int, ikonaApp: String?): Resource<BaseMatch<*>> {
        // When ikonaApp maps to no StatsType, the error is returned before the postValue below, so
        // statisticsLiveData is not updated in that case.
        val statsType = StatsTypeMapper.map(ikonaApp) ?: return Resource.error()
        val result = when (statsType) {
            StatsType.BASEBALL -> apiCall { matchApi.loadBaseballMatch(matchId, false) }
            StatsType.BASKETBALL -> apiCall { matchApi.loadBasketballMatch(matchId, false) }
            StatsType.FLOORBALL -> apiCall { matchApi.loadFloorballMatch(matchId, false) }
            StatsType.FOOTBALL -> apiCall { matchApi.loadFootballMatch(matchId, false) }
            StatsType.FUTSAL -> apiCall { matchApi.loadFutsalMatch(matchId, false) }
            StatsType.HANDBALL -> apiCall { matchApi.loadHandballMatch(matchId, false) }
            StatsType.HOCKEY -> apiCall { matchApi.loadHockeyMatch(matchId, false) }
            StatsType.TENNIS -> apiCall { matchApi.loadTennisMatch(matchId, false) }
            StatsType.VOLLEYBALL -> apiCall { matchApi.loadVolleyballMatch(matchId, false) }
            // NONE makes no request and posts a loading state.
            StatsType.NONE -> Resource.loading()
        }

        (result as? Resource.Success)?.also {
            // Only successful results reach this step. Each cast relies on the loader for that
            // StatsType returning the matching match class. TENNIS and NONE fall to the empty
            // branch and skip TableTypeMapper.
            when (statsType) {
                StatsType.BASEBALL -> {
                    val m = it.data as BaseballMatch
                    TableTypeMapper.map(m.tables, m.preview)
                }
                StatsType.BASKETBALL -> {
                    val m = it.data as BasketballMatch
                    TableTypeMapper.map(m.tables, m.preview)
                }
                StatsType.FLOORBALL -> {
                    val m = it.data as FloorballMatch
                    TableTypeMapper.map(m.tables, m.preview)
                }
                StatsType.FOOTBALL -> {
                    val m = it.data as FootballMatch
                    TableTypeMapper.map(m.tables, m.preview)
                }
                StatsType.FUTSAL -> {
                    val m = it.data as FutsalMatch
                    TableTypeMapper.map(m.tables, m.preview)
                }
                StatsType.HANDBALL -> {
                    val m = it.data as HandballMatch
                    TableTypeMapper.map(m.tables, m.preview)
                }
                StatsType.HOCKEY -> {
                    val m = it.data as HockeyMatch
                    TableTypeMapper.map(m.tables, m.preview)
                }
                StatsType.VOLLEYBALL -> {
                    val m = it.data as VolleyballMatch
                    TableTypeMapper.map(m.tables, m.preview)
                }
                else -> {}
            }
        }
        // This unchecked cast posts the result as it is, which may be an error from apiCall or
        // loading for NONE.
        statisticsLiveData.postValue(result as Resource<BaseMatch<*>>)
        // refreshData discards this return value and relies on the posted value instead.
        return result
    }
}
