/*
 * Holds the premade AKO section's UI state as a read-only StateFlow that starts collapsed and
 * empty. Items are loaded from the use case only while the time filter is null or "today", and any
 * other filter resets the section to empty. Loads are started by onResume, by time filter changes
 * after the first value, and by refresh events. After an odd click is handed to the analytics
 * handler, every item's selection is re-read from the jalvedor repository.
 */
package fortuna.feature.premadeAko.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.localisation.domain.StringKey
import fortuna.core.odds.data.MarketItemEps
import fortuna.core.odds.data.OddAnalytics
import fortuna.core.offer.dsl.OfferResult
import melnotro.dispatchers.AppDispatchers
import app.ui.lazy.LifecycleCallbacks
import app.dispatch.Localiser
import odds.ui.state.OddBetParams
import app.analytics.OddAnalyticsHandler
import melnotro.offer.PremadeAko as OddItemState
import melnotro.premade.usecase.PremadeAkosUseCase
import melnotro.premadeui.PremadeAkoUiState
import melnotro.click.EventChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

class PremadeAkoViewModel(
    private val oddClickDelegate: OddAnalyticsHandler,
    private val requestPremadeAkos: PremadeAkosUseCase,
    private val jalvedorRepository: JalvedorRepository,
    private val string: Localiser,
    private val dispatchers: AppDispatchers,
    private val requestDataRefresh: EventChannel,
    timeFilterValue: String?,
    private val sportId: String?,
    private val config: RemoteConfigRepository,
) : ViewModel(), LifecycleCallbacks {
    /**
     * The title is translated once here, and each state written later translates it again.
     */
    private val mutableState = MutableStateFlow(
        PremadeAkoUiState(
            isExpanded = false,
            premadeAkosTitle = string.translate(StringKey.HOMEPAGE_PREMADE_AKO_TITLE),
            items = emptyList(),
        ),
    )
    val state: StateFlow<PremadeAkoUiState> = mutableState
    /**
     * Seeded with the constructor value; subscribeToPremadeAkos drops this first emission, so
     * building the view model starts no load.
     */
    private val timeFilter: MutableStateFlow<String?> = MutableStateFlow(timeFilterValue)

    init {
        subscribeToPremadeAkos()
    }

    /**
     * The market of the tip: its id, the tip's name, support groups and fixture.
     */
    private fun OddItemState.toMarketItemEps(): MarketItemEps =
        MarketItemEps(
            marketid = marketId,
            nameMarket = name,
            supportGroup = supportGroup,
            supportGroupEx = supportGroupEx,
            eventId = eventId,
        )

    /**
     * The match is exact and case-sensitive: null and "today" give true, while "Today" or
     * "tomorrow" give false.
     */
    fun isTodayOrNull(timeFilter: String?) = timeFilter == null || timeFilter == "today"


    /**
     * Each call launches its own coroutine in viewModelScope, so cancelling a caller, such as the
     * collectLatest block, does not stop a load already started; whichever load finishes last sets
     * the state.
     */
    fun loadData(sportId: String?, timeFilter: String?) {
        viewModelScope.launch(dispatchers.IO) {
            // Keeps only the digits, so "s12" becomes "12" and null stays null.
            val sportIdCleaned = sportId?.filter { it.isDigit() }
            when (val result = requestPremadeAkos.getPremadeAkos(sportIdCleaned, timeFilter)) {
                is OfferResult.Success<*> -> {
                    // Expanded only when the list is non-empty; the items are cast unchecked to
                    // List<OddItemState>.
                    mutableState.value = PremadeAkoUiState(
                        isExpanded = (result.items as List<*>).isNotEmpty(),
                        premadeAkosTitle = string.translate(StringKey.HOMEPAGE_PREMADE_AKO_TITLE),
                        items = result.items as List<OddItemState>,
                    )
                }

                is OfferResult.Error -> {
                    // A failed request collapses the section and clears any items shown before.
                    mutableState.value = PremadeAkoUiState(
                        isExpanded = false,
                        premadeAkosTitle = string.translate(StringKey.HOMEPAGE_PREMADE_AKO_TITLE),
                        items = emptyList(),
                    )
                }
            }
        }
    }

    fun onOddClicked(state: OddItemState) {
        viewModelScope.launch(dispatchers.IO) {
            val params = OddBetParams(
                state.tipId,
                state.name,
                state.value.toDouble(),
                state.info.toString(),
                state.marketId,
            )
            val market = state.toMarketItemEps()
            // Tags the click as coming from the premade AKO section.
            val analytics = OddAnalytics(from = "premade_ako")
            oddClickDelegate.handle(params, market, analytics)

            // refresh the isSelected flag of every item
            val value = mutableState.value
            // Runs after handle returns, so every item's isSelected mirrors the jalvedor, including
            // items deselected by this click.
            val updatedItems = value.items.map { item ->
                item.copy(isSelected = jalvedorRepository.isOddSelected(item.tipId))
            }
            // Only items change; isExpanded and the title keep their current values.
            mutableState.value = value.copy(items = updatedItems)
        }
    }

    fun onOddLongClicked(state: OddItemState) {
        // Unlike onOddClicked, this runs on viewModelScope's default dispatcher, sends no
        // analytics and leaves the selection flags untouched.
        viewModelScope.launch {
            val params = OddBetParams(
                state.tipId,
                state.name,
                state.value.toDouble(),
                state.info.toString(),
                state.marketId,
            )
            val market = state.toMarketItemEps()
            oddClickDelegate.reset(params, market)
        }
    }

    fun subscribeToPremadeAkos() {
        // The emitted values are ignored: each event rereads timeFilter.value, so a refresh uses
        // the filter that is current at that moment.
        viewModelScope.launch(dispatchers.default) {
            merge(
                timeFilter.drop(1),
                requestDataRefresh.events,
            ).collectLatest {
                when (isTodayOrNull(timeFilter.value)) {
                    true -> {
                        loadData(sportId, timeFilter.value)

                    }

                    false -> {
                        // Any other time filter hides the premade AKOs
                        mutableState.value = PremadeAkoUiState(
                            isExpanded = false,
                            premadeAkosTitle = string.translate(StringKey.HOMEPAGE_PREMADE_AKO_TITLE),
                            items = emptyList(),
                        )
                    }
                }
            }
        }
    }

    fun setTimeFilter(timeFilter: String?) {
        // StateFlow skips values equal to the current one, so setting the same filter again
        // triggers no reload.
        this.timeFilter.value = timeFilter
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume under the null or "today" filter; under any other filter the
        // state stays as it is.
        if (isTodayOrNull(timeFilter.value)) {
            loadData(sportId, timeFilter.value)
        }
    }
}
