/*
 * Loads live statistics for one match from a MatchDataSource and stores whether each statistics
 * table is collapsed through PersistentData. The sport resource id decides which sport-specific
 * loader is called. loadStatistics returns a cold flow, so each collection makes at most one
 * service call and emits at most one result. That work runs on the IO dispatcher. saveTableState
 * shares no state with loading and can be called in any order.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.statistics.match.BaseMatch
import cz.pelvalin.fortuna.model.statistics.match.DuelMatch
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.persistence.PersistentData
import fortuna.core.network.ApiResult
import fortuna.core.network.apiCall
import org.koin.core.component.KoinComponent
import melnotro.service.MatchDataSource
import fortuna.support.StatsTypeMapper
import fortuna.support.TableTypeMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
class LiveDetailStatisticsRepository(
    private val service: MatchDataSource,
    private val persistentData: PersistentData
) : KoinComponent {

    /**
     * Every sport branch passes isLive = true. The when is an expression, so it must cover every
     * StatsType value plus null, and a new enum value needs its own branch here.
     */
    fun loadStatistics(matchId: Int, sportResourceId: String?): Flow<ApiResult<BaseMatch<*>>> = flow {
        val result: ApiResult<BaseMatch<*>> = when (StatsTypeMapper.map(sportResourceId)) {
            StatsType.NONE,
            null -> {
                ApiResult.empty()
            }
            StatsType.TENNIS -> {
                apiCall { service.loadTennisMatch(matchId, isLive = true)  }
            }
            StatsType.BASEBALL -> {
                apiCall { service.loadBaseballMatch(matchId, isLive = true)  }
            }
            StatsType.BASKETBALL -> {
                apiCall { service.loadBasketballMatch(matchId, isLive = true)  }
            }
            StatsType.FLOORBALL -> {
                apiCall { service.loadFloorballMatch(matchId, isLive = true)  }
            }
            StatsType.FOOTBALL -> {
                apiCall { service.loadFootballMatch(matchId, isLive = true)  }
            }
            StatsType.FUTSAL -> {
                apiCall { service.loadFutsalMatch(matchId, isLive = true)  }
            }
            StatsType.HANDBALL -> {
                apiCall { service.loadHandballMatch(matchId, isLive = true)  }
            }
            StatsType.HOCKEY -> {
                apiCall { service.loadHockeyMatch(matchId, isLive = true)  }
            }
            StatsType.VOLLEYBALL -> {
                apiCall { service.loadVolleyballMatch(matchId, isLive = true)  }
            }
        }

        // The cast is unchecked because of generic erasure, so a wrong map type would fail only
        // where the values are read, not here.
        if (result is ApiResult.Success) {
            @Suppress("UNCHECKED_CAST")
            val baseMatch = result.data as BaseMatch<Map<String, String>>
            if (baseMatch is DuelMatch) {
                // This runs only for duel matches, before the match is emitted.
                TableTypeMapper.map(baseMatch.tables, baseMatch.preview)
            }
            emit(ApiResult.success(baseMatch))
        }
        // An Error is rebuilt from its message alone. Any result that is neither Success nor Error
        // emits nothing, and the flow completes without a value.
        if (result is ApiResult.Error) {
            emit(ApiResult.error(result.message))
        }
    }.flowOn(Dispatchers.IO)

    fun saveTableState(
        collapsed: Boolean,
        statsType: StatsType,
        tableType: TableType,
        eventId: String?
    ) {
        // The collapsed flag is keyed by sport, table type and event, and a null eventId is passed
        // through unchanged.
        persistentData.setCollapsedStat(collapsed, statsType, tableType, eventId)
    }
}
