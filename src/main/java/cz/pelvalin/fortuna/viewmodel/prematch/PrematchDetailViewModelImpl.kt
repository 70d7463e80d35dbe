/*
 * Drives the prematch match detail screen from one MutableStateFlow of MatchDetailState. On
 * creation it starts a data refresh, then collects two streams: the repository's match data, which
 * rebuilds the page list and most of the state, and the event-start stream for this matchId, which
 * sets the subscribed flag and a one-off subscription label. User actions call back in: the
 * notification toggle saves or clears the stored start time, updatePages briefly shows only the
 * overview page before rebuilding, and page selection stores the chosen page and logs analytics.
 */
package cz.pelvalin.fortuna.viewmodel.prematch

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.repository.MarketsRepository
import cz.pelvalin.fortuna.usecases.prematch.ObserveEventStartUseCase
import cz.pelvalin.fortuna.utils.analytics.Analytics
import fortuna.core.localisation.domain.StringKey
import fortuna.core.odds.data.MatchDetailModel
import melnotro.prematch.PrematchDetailAnalytics as NotificationSink
import app.auth.ItemSaveUseCase
import melnotro.dateformat.DateFormatter
import app.dispatch.Localiser
import melnotro.matchdetail.MatchDetailItem
import melnotro.matchdetail.MatchDetailState
import melnotro.matchdetail.EventStartCleaner
import melnotro.matchdetail.EventStartUpdater
import melnotro.matchdetail.MatchDetailItemsBuilder
import melnotro.matchdetail.StaleTimestampChecker
import melnotro.backgrounds.DefaultDataHolder
import melnotro.data.DefaultDataSource
import melnotro.viewmodel.PrematchDetailViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.koin.core.component.KoinComponent

class PrematchDetailViewModelImpl(
    private val analytics: NotificationSink,
    private val observeEventStart: ObserveEventStartUseCase,
    private val registerEventStart: EventStartUpdater,
    private val unregisterEventStart: EventStartCleaner,
    private val showNotificationIcon: StaleTimestampChecker,
    private val getSportBackgroundColor: DefaultDataSource,
    private val getSportBackgroundUrl: DefaultDataHolder,
    private val marketsRepository: MarketsRepository,
    private val getPages: MatchDetailItemsBuilder,
    private val storeCurrentDetailPage: ItemSaveUseCase,
    private val dateFormat: DateFormatter,
    private val string: Localiser,
    val matchId: String,
    val zennolinAllowed: Boolean,
    private val sportId: String?
) : ViewModel(), PrematchDetailViewModel, KoinComponent {

    /**
     * Built before any match data arrives: a null sportId passes an empty string to getColor and
     * leaves the background URL null.
     */
    private val mutableState = MutableStateFlow(
        MatchDetailState(
            sportBackgroundColor = getSportBackgroundColor.getColor(sportId.orEmpty()),
            sportBackgroundUrl = sportId?.let(getSportBackgroundUrl::getUrl)
        )
    )
    override val state: StateFlow<MatchDetailState> = mutableState

    /**
     * One-shot flag: the next updatePages call that is not blocked by loading consumes it and
     * resets it to false instead of rebuilding.
     */
    private var skipPagesUpdate = false
    /**
     * Starts as sportId, then each match emission replaces it with that match's ikonaApp, even
     * when that is null.
     */
    private val mutableIkonaApp = MutableStateFlow(sportId)
    private val ikonaAppFlow = mutableIkonaApp
    private val mutableMatchDetail = MutableStateFlow<MatchDetailModel?>(null)
    val matchDetail: StateFlow<MatchDetailModel?> = mutableMatchDetail.asStateFlow()
    /**
     * Cached from the latest match so onNotificationToggle can save the start time in millis.
     */
    private var matchDateTime: DateTime? = null
    /**
     * Last subscription value seen by getSubscriptionLabel; null until the first event-start
     * emission.
     */
    private var subscribed: Boolean? = null
    /**
     * Only the match collector assigns this, so onPageSelected indexes the list from the last
     * match emission, not the overview-only list updatePages shows temporarily.
     */
    private var pages: List<MatchDetailItem> = emptyList()
    private var refreshJob: Job? = null
    /**
     * Cached so updatePages can rebuild pages without a new match emission.
     */
    private var zennolinId: Int? = null

    override val ikonaAppFlowProperty: Flow<String?>
        get() = ikonaAppFlow

    companion object {
        private const val HIDE_PAGES_DELAY_MILLIS = 100L
    }

    init {
        onRefresh()
        observeNotification()

        viewModelScope.launch {
            // collectLatest drops unfinished handling of a previous emission when a newer one
            // arrives.
            marketsRepository.matchLiveData.asFlow().collectLatest { event ->
                mutableMatchDetail.value = event.data

                withLoading {
                    // Null whenever zennolin is not allowed, so page building never receives an
                    // id then.
                    zennolinId = matchDetail.value?.zennolinId.takeIf { zennolinAllowed }
                    matchDateTime = matchDetail.value?.matchDateTime
                    val ikonaApp = matchDetail.value?.ikonaApp
                    mutableIkonaApp.update { ikonaApp }
                    pages = getPages.buildItems(zennolinId, matchDetail.value)

                    // A new MatchDetailState is built instead of a copy, so fields not passed
                    // here, such as selectedPageIndex, take the constructor defaults. The color
                    // prefers the new ikonaApp, while the URL keeps any earlier non-null value, so
                    // the first URL found sticks even if ikonaApp later changes.
                    mutableState.update { oldState ->
                        MatchDetailState(
                            matchName = matchDetail.value?.nameMatch.orEmpty(),
                            competition = matchDetail.value?.nameCompetition.orEmpty(),
                            date = matchDateTime?.let(dateFormat::formatRelative)
                                ?: "",
                            notificationIconVisible = showNotificationIcon.isStale(
                                matchDateTime
                            ),
                            subscribed = oldState.subscribed,
                            pages = pages,
                            sportBackgroundColor = ikonaApp?.let(
                                getSportBackgroundColor::getColor
                            ) ?: oldState.sportBackgroundColor,
                            sportBackgroundUrl = oldState.sportBackgroundUrl
                                ?: ikonaApp?.let(getSportBackgroundUrl::getUrl),
                            notificationLabel = oldState.notificationLabel
                        )
                    }
                }
            }
        }
    }

    override fun onRefresh() {
        // Cancelling the previous job means at most one refreshData call launched from here is
        // running.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            marketsRepository.refreshData()
        }
    }

    override fun onNotificationToggle() {
        // Reports the state the toggle moves to, the inverse of the current flag.
        analytics.showConfirmation(
            reminderId = matchId,
            matchName = state.value.matchName,
            subscribed = !state.value.subscribed
        )

        // The state's subscribed flag is not changed here; only the event-start collector writes
        // it. With no match time yet, subscribing saves nothing.
        if (state.value.subscribed) unregisterEventStart.clearStartTime(matchId)
        else matchDateTime?.apply {
            registerEventStart.saveStartTime(matchId, millis)
        }
    }

    override fun updatePages() {
        // While loading the skip flag is left untouched, so it still applies to a later call.
        if (state.value.loading) return
        if (skipPagesUpdate) skipPagesUpdate = false
        else viewModelScope.launch {
            // Show only the overview page for a moment, then rebuild the full page list
            mutableState.update {
                it.copy(
                    pages = listOf(
                        MatchDetailItem.Overview(
                            string.translate(StringKey.MATCH_DETAIL_OVERVIEW)
                        )
                    )
                )
            }
            delay(HIDE_PAGES_DELAY_MILLIS)
            // The rebuilt list is not written back to the pages field.
            mutableState.update {
                it.copy(
                    pages = getPages.buildItems(zennolinId, matchDetail.value)
                )
            }
        }
    }

    override fun onPageSelected(position: Int) {
        resetLoading()
        // getOrNull stores null for a position outside the page list.
        storeCurrentDetailPage.saveItem(pages.getOrNull(position))
        trackPage(position)
    }

    override fun onClose() {
        // Storing null clears the remembered page when the screen closes.
        storeCurrentDetailPage.saveItem(null)
    }

    private fun trackPage(position: Int) {
        // Reads state.value.pages, which during the updatePages pause holds only the overview, so
        // selecting position 2 then logs nothing.
        if (state.value.pages.isEmpty()) return

        when (state.value.pages.getOrNull(position)) {
            is MatchDetailItem.Analytics ->
                Analytics.logAnalysisClick(
                    origin = "match_page",
                    eventId = state.value.matchName
                )

            is MatchDetailItem.Statistics -> Analytics.logEvent(
                "statistics_viewed",
                bundleOf("product" to "prematch")
            )

            else -> Unit
        }
    }

    /**
     * Yields text only when a known previous value differs: emissions true, false, false give
     * null, the unsubscribe text, then null. It also records the new value, so each call changes
     * the next result.
     */
    private fun getSubscriptionLabel(newSubscribed: Boolean): String? =
        (if (subscribed != null && subscribed != newSubscribed) string.translate(
            if (newSubscribed) StringKey.PREMATCH_SUBSCRIBE_MATCH_START else StringKey.PREMATCH_UNSUBSCRIBE_MATCH_START
        ) else null).also {
            subscribed = newSubscribed
        }

    private fun observeNotification() {
        viewModelScope.launch {
            observeEventStart.execute(matchId).collectLatest { subscribed ->
                mutableState.update {
                    it.copy(
                        subscribed = subscribed,
                        notificationLabel = getSubscriptionLabel(subscribed)
                    )
                }
            }
        }
    }

    private fun resetLoading() {
        mutableState.update { it.copy(selectedPageIndex = null) }
    }

    fun clearPageSelection() {
        // indexOfFirst returns -1 when no StakeSplit page exists, so the index becomes -1 rather
        // than null.
        mutableState.update { state ->
            state.copy(selectedPageIndex = state.pages.indexOfFirst { it is MatchDetailItem.StakeSplit })
        }
    }

    fun setSkipPagesUpdate(skipPagesUpdate: Boolean) {
        this.skipPagesUpdate = skipPagesUpdate
    }

    /**
     * Marks the state loading around block so updatePages ignores calls while the match state is
     * being rebuilt.
     */
    private suspend fun withLoading(block: suspend () -> Unit) {
        mutableState.update { it.copy(loading = true) }
        block()
        mutableState.update { it.copy(loading = false) }
    }
}
