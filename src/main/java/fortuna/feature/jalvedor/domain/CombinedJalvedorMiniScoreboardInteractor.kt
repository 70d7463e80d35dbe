/*
 * Merges the jalvedor stream with the live mini-scoreboard list and publishes the jalvedor with
 * live score data copied onto each leg whose event has a scoreboard entry. subscribeUpdates starts
 * a coroutine that collects the combined flow into state, and stopUpdates cancels that coroutine.
 * Each combined emission also registers the legs' event ids with the scoreboard source. Equal
 * consecutive results are dropped before they reach state.
 */
package fortuna.feature.jalvedor.domain

import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import melnotro.dispatchers.AppDispatchers
import melnotro.mappers.MiniScoreBoardScoreToLegInfoMapper
import melnotro.jalvedor2.JalvedorDataSource
import melnotro.scoreboard.MiniScoreBoard
import melnotro.scoreformat.PeriodScoreFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class CombinedJalvedorMiniScoreboardInteractor(
    private val repository: JalvedorRepository,
    private val liveMiniScoreboardRepository: JalvedorDataSource,
    private val appDispatchers: AppDispatchers,
    private val miniScoreBoardScoreToLegInfoMapper: MiniScoreBoardScoreToLegInfoMapper
) {
    /**
     * Stays null until both source flows have emitted, and whenever the jalvedor itself is null.
     */
    private val mutableState = MutableStateFlow<JalvedorData?>(null)
    /**
     * Read-only view of mutableState for observers; only the collecting coroutine writes to it.
     */
    val state: StateFlow<JalvedorData?> = mutableState
    /**
     * stopUpdates cancels only the job stored here.
     */
    private var job: Job? = null

    suspend fun subscribeUpdates() {
        // The launch runs in its own scope on the default dispatcher, so subscribeUpdates returns
        // right after starting it and does not wait for the collection.
        job = CoroutineScope(appDispatchers.default).launch {
            @Suppress("UNCHECKED_CAST")
            combine(repository.jalvedorFlow, liveMiniScoreboardRepository.data as Flow<List<MiniScoreBoard>>) { jalvedorData, scoreboardData ->
                val jalvedorDataWithScores = jalvedorData?.let {
                    // Legs with no selection, fixture or event id add nothing, and toSet removes
                    // duplicates, so two legs on the same event register one id; this runs again
                    // on every combined emission.
                    jalvedorData.legs?.mapNotNull {
                        it.selection?.fixture?.eventId
                    }?.toSet()?.also {
                        // register all fixtureIds in MiniScoreBoardRepository
                        liveMiniScoreboardRepository.setFixtureIdsOnJalvedor(it)
                    }

                    jalvedorData.copy(
                        legs = jalvedorData.legs?.map { legData ->
                            var data = legData
                            val fixtureId = legData.selection?.fixture?.eventId
                            // A leg with no event id is passed through unchanged.
                            if (fixtureId != null) {
                                // The first scoreboard entry with the same fixture id is used, and
                                // with no match the leg stays as it was; the start date number is
                                // read as epoch milliseconds in UTC.
                                scoreboardData.find { it.fixtureId == fixtureId }?.let { miniScoreBoardData ->
                                    data = data.copy(
                                        totalScore = miniScoreBoardData.totalScore?.let(PeriodScoreFormatter::format),
                                        currentActivePeriodScore = miniScoreBoardData.currentActivePeriodScore?.let(PeriodScoreFormatter::format),
                                        gameTime = miniScoreBoardData.gameTime,
                                        info = miniScoreBoardData.scores?.map(miniScoreBoardScoreToLegInfoMapper::map),
                                        startDate = miniScoreBoardData.startDate?.let { DateTime(it.toLong(), DateTimeZone.UTC) },
                                    )
                                }
                            }
                            data
                        }
                    )
                }
                // Null whenever the jalvedor is null, which the state then shows.
                jalvedorDataWithScores
            }.distinctUntilChanged().collect { mutableState.value = it }
        }
    }

    /**
     * Stops state updates; state keeps its last value.
     */
    fun stopUpdates() {
        job?.cancel()
    }
}
