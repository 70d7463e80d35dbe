/*
 * Drives the home screen by exposing the visible widget list, the footer state and a refreshing
 * flag as state flows for the UI. On creation it combines four observed data sources and
 * republishes the configured widgets, dropping any whose source is currently empty. refresh starts
 * every data request in parallel; those requests feed the observed sources. It waits for all of
 * them before clearing the indicator. Footer icon clicks are resolved to URLs and opened through
 * navigation.
 */
package fortuna.feature.home.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.marketbanners.model.BannerType
import fortuna.feature.home.domain.RequestTopEventsCarouselItemsUseCase
import fortuna.feature.home.model.Competition
import fortuna.feature.home.model.FooterUrl
import fortuna.feature.home.model.HomePageWidget
import app.banner.BannerFlowSelector
import app.banner.BannerRefresher
import app.logging.BrandProvider
import fortuna.core.brand.model.Brand
import melnotro.casino.CasinoGamesRepository
import melnotro.click.EventChannel
import melnotro.convert.Refresher
import melnotro.dispatchers.AppDispatchers
import melnotro.home.GetFooterItems
import melnotro.home.HomeConfigurationRepository
import melnotro.home.GetUrl
import melnotro.home.NavigationController
import melnotro.home.CompetitionsRepository
import melnotro.home.ObservePromotedMatchesUseCase
import melnotro.home.MarathonListRepository
import melnotro.mapping.ValueMapper
import melnotro.result.valueOrDefault
import melnotro.uistate.FooterState
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel(
    private val requestMarketingBannerList: BannerRefresher,
    private val observeMarketingBannerList: BannerFlowSelector,
    private val requestMarathons: MarathonListRepository,
    private val requestTopEventsCarouselItems: RequestTopEventsCarouselItemsUseCase,
    private val observePromotedMatchesUseCase: ObservePromotedMatchesUseCase,
    private val requestCasinoGames: CasinoGamesRepository,
    private val observeCasinoGames: CasinoGamesRepository,
    private val requestCompetitions: CompetitionsRepository,
    private val observeCompetitions: CompetitionsRepository,
    private val requestPrematch: ValueMapper,
    private val requestLiveOverview: Refresher,
    private val getUrl: GetUrl,
    private val navigation: NavigationController,
    getItems: HomeConfigurationRepository,
    private val getFooterItems: GetFooterItems,
    private val loadBrand: BrandProvider,
    private val requestWidgetRefresh: EventChannel,
    private val dispatchers: AppDispatchers,
) : ViewModel() {
    /**
     * Loaded once at construction, so the filter in init keeps this order and can only remove
     * widgets, never add them.
     */
    private val items = getItems.load()
    /**
     * Both lists start empty, so the footer shows nothing until a refresh has assigned
     * getFooterItems' result.
     */
    private val footerItemsState = MutableStateFlow(FooterState(emptyList<Any>(), emptyList<Any>()))
    val footerItems: StateFlow<FooterState> = footerItemsState
    private val promotedMatchesState = MutableStateFlow<List<HomePageWidget>>(emptyList())
    /**
     * Stays an empty list until each of the four combined flows has emitted at least once, because
     * combine waits for a first value from every source.
     */
    val homeItems: StateFlow<List<HomePageWidget>> = promotedMatchesState

    private val refreshingState = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = refreshingState

    init {
        viewModelScope.launch(dispatchers.default) {
            // After the first full set of values, any change in one source re-runs the filter with
            // the latest value of every source. Collection lives in viewModelScope, so it stops
            // when the ViewModel is cleared.
            combine(
                observePromotedMatchesUseCase(),
                observeMarketingBannerList.select(BannerType.HOMEPAGE),
                observeCasinoGames.observe(),
                observeCompetitions.observe(),
            ) { promotedMatchesResult, banners, casinoGames, competitionsState ->
                // Hide widgets that currently have nothing to show
                items.filter {
                    when (it) {
                        HomePageWidget.CAROUSEL -> (banners as List<*>).isNotEmpty()
                        // A result without a value falls back to the empty default, which hides
                        // the widget.
                        HomePageWidget.TOP_EVENTS -> promotedMatchesResult.valueOrDefault(emptyList<Any>()).isNotEmpty()
                        HomePageWidget.CROSS_SELL -> casinoGames.isNotEmpty()
                        // Widgets not listed here, such as footer-like entries, are always kept.
                        HomePageWidget.TOP_COMPETITIONS -> !isCompetitionsStateEmpty(competitionsState)
                        else -> true
                    }
                }
            }.collect {
                promotedMatchesState.value = it
            }
        }
    }

    /**
     * No competitions at all hides the widget.
     */
    private fun isCompetitionsStateEmpty(state: List<Competition>): Boolean = state.isEmpty()

    /**
     * Nothing happens when getUrl returns null for this icon.
     */
    fun onIconClicked(url: FooterUrl) {
        getUrl(url)
            ?.let {
                viewModelScope.launch {
                    navigation.openUrl(it)
                }
            }
    }

    /** The brand the home screen is themed with. */
    fun themeVariant(): Brand = loadBrand.loadBrand()

    /**
     * Example: refresh(true) sets isRefreshing to true, sends the widget refresh event, runs all
     * eight requests and then sets it back to false. refresh(false) reloads the same data silently
     * and never touches the flag.
     */
    fun refresh(showIndicator: Boolean) {
        viewModelScope.launch {
            if (showIndicator) {
                refreshingState.value = true
                requestWidgetRefresh.sendEvent()
            }
            withContext(dispatchers.default) {
                val futures =
                    listOf(
                        async { requestMarketingBannerList.refresh() },
                        async { requestTopEventsCarouselItems() },
                        async { requestMarathons.request() },
                        async { requestCasinoGames.request() },
                        async { requestCompetitions.request() },
                        async { footerItemsState.value = getFooterItems(loadBrand.loadBrand()) },
                        async { requestPrematch.map() },
                        async { requestLiveOverview.refresh() },
                    )
                // All requests are already running, so awaiting them in list order takes about as
                // long as the slowest one.
                futures.forEach { it.await() }
            }
            if (showIndicator) {
                refreshingState.value = false
            }
        }
    }
}
