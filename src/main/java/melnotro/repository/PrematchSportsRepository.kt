package melnotro.repository

import app.league.FilteredLeague
import kotlinx.coroutines.flow.Flow
import melnotro.filter.Filter
import melnotro.filter.FilterId
import melnotro.prematchui.StakeSplitInteractor
import melnotro.sport.Competition
import melnotro.sport.Sport

/**
 * The prematch sports, leagues and filters. The use cases reach it as StakeSplitInteractor (its
 * obfuscated name): each of those members answers with the member of the same place here.
 */
interface PrematchSportsRepository : StakeSplitInteractor {

    fun refresh(force: Boolean)

    suspend fun getFilteredLeaguesByCategory(
        sportId: String,
        filterId: FilterId?,
        leagueId: String,
        competitionId: String
    ): List<FilteredLeague>

    suspend fun getLeagues(sportId: String): List<Competition>

    fun getLeaguesByPrematchCategory(sportId: String): Flow<Any?>

    fun getSportsData(): Flow<List<Sport>>

    fun getFiltersData(): Flow<List<Filter>>

    fun setFavourite(sportId: String, favourite: Boolean)

    suspend fun getFilteredSports(filterId: FilterId): List<Sport>

    override fun getSplitState(): Flow<*> = getSportsData()

    override fun getSplitFlow(): Flow<*> = getFiltersData()

    override fun getSelectedOdds(rowId: String): Flow<*> = getLeaguesByPrematchCategory(rowId)

    override fun setSplitEnabled(rowId: String, enabled: Boolean) = setFavourite(rowId, enabled)

    override fun setSplitVisible(visible: Boolean) = refresh(visible)

    override suspend fun loadSplitData(rowId: String): Any? = getLeagues(rowId)

    override suspend fun fetchSplit(rowId: String, period: FilterId, totalPoints: String, teamCode: String): Any? =
        getFilteredLeaguesByCategory(rowId, period, totalPoints, teamCode)

    override suspend fun confirmSplit(bonusType: FilterId): Any? = getFilteredSports(bonusType)
}
