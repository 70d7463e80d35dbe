/*
 * Supplies prematch match data, sport competition statistics, stake split data and esport requests
 * to callers. getCachedMatches reads through an expiring cache keyed by CacheKey, whose loader is
 * loadMatches: it fetches filtered matches and emits the first competition found, or null.
 * getStatistics first checks its inputs with toStatisticsInput, then fetches statistics for the
 * sport with loadCompetitionStatistics, and combines that result with the collapsed and favorited
 * preference flows from persistentData. Stake split and esport calls go straight to their
 * services.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.statistics.sport.Competition
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.services.rest.service.LiveService
import cz.pelvalin.fortuna.services.rest.service.PrematchService
import cz.pelvalin.fortuna.services.rest.service.StakeSplitService
import fortuna.core.log.FortunaLogger
import fortuna.core.network.ApiResult
import fortuna.core.network.ExpiringRequestCache
import fortuna.core.network.apiCall
import fortuna.feature.prematch.model.matches.CompMatchesItem
import fortuna.feature.prematch.model.matches.PrematchIds
import melnotro.service.MatchDataSource
import melnotro.datasource.ESportService
import melnotro.dispatchers.AppDispatchers
import melnotro.callback.CallbackHandler
import melnotro.request.ApiRequest as Request
import melnotro.esport.ResultCallback
import melnotro.prematchui.StakeSplitDataSource
import melnotro.response.EsportsResponseProcessor
import melnotro.response.LiveEventResponseProcessor
import fortuna.support.StatsTypeMapper
import fortuna.viewmodel.types.StatisticsData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import org.koin.core.component.KoinComponent
import kotlin.coroutines.CoroutineContext

class MatchesRepository(
    private val trefikStatsService: MatchDataSource,
    private val prematchService: PrematchService,
    private val liveService: LiveService,
    private val eSportService: ESportService,
    private val stakeSplitService: StakeSplitService,
    private val persistentData: PersistentData,
    private val appDispatchers: AppDispatchers,
) : KoinComponent, StakeSplitDataSource, CoroutineScope {
    /**
     * The repository is passed to the cache as its coroutine scope, so that scope's context comes
     * from appDispatchers.default.
     */
    override val coroutineContext: CoroutineContext
        get() = appDispatchers.default

    /**
     * The loader casts each key back to CacheKey, so only CacheKey instances may be requested;
     * getCachedMatches is where they are built.
     */
    private val cache = ExpiringRequestCache(
        this,
        3_000L,
    ) { key ->
        loadMatches((key as CacheKey).ids, key.filterId)
    }

    override suspend fun getStakeSplitData(eventId: String, matchId: String) =
        stakeSplitService.getStakeSplitData(eventId, matchId)

    /**
     * Runs the same checks that getStatistics uses, so a caller can find out whether statistics
     * are available without loading them.
     */
    fun hasStatisticsInput(competitionId: String?, item: CompMatchesItem?): Boolean {
        return toStatisticsInput(competitionId, item) != null
    }

    fun saveStatsPreference(isFavorited: Boolean, statsType: StatsType, tableType: TableType, key: String?) {
        persistentData.setFavoritedStat(isFavorited, statsType, tableType, key)
    }

    /**
     * Because CacheKey is a data class, equal ids and filterId values produce equal keys and map
     * to the same cached flow. The cast is needed because the cache returns an untyped flow.
     */
    fun getCachedMatches(ids: PrematchIds, filterId: String? = null): Flow<CompMatchesItem?> {
        @Suppress("UNCHECKED_CAST")
        return cache.getOrCreateFlow(CacheKey(ids, filterId)) as Flow<CompMatchesItem?>
    }

    suspend fun getStatistics(competitionId: String?, item: CompMatchesItem?): Flow<ApiResult<out Any?>> {
        // Missing or invalid input is not treated as an error: the caller gets a single success
        // whose data is null.
        val input = toStatisticsInput(competitionId, item) ?: return flowOf(ApiResult.success(null))
        val statsType = StatsTypeMapper.map(input.sportResourceId)
        // Statistics are fetched once, before combine. Each later change in the collapsed or
        // favorited flows re-emits the same stats result with the new preference values.
        val statsResult = loadCompetitionStatistics(input.competitionIntId, input.sportResourceId)

        return combine(
            flowOf(statsResult),
            persistentData.getCollapsedStatisticsFlow(statsType),
            persistentData.getFavoriteStatisticsFlow(statsType),
        ) { stats, collapsed, favorited ->
            if (stats is ApiResult.Success) {
                // On success the data is treated as a Competition. Null preference values become
                // empty collections.
                ApiResult.success(
                    StatisticsData(
                        stats.data as Competition,
                        collapsed.orEmpty(),
                        favorited.orEmpty(), null, null,
                    )
                )
            } else {
                // Results that are not a success, such as errors, pass through unchanged.
                stats
            }
        }
    }

    suspend fun loadCompetitionStatistics(competitionId: Int, sportId: String?): ApiResult<out Any?> {
        // A sport id that maps to nothing returns empty before any branch runs. StatsType.NONE
        // also returns empty, and every other type calls its own loader through apiCall.
        return when (StatsTypeMapper.map(sportId) ?: return ApiResult.empty()) {
            StatsType.FOOTBALL -> apiCall { trefikStatsService.loadFootballCompetition(competitionId) }
            StatsType.BASKETBALL -> apiCall { trefikStatsService.loadBasketballCompetition(competitionId) }
            StatsType.BASEBALL -> apiCall { trefikStatsService.loadBaseballCompetition(competitionId) }
            StatsType.HANDBALL -> apiCall { trefikStatsService.loadHandballCompetition(competitionId) }
            StatsType.VOLLEYBALL -> apiCall { trefikStatsService.loadVolleyballCompetition(competitionId) }
            StatsType.HOCKEY -> apiCall { trefikStatsService.loadHockeyCompetition(competitionId) }
            StatsType.FLOORBALL -> apiCall { trefikStatsService.loadFloorballCompetition(competitionId) }
            StatsType.TENNIS -> apiCall { trefikStatsService.loadTennisCompetition(competitionId) }
            StatsType.FUTSAL -> apiCall { trefikStatsService.loadFutsalCompetition(competitionId) }
            StatsType.NONE -> ApiResult.empty()
        }
    }

    fun toStatisticsInput(competitionId: String?, item: CompMatchesItem?): StatisticsInput? {
        // Drop the three-character prefix to get the numeric competition id.
        val competitionIntId = competitionId?.substring(3)?.toIntOrNull()
        val sportId = item?.iconaApp
        // Returns null unless statsAvailable is true and both ids are present. For example,
        // "XYZ42" becomes 42, while "XYZab" fails toIntOrNull and so produces null.
        if (item?.statsAvailable != true || competitionIntId == null || sportId == null) {
            return null
        }
        return StatisticsInput(
            competitionIntId = competitionIntId,
            sportResourceId = sportId,
        )
    }

    /**
     * Emits one value for a Success or an Error result and nothing for any other result kind. Only
     * the first competition of the first match is kept.
     */
    private fun loadMatches(ids: PrematchIds, filterId: String?): Flow<CompMatchesItem?> = flow {
        val result = apiCall { prematchService.loadFilteredMatches(ids, filterId) }
        if (result is ApiResult.Success) {
            val matches = result.data
            if (matches.isEmpty()) {
                FortunaLogger.w("No data for match $ids")
                emit(null)
            } else {
                // If that match has a null or empty competitions list, the flow emits null.
                val competitions = matches.first().competitions
                emit(competitions?.firstOrNull())
            }
        } else if (result is ApiResult.Error) {
            FortunaLogger.e(message = "LoadFiltredMatches return error: ${result.message}")
            emit(null)
        }
    }

    /**
     * These esport methods pass the callback through unchanged and return the service's Request as
     * it is.
     */
    fun loadSports(callback: EsportsResponseProcessor): Request {
        return eSportService.loadSports(callback)
    }

    fun loadNextSportEvent(sportId: String, previousId: String, callback: LiveEventResponseProcessor): Request {
        return eSportService.loadNextEvent(sportId, previousId, callback)
    }

    fun loadSportEvents(sportId: String, callback: CallbackHandler): Request {
        return eSportService.loadEvents(sportId, callback)
    }

    fun loadSportResult(sportId: String, eventId: Long?, callback: ResultCallback): Request {
        return eSportService.loadResult(sportId, eventId, callback)
    }

    data class CacheKey(
        val ids: PrematchIds,
        val filterId: String?,
    )

    /**
     * Holds only values that toStatisticsInput has already checked, so neither field can be null.
     */
    data class StatisticsInput(
        val competitionIntId: Int,
        val sportResourceId: String,
    )

    companion object
}
