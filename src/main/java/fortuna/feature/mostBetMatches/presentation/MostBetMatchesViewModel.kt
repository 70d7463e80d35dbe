/*
 * Loads a short list of most-bet matches and exposes it as a state flow that also carries the
 * widget's visibility and title. A subscription started at construction reacts to later sport id
 * changes and to refresh events. When the sport id state is "today" it loads through the use case;
 * otherwise it cancels any running load and publishes an empty list with another title. Odd clicks
 * go to the analytics handler and then re-mark which odds the jalvedor reports as selected, and
 * onResume reloads and re-marks in the same way.
 */
package fortuna.feature.mostBetMatches.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.localisation.domain.StringKey
import fortuna.core.odds.data.MarketItem
import fortuna.core.odds.data.OddAnalytics
import fortuna.core.odds.presentation.OddButtonState
import fortuna.core.offer.dsl.OfferResult
import melnotro.click.EventChannel
import melnotro.dispatchers.AppDispatchers
import app.ui.lazy.LifecycleCallbacks
import app.dispatch.Localiser
import melnotro.mostbet2.MostBetMatch
import melnotro.mostbetmatches.MostBetMatchesState
import melnotro.mostbetusecase.GetMostBetMatchesUseCase
import app.analytics.OddAnalyticsHandler
import odds.ui.state.OddBetParams
import odds.ui.state.OddMatrixState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * sportId is the id passed to every load, while initialSportId only seeds sportIdState, whose
 * value decides whether a load happens at all.
 */
class MostBetMatchesViewModel(
    private val oddClickDelegate: OddAnalyticsHandler,
    private val jalvedorRepository: JalvedorRepository,
    private val getMostBetMatchesUseCase: GetMostBetMatchesUseCase,
    private val localisation: Localiser,
    private val requestDataRefresh: EventChannel,
    private val dispatchers: AppDispatchers,
    private val sportId: String,
    initialSportId: String,
    private val remoteConfigRepository: RemoteConfigRepository
) : ViewModel(), LifecycleCallbacks {
    private val mutableState = MutableStateFlow(
        value = MostBetMatchesState()
    )

    val state = mutableState.asStateFlow()

    /**
     * The subscription drops this flow's first value, and a state flow ignores an equal value, so
     * only a real change away from the current id triggers work.
     */
    private val sportIdState = MutableStateFlow(initialSportId)

    /**
     * Holds the latest load so that a newer load, or a switch away from "today", can cancel it.
     */
    private var loadJob: Job? = null

    init {
        subscribeToMostBetMatches()
    }

    fun OddBetParams.toMarketItem() = MarketItem(marketId)

    fun loadData(sportId: String) {
        // Cancelling first keeps a slower, older request from overwriting the result of a newer
        // one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(dispatchers.IO) {
            when (
                val result = getMostBetMatchesUseCase.invoke(
                    sportId = sportId.filter { it.isDigit() },
                    limit = MAX_MATCHES,
                    groupId = "today"
                )
            ) {
                is OfferResult.Success -> {
                    // ensureActive throws if the job was cancelled while the use case ran, so a
                    // cancelled load never writes state.
                    ensureActive()
                    // The widget is shown only when at least one match came back.
                    mutableState.value = MostBetMatchesState(
                        result.items.isNotEmpty(),
                        localisation.translate(StringKey.MOST_BET_MATCHES_TITLE),
                        result.items
                    )
                }

                is OfferResult.Error -> {
                    // On error the widget is hidden with an empty list, though the title is still
                    // set.
                    ensureActive()
                    mutableState.value = MostBetMatchesState(
                        false,
                        localisation.translate(StringKey.MOST_BET_MATCHES_TITLE),
                        emptyList<MostBetMatch>()
                    )
                }
            }
        }
    }

    fun onOddClicked(oddBetParams: OddBetParams) {
        // The selection refresh runs in the same coroutine after handle returns, so state is
        // re-marked only once the handler is done.
        viewModelScope.launch(dispatchers.IO) {
            val marketItem = oddBetParams.toMarketItem()
            val oddAnalytics = OddAnalytics(from = "most_bet_matches")

            oddClickDelegate.handle(oddBetParams, marketItem, oddAnalytics)

            updateMatchSelections()
        }
    }

    fun onOddLongClicked(oddBetParams: OddBetParams) {
        viewModelScope.launch {
            val marketItem = oddBetParams.toMarketItem()

            oddClickDelegate.reset(oddBetParams, marketItem)
        }
    }

    private fun subscribeToMostBetMatches() {
        viewModelScope.launch(dispatchers.default) {
            // Reacts to later sport id changes (the initial value is skipped) and to refresh requests
            merge(sportIdState.drop(1), requestDataRefresh.events).collectLatest {
                // This checks the current sport id state rather than the emitted event, so a
                // refresh event in "today" mode also reloads, and collectLatest cancels the
                // previous block when a new event arrives.
                if (sportIdState.value == "today") {
                    // Loads with the constructor's sportId, not the value held in sportIdState.
                    loadData(sportId)
                } else {
                    loadJob?.cancel()
                    // Visibility follows the remote config flag as it stands at the moment of the
                    // event.
                    mutableState.value = MostBetMatchesState(
                        remoteConfigRepository.data.value.isPrematchLandingFeaturesEnabled,
                        localisation.translate(StringKey.HOMEPAGE_PREMADE_AKO_TITLE),
                        emptyList<MostBetMatch>()
                    )
                }
            }
        }
    }

    /**
     * Only the first cell of the first row is kept, with isSelected taken from the repository for
     * the match's oddId; if that cell is missing or isn't a Button, the exception is caught and
     * the match is returned unchanged.
     */
    private fun MostBetMatch.updateMatchSelection(): MostBetMatch {
        return try {
            val oddButton =
                (this.oddMatrixState.rows[0][0] as OddButtonState.Button).copy(
                    isSelected = jalvedorRepository.isOddSelected(this.oddId)
                )

            copy(oddId, sportIcon, dateDesc, competitors, OddMatrixState(persistentListOf(listOf(oddButton).toImmutableList()), null, null), selected)
        } catch (exception: Exception) {
            this
        }
    }

    private fun updateMatchSelections() {
        // A null list stays null; each match is re-checked against the jalvedor.
        mutableState.update { currentState ->
            val mostBetMatchItems = currentState.mostBetMatches
            // update may rerun this lambda under contention, so the mapping only reads from the
            // repository.
            currentState.copy(currentState.isWidgetVisible, currentState.title, mostBetMatchItems?.map { item -> item.updateMatchSelection() })
        }
    }

    fun setSportIdState(sportId: String) {
        sportIdState.value = sportId
    }

    override fun onResume() {
        // The reload runs only in "today" mode, and the re-marking right after it applies to the
        // current list before the new load finishes.
        if (sportIdState.value == "today") {
            loadData(sportId)
        }
        updateMatchSelections()
        super.onResume()
    }

    companion object {
        /**
         * Caps how many matches each load requests.
         */
        private const val MAX_MATCHES = 10
    }
}
