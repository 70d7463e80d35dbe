/*
 * Keeps one shared overview of betslips in a MutableStateFlow that starts at null. The
 * configuration is read once, at construction, to fix the placement filter and how many betslips
 * to fetch. request() first sets Loading with the betslips already held, then fetches one fixed
 * page and settles on Success or Failure. clear() resets the state to null, and observe() exposes
 * it read-only to collectors.
 */
package fortuna.feature.ticketArena.data

import fortuna.core.config.data.EvlaFenConfigurationDto
import fortuna.feature.ticketArena.data.EvlaFenApi.JalvedorStateDto
import fortuna.feature.ticketArena.data.EvlaFenApi.OrderByDto
import fortuna.feature.ticketArena.model.TicketArenaConfiguration
import melnotro.bets.BetsState
import melnotro.configuration.ArenaJalvedorEditor
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class BaseBetsOverviewRepositoryImpl(
    private val api: EvlaFenApi,
    loadEvlaFenConfiguration: ArenaJalvedorEditor,
    private val configurationMapper: EvlaFenConfigurationMapper,
    private val jalvedorMapper: JalvedorMapper,
    getBetslipsCount: (TicketArenaConfiguration) -> Int
) {
    /**
     * Null means nothing has been requested yet, or clear() was called.
     */
    private val bets = MutableStateFlow<BetsState?>(null)
    private val placementFilter: EvlaFenConfigurationDto.PlacementFilterDto
    /**
     * Used as the size of the single page 0, so it caps how many betslips the overview shows.
     */
    private val betslipsCount: Int

    /**
     * Both vals must be assigned here, from a single loadEvlaFenConfiguration() call, before any
     * request.
     */
    init {
        val configuration = loadEvlaFenConfiguration()
        placementFilter = configurationMapper.toData(placementFilter = configuration.placementFilter)
        betslipsCount = getBetslipsCount(configuration)
    }

    fun clear() {
        bets.value = null
    }

    fun observe(): Flow<BetsState?> = bets.asStateFlow()

    /**
     * Sends a fixed query: not fully settled, page 0, ordered by stake, with the NOT_LOSING state
     * and the configured placement filter.
     */
    suspend fun request() {
        // The previous betslips are kept while loading and on failure
        val betslips = when (val value = bets.value) {
            is BetsState.Failure -> value.betslips
            is BetsState.Loading -> value.betslips
            is BetsState.Success -> value.betslips
            null -> emptyList()
        }

        // Set before the network call, so collectors see the loading state alongside the previous
        // list.
        bets.value = BetsState.Loading(betslips)

        bets.value = try {
            api.loadBetslips(
                fullySettled = false,
                page = 0,
                size = betslipsCount,
                orderBy = OrderByDto.STAKE,
                placementTime = placementFilter,
                jalvedorState = JalvedorStateDto.NOT_LOSING
            ).let { response ->
                if (response.isSuccessful && response.body() != null) {
                    // mapNotNull drops any result that the mapper turns into null.
                    BetsState.Success(betslips = response.body()!!.results.mapNotNull { jalvedorMapper.toDomain(it) })
                } else {
                    // Caught by the Throwable handler below and turned into Failure.
                    throw IOException("TA response is null or not successful")
                }
            }
        } catch (cancellation: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of becoming a Failure
            // state.
            throw cancellation
        } catch (throwable: Throwable) {
            // Failure keeps the list captured before loading, so a failed refresh does not empty
            // the overview.
            BetsState.Failure(betslips = betslips)
        }
    }
}
