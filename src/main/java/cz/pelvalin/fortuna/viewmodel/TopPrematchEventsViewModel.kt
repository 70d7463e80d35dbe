package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.PairMatcher
import app.auth.UpcomingEventGrouper
import app.dispatch.Localiser
import app.io.MainTicketJalvedorDataProvider
import cz.pelvalin.fortuna.model.homepage.UpcomingEvent
import cz.pelvalin.fortuna.usecases.ObserveHomePrematchEventsUseCase
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.odds.presentation.OddStateMapper
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import melnotro.bitmap.ResourceIdResolver
import melnotro.dateformat.DateFormatter
import melnotro.icon.ConditionalIconMapper
import melnotro.liveupdate.LiveUpdateRepository
import melnotro.odds.MarketSupportProcessor
import melnotro.stats.MatchStatsProvider

/**
 * The home page's upcoming (pre-match) events widget: the events of [observeHomePrematchEvents],
 * grouped by competition (sport order first, then the events most bet on).
 */
class TopPrematchEventsViewModel(
    private val localiser: Localiser,
    private val prematchTicketProvider: MainTicketJalvedorDataProvider,
    private val observeHomePrematchEvents: ObserveHomePrematchEventsUseCase,
    private val oddStateMapper: OddStateMapper,
    private val oddSelectionPending: PairMatcher,
    private val teamIconProvider: ConditionalIconMapper,
    private val liveUpdateRepository: LiveUpdateRepository,
    private val sportIconProvider: ResourceIdResolver,
    private val matchStatsProvider: MatchStatsProvider,
    private val dateFormatter: DateFormatter,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val upcomingEventGrouper: UpcomingEventGrouper,
    private val marketSupportProcessor: MarketSupportProcessor,
) : ViewModel() {

    /** (competition name, its events) pairs; empty until the first load. */
    @Suppress("UNCHECKED_CAST")
    val state: StateFlow<List<Pair<String, List<UpcomingEvent>>>> =
        observeHomePrematchEvents()
            .map { events -> upcomingEventGrouper.groupByCompetition(events) as List<Pair<String, List<UpcomingEvent>>> }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
}
