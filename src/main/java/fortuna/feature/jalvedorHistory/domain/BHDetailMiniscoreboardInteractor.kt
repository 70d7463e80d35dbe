/*
 * Loads a ticket's detail once and then keeps a state flow holding that detail joined with live
 * mini scoreboards for its fixtures. subscribeUpdates starts a job on the IO dispatcher. The job
 * fills detailData, sets loading and combines detailData with the scoreboard stream. Each
 * combination registers the ticket's fixture ids with the scoreboard source and publishes a
 * Success. refreshDetailData swaps in a new detail, which re-runs the combine. Any error other
 * than cancellation ends as a Failure in state, and cancel stops the job.
 */
package fortuna.feature.jalvedorHistory.domain

import fortuna.core.jalvedor.domain.ExecutionResult
import fortuna.core.jalvedor.domain.idleResult
import fortuna.core.jalvedor.domain.loadingResult
import fortuna.core.jalvedorHistory.data.JalvedorDetailSourceDto
import fortuna.core.jalvedorHistory.data.repository.BHDetailWrapper
import jalvedor.history.JalvedorHistoryDataSource
import melnotro.jalvedor4.BHDetailWithScoreboard
import melnotro.dispatchers.AppDispatchers
import melnotro.jalvedor2.JalvedorDataSource
import melnotro.scoreboard.MiniScoreBoard
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class BHDetailMiniscoreboardInteractor(
    private val repository: JalvedorHistoryDataSource,
    private val liveMiniScoreboardRepository: JalvedorDataSource,
    private val appDispatchers: AppDispatchers,
) {
    private val mutableState: MutableStateFlow<ExecutionResult<BHDetailWithScoreboard>> =
        MutableStateFlow(idleResult())
    private lateinit var detailData: MutableStateFlow<BHDetailWrapper>
    val state: StateFlow<ExecutionResult<BHDetailWithScoreboard>> = mutableState

    private var subscriptionJob: Job? = null

    suspend fun refreshDetailData(
        hashedTicketNumber: String,
        source: JalvedorDetailSourceDto,
    ) {
        // Does nothing until subscribeUpdates has loaded the first detail. A new value re-runs the
        // combine below with the fresh detail.
        if (subscriptionJob != null && ::detailData.isInitialized) {
            detailData.value = repository.getBHDetail(hashedTicketNumber, source) as BHDetailWrapper
        }
    }

    suspend fun subscribeUpdates(
        hashedTicketNumber: String,
        source: JalvedorDetailSourceDto,
    ) {
        subscriptionJob = CoroutineScope(appDispatchers.IO).launch {
            try {
                // detailData is assigned inside the launched coroutine, so a refresh that comes
                // before the first fetch finishes is dropped.
                detailData = MutableStateFlow(
                    repository.getBHDetail(hashedTicketNumber, source) as BHDetailWrapper,
                )
                // Loading is set only after the first fetch, so state stays idle while that fetch
                // runs.
                mutableState.value = loadingResult()
                combine(
                    detailData,
                    liveMiniScoreboardRepository.getData().distinctUntilChanged()
                        .map { it as? List<MiniScoreBoard> }
                        // emit null first so the detail is shown before any scoreboard data arrives
                        .onStart { emit(null) },
                ) { ticketDetail, miniscoreboards ->
                    val bhDetail = ticketDetail.detail
                    val fixtureIds = mutableListOf<String>()
                    // Top-level legs win, and group legs are read only when they are null or
                    // empty. For example, no top legs and two groups with event ids "a" and "b"
                    // give ["a", "b"]. Legs without an eventId are skipped.
                    if (bhDetail.legs.isNullOrEmpty()) {
                        bhDetail.groups?.forEach {
                            it.legs?.forEach { leg ->
                                leg.eventId?.let { id ->
                                    fixtureIds.add(id)
                                }
                            }
                        }
                    } else {
                        bhDetail.legs?.forEach {
                            it.eventId?.let { id ->
                                fixtureIds.add(id)
                            }
                        }
                    }
                    // toSet drops duplicate event ids. This call runs on every combined emission,
                    // including each scoreboard update.
                    liveMiniScoreboardRepository.setFixtureIdsOnJalvedor(
                        fixtureIds.toSet(),
                    )
                    ExecutionResult.Success(
                        BHDetailWithScoreboard(
                            bhDetail,
                            miniscoreboards?.let {
                                // Each fixture id maps to the first scoreboard with that
                                // fixtureId, and ids without one are left out. The initial null
                                // gives an empty map.
                                fixtureIds.mapNotNull { id ->
                                    val miniScoreboard =
                                        miniscoreboards.firstOrNull { it.fixtureId == id }
                                    if (miniScoreboard != null) id to miniScoreboard else null
                                }.toMap()
                            } ?: emptyMap<String, MiniScoreBoard>(),
                            ticketDetail.bbLegs,
                        ),
                    )
                }
                    .distinctUntilChanged()
                    .collect {
                        mutableState.value = it
                    }
            } catch (e: CancellationException) {
                // Rethrown so that cancel really ends the job and is not reported as a Failure.
                throw e
            } catch (e: Exception) {
                mutableState.value = ExecutionResult.Failure(e)
            }
        }
    }

    /**
     * Leaves state at its last value.
     */
    fun cancel() {
        subscriptionJob?.cancel()
    }
}
