/*
 * Keeps the local sport and filter tables in sync with the prematch and favourites services, and
 * exposes them as flows along with on-demand league and match lookups. refresh fetches sports and
 * favourites at the same time, marks favourite sports, sorts favourites first with
 * SportFavouriteComparator and replaces the DAO contents. getSportsData and getFiltersData then
 * read those tables back. The detail lookups go through apiCall and return empty results on
 * failure. Errors from the lookups, and an IOException during refresh, post to refreshEvents so
 * observers can react.
 */
package cz.pelvalin.fortuna.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map

import cz.pelvalin.fortuna.model.prematch.response.LeagueItem
import cz.pelvalin.fortuna.model.prematch.response.Matches
import cz.pelvalin.fortuna.model.prematch.response.SportOverview
import cz.pelvalin.fortuna.services.rest.service.FavouritesService
import cz.pelvalin.fortuna.services.rest.service.PrematchService

import fortuna.core.log.FortunaLogger
import fortuna.core.network.ApiResult
import fortuna.core.network.apiCall
import fortuna.core.persistence.database.room.entity.FilterEntity
import fortuna.core.persistence.database.room.entity.SportEntity
import fortuna.feature.prematch.model.matches.PrematchIds

import app.data.dao.AbstractEventDao as FilterDao
import app.data.dao.SportDao
import melnotro.filter.Filter
import melnotro.filter.FilterId
import melnotro.icon.IconState
import app.league.FilteredLeague
import melnotro.repository.PrematchSportsRepository
import melnotro.icons.SportIconProvider
import melnotro.sport.Competition
import melnotro.sport.CompetitionId
import melnotro.sport.Sport
import melnotro.sport.SportId

import java.io.IOException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent

class PrematchSportsRepositoryImpl(
    private val filterDao: FilterDao,
    private val sportsDao: SportDao,
    private val prematchService: PrematchService,
    private val favouritesService: FavouritesService
) : KoinComponent, PrematchSportsRepository, CoroutineScope {

    companion object {
        /**
         * Minimum gap between unforced refreshes. For example, after a refresh at 0 s, a call at
         * 30 s is skipped and a call at 61 s runs.
         */
        private const val REFRESH_INTERVAL_MS = 60_000L
    }

    /**
     * Both DAO sources are read once, at construction, and reused by every observer.
     */
    private val filtersLiveData = filterDao.getAll()
    private val sportsFlow = sportsDao.getAll()

    private var lastRefreshTime = 0L

    /**
     * Work started with launch runs on the IO dispatcher under a SupervisorJob.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    /* START refreshing logic */
    private val refreshEvents = MutableLiveData<Any>()
    /**
     * Emits an opaque token whenever a network failure is seen, in either refresh or the detail
     * lookups.
     */
    val refreshEventsLive: LiveData<Any> = refreshEvents

    override fun refresh(force: Boolean) {
        if (
            force ||
            System.currentTimeMillis() - lastRefreshTime > REFRESH_INTERVAL_MS
        ) {
            // The refresh runs in the background, so refresh returns before the tables change.
            launch {
                try {
                    // Each call catches every Throwable and yields null, so one failing service
                    // does not cancel the other async call.
                    val sportsDeferred = async {
                        try {
                            prematchService.getSportsResponse()
                        } catch (e: Throwable) {
                            FortunaLogger.logError(e)
                            null
                        }
                    }
                    val favouritesDeferred = async {
                        try {
                            favouritesService.getAll()
                        } catch (e: Throwable) {
                            FortunaLogger.logError(e)
                            null
                        }
                    }

                    // A failed or unsuccessful sports response empties both tables, so no stale
                    // data outlives a bad fetch. Favourites are never awaited on this path.
                    val allSportsDataResponse = sportsDeferred.await()
                    if (allSportsDataResponse?.isSuccessful != true) {
                        filterDao.clear()
                        sportsDao.deleteAll()
                        return@launch
                    }

                    val allSportsData = allSportsDataResponse.body()

                    // FAV sport flag
                    favouritesDeferred.await()?.data?.let { favourites ->
                        val sportFavourites = favourites.filter { it.id == null }
                        allSportsData?.sports?.forEach { sport ->
                            sport.favourite = sportFavourites
                                .any {
                                    it.sportId == sport.id
                                }
                        }
                    }

                    // Missing ids, sport ids and names become empty strings and a missing order
                    // becomes 0. A null body or filter list clears the table.
                    allSportsData?.filters?.map {
                        FilterEntity(it.id.orEmpty(), it.sportId.orEmpty(), it.name.orEmpty(), it.order ?: 0)
                    }?.let {
                        filterDao.replaceAll(it)
                    } ?: filterDao.clear()

                    // sortedWith is stable, so favourites move to the front while each group keeps
                    // the service's order.
                    allSportsData?.sports?.sortedWith(SportFavouriteComparator())?.map {
                        SportEntity(it.id, it.name, it.icon, it.order, it.favourite, it.numberMatches)
                    }?.let {
                        sportsDao.replaceAll(it)
                    } ?: sportsDao.deleteAll()
                } catch (e: IOException) {
                    refreshEvents.postValue(Any())
                    filterDao.clear()
                    sportsDao.deleteAll()
                }
            }
            // The timestamp is set as soon as the work is launched, not when it finishes, so a
            // failed refresh still blocks unforced retries for the interval.
            lastRefreshTime = System.currentTimeMillis()
        }
    }

    /* DETAIL */
    override suspend fun getFilteredLeaguesByCategory(
        sportId: String,
        filterId: FilterId?,
        leagueId: String,
        competitionId: String
    ): List<FilteredLeague> =
        apiCall { prematchService.loadFilteredMatches(PrematchIds(sportId, leagueId, competitionId), filterId?.value) }.let {
            // Any result other than Success gives an empty list.
            var list = emptyList<FilteredLeague>()
            if (it is ApiResult.Success) {
                // Each Matches item expands to one FilteredLeague per competition, flattened into
                // one list.
                list = it.value.fold(ArrayList<FilteredLeague>()) { acc, item ->
                    acc.addAll(item.mapMatchCounts())
                    acc
                }
            }
            if (it is ApiResult.Error) {
                it.log()
                refreshEvents.postValue(Any())
            }
            list
        }

    override suspend fun getLeagues(sportId: String): List<Competition> =
        apiCall { prematchService.loadLeaguesAsync(sportId) }.let {
            // An absent sportId key or null leagues also gives an empty list.
            var list = emptyList<Competition>()
            if (it is ApiResult.Success) {
                list = it.value[sportId]?.run {
                    this.leagues?.fold(ArrayList<Competition>()) { acc, item ->
                        acc.addAll(item.mapLeagueCompetitions(filters))
                        acc
                    }
                } ?: emptyList()
            }
            if (it is ApiResult.Error) {
                it.log()
                refreshEvents.postValue(Any())
            }
            list
        }

    /**
     * Emits at most once. On error the flow completes without emitting.
     */
    override fun getLeaguesByPrematchCategory(sportId: String): Flow<Any?> = flow {
        apiCall { prematchService.loadLeaguesSortedByCategory(sportId) }.let {
            if (it is ApiResult.Success) {
                emit(it.value[sportId])
            }
            if (it is ApiResult.Error) {
                it.log()
                refreshEvents.postValue(Any())
            }
        }
    }

    /* HEADER */
    override fun getSportsData(): Flow<List<Sport>> = sportsFlow.map {
        it.map { sport -> sport.toSport() }
    }
    /**
     * The LiveData is mapped on the main thread and then exposed as a Flow.
     */
    override fun getFiltersData(): Flow<List<Filter>> = filtersLiveData.map {
        it.map { filter -> filter.toFilter() }
    }.asFlow()

    /**
     * Writes the flag straight to the table, so getSportsData observers see the change.
     */
    override fun setFavourite(sportId: String, favourite: Boolean) = sportsDao.setFavourite(sportId, favourite)

    /**
     * Failures give an empty list without logging or a refresh event.
     */
    override suspend fun getFilteredSports(filterId: FilterId): List<Sport> =
        apiCall { prematchService.loadSports(filterId.value) }.let {
            var sports = emptyList<Sport>()
            if (it is ApiResult.Success) {
                sports = it.value.map { sport -> sport.toSport() }
            }
            sports
        }

    /* MAPPERS */
    private fun FilterEntity.toFilter(): Filter = Filter(FilterId(id), name.orEmpty())

    /**
     * Service-only sports have no icon, are not favourites and have order 0.
     */
    private fun SportOverview.toSport(): Sport = Sport(
        SportId(sportId.orEmpty()),
        nameSport.orEmpty(),
        IconState.EmptyIcon.INSTANCE,
        false,
        matchesCount ?: 0,
        0
    )

    /**
     * A null icon name is looked up as an empty string.
     */
    private fun SportEntity.toSport(): Sport = Sport(
        SportId(id),
        name.orEmpty(),
        IconState.DrawableIcon(SportIconProvider.getIconRes(icon.orEmpty())),
        favourite,
        numberMatches,
        order,
        icon
    )

    /**
     * Competitions always use the generic icon, and a missing order becomes 0.
     */
    private fun LeagueItem.mapLeagueCompetitions(filters: List<FilterEntity>): List<Competition> {
        return competitions?.map {
            Competition(
                CompetitionId(it.competitionid.orEmpty()),
                leagueid,
                it.nameCompetition.orEmpty(),
                SportIconProvider.getIconRes("generic"),
                it.favourite,
                it.numberMatches,
                it.order ?: 0,
                filters.map { filter -> filter.toFilter() }
            )
        } ?: listOf()
    }

    /**
     * Expects non-null competitionid and matches. The !! operators throw NullPointerException
     * otherwise.
     */
    private fun Matches.mapMatchCounts(): List<FilteredLeague> = competitions?.map {
        FilteredLeague(
            it.competitionid!!,
            it.matches!!.size
        )
    } ?: listOf()
}
