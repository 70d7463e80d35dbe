/*
 * Turns a stream of promoted live events and the jalvedor tip ids into one screen state of
 * top-event cards, each with an odds row and click handlers. In init, both flows are combined on
 * the default dispatcher, and every event is mapped through toPromotedMatch, which builds its odd
 * matrix with buildOddButtonsState. The resulting State is published through mutableState, and a
 * separate coroutine requests top events once. Live updates are switched on in onResume and off in
 * onPause, and onRefresh calls both. Odd taps go to OddClickDelegate, and card taps go to
 * NavigationController.
 */
package fortuna.feature.home.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.generated.domain.model.LiveEventTreeItemRest
import fortuna.core.localisation.domain.StringKey
import fortuna.core.odds.data.OddAnalytics
import fortuna.core.odds.domain.toLiveOdd
import fortuna.core.odds.presentation.OddButtonState
import fortuna.core.odds.presentation.OddStateMapper
import fortuna.core.ticket.data.TicketKind
import fortuna.feature.home.model.HomeSupportingOddsHelper
import melnotro.jalvedor.ObserveJalvedorChanges
import melnotro.jalvedor.OddClickDelegate
import app.analytics.PairMatcher
import melnotro.design.R
import melnotro.dispatchers.AppDispatchers
import melnotro.home.NavigationController
import melnotro.home.ObservePromotedMatchesUseCase
import melnotro.home.RequestTopEventsUseCase
import melnotro.home.SubscribeTopLiveEvents
import melnotro.home.UnsubscribeTopLiveEvents
import melnotro.icon.ConditionalIconMapper
import melnotro.icon.IconState
import app.ui.lazy.LifecycleCallbacks
import app.dispatch.Localiser
import app.dispatch.StringSupplier
import odds.ui.state.OddBetParams
import odds.ui.state.OddMatrixState
import melnotro.result.valueOrNull
import app.text.StringMapper
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Implements LifecycleCallbacks so the host can start and stop the top live event subscription
 * through onResume and onPause.
 */
@Suppress("LongParameterList")
internal class TopEventListViewModel(
    private val string: Localiser,
    private val teamIconProvider: ConditionalIconMapper,
    private val sportBackgroundProvider: StringMapper,
    private val mapper: OddStateMapper,
    private val getLiveLocale: StringSupplier,
    private val oddClickDelegate: OddClickDelegate,
    private val oddSelectionPending: PairMatcher,
    private val navigationController: NavigationController,
    private val requestTopEventsUseCase: RequestTopEventsUseCase,
    private val marketHelper: HomeSupportingOddsHelper,
    observePromotedMatchesUseCase: ObservePromotedMatchesUseCase,
    observeJalvedorChanges: ObserveJalvedorChanges,
    dispatchers: AppDispatchers,
    private val subscribeTopLiveEvents: SubscribeTopLiveEvents,
    private val unsucribeTopLiveEvents: UnsubscribeTopLiveEvents,
) : ViewModel(), LifecycleCallbacks {
    /**
     * isTopEventsVisible stays false until a successful emission holds at least one match, and
     * each emission carries a fresh onRefresh lambda.
     */
    data class State(
        val isTopEventsVisible: Boolean = false,
        val liveText: String,
        val items: ImmutableList<PromotedMatch> = persistentListOf(),
        val onRefresh: () -> Unit,
    ) {
        /**
         * The lambdas are rebuilt on every emission, so if they took part in equality, two items
         * with the same content would compare unequal.
         */
        data class PromotedMatch(
            val eventId: String,
            val title: String,
            val subtitle: String,
            val score: String,
            val participant1: Participant,
            val participant2: Participant,
            val backgroundUrl: String?,
            val isLive: Boolean,
            val market: String,
            val oddButtons: OddButtons,
            val onClicked: () -> Unit,
        ) {
            // onClicked is not part of equality
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as PromotedMatch

                if (eventId != other.eventId) return false
                if (title != other.title) return false
                if (subtitle != other.subtitle) return false
                if (score != other.score) return false
                if (participant1 != other.participant1) return false
                if (participant2 != other.participant2) return false
                if (backgroundUrl != other.backgroundUrl) return false
                if (isLive != other.isLive) return false
                if (market != other.market) return false
                if (oddButtons != other.oddButtons) return false

                return true
            }

            /**
             * Uses the same fields as equals, so equal items hash alike, and a null backgroundUrl
             * adds 0.
             */
            override fun hashCode(): Int {
                var result = eventId.hashCode()
                result = 31 * result + title.hashCode()
                result = 31 * result + subtitle.hashCode()
                result = 31 * result + score.hashCode()
                result = 31 * result + participant1.hashCode()
                result = 31 * result + participant2.hashCode()
                result = 31 * result + (backgroundUrl?.hashCode() ?: 0)
                result = 31 * result + isLive.hashCode()
                result = 31 * result + market.hashCode()
                result = 31 * result + oddButtons.hashCode()
                return result
            }

            /**
             * redCardsCount is 0 when the scoreboard has no entry for that team.
             */
            data class Participant(
                val title: String,
                val icon: IconState,
                val redCardsCount: Int,
            ) {
                companion object
            }

            /**
             * Its click lambdas close over a fresh event object on each emission, which is why
             * they are kept out of equality.
             */
            data class OddButtons(
                val state: OddMatrixState,
                val onClicked: (OddBetParams) -> Unit,
                val onLongClicked: (OddBetParams) -> Unit,
            ) {
                // Only the state takes part in equality
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (javaClass != other?.javaClass) return false

                    other as OddButtons

                    if (state != other.state) return false

                    return true
                }

                /**
                 * Hashes only state, matching equals.
                 */
                override fun hashCode(): Int = state.hashCode()
            }
        }
    }

    companion object

    /**
     * Placeholder shown before the first successful emission: hidden, with empty live text and a
     * refresh that does nothing.
     */
    private val mutableState = MutableStateFlow(
        State(
            isTopEventsVisible = false,
            liveText = "",
            onRefresh = {},
        ),
    )
    /**
     * Read-only view for the UI, and only this class writes mutableState.
     */
    val state: StateFlow<State> = mutableState

    init {
        viewModelScope.launch(dispatchers.default) {
            // Emits again whenever either the promoted matches or the jalvedor tip ids change, so
            // odd highlighting follows the jalvedor. A failed result maps to null and is dropped by
            // filterNotNull, so the last good state stays on screen.
            combine(
                observePromotedMatchesUseCase(),
                observeJalvedorChanges(),
            ) { promotedMatchesResult, tipIds ->
                promotedMatchesResult.valueOrNull<List<LiveEventTreeItemRest>>()
                    ?.map { it.toPromotedMatch(tipIds) }
                    ?.let { promotedMatches ->
                        State(
                            isTopEventsVisible = promotedMatches.isNotEmpty(),
                            liveText = string.translate(StringKey.LIVE_LABEL),
                            items = promotedMatches.toImmutableList(),
                            onRefresh = {
                                onPause()
                                onResume()
                            },
                        )
                    }
            }.filterNotNull().collect {
                // MutableStateFlow drops a value equal to the current one, so the lambda-free
                // equality above lets an emission with unchanged content cause no recomposition.
                mutableState.value = it
            }
        }
        // Runs apart from the collector above, so the request does not wait for the first
        // emission.
        viewModelScope.launch {
            requestTopEventsUseCase()
        }
    }

    private fun LiveEventTreeItemRest.buildOddButtonsState(
        tipIds: List<String>?,
    ): OddMatrixState {
        // Only the first popular market supplies odds, and with no markets odds is null, which
        // leads to the fallback button below.
        val marketWithOdds = popularMarkets?.firstOrNull()
        val odds = marketWithOdds?.odds?.map {
            val liveOdd = it.toLiveOdd()
            val now = System.currentTimeMillis()
            // A previousValue of 0.0 counts as having no earlier value, so no update is recorded.
            // Otherwise a copy carrying the previous value is handed to considerAsUpdate, stamped
            // with the current time.
            if (liveOdd.previousValue != 0.0) {
                liveOdd.considerAsUpdate(
                    liveOdd.copy(value = liveOdd.previousValue),
                    now,
                )
            }
            liveOdd
        }
        // With no market, an empty list is passed, so the helper still sees the event.
        marketHelper.disableSupportingOdds(this, TicketKind.LIVE, odds.orEmpty())
        // A null marketsCount counts as zero, which picks the empty label and disables the button.
        val numberOfMarkets = marketsCount ?: 0L
        // An odd counts as selected when its tip id is in the jalvedor or matches a pending
        // selection. An empty selection set still builds the odds matrix; only missing odds reach
        // the fallback.
        odds?.filter { odd ->
            odd.getTipId()?.let {
                // Example: with tipIds ["a", "b"] and odds whose tip ids are "a" and "c", the set
                // is {"a"}, unless "c" matches a pending selection. When tipIds is null, only the
                // pending check can select an odd, and odds without a tip id are never selected.
                tipIds?.any { tipId -> tipId == it } == true ||
                    oddSelectionPending.matches(
                        odd.info,
                        it,
                    )
            } == true
        }?.mapNotNull { it.getTipId() }
            ?.toSet()
            ?.let { ids ->
                mapper.getSingleRowMatrixState(
                    odds,
                    ids,
                    3,
                )
            }?.let { buttonsMatrixState ->
                return buttonsMatrixState
            }
        // Fallback when there are no odds: for example, 5 markets give the enabled "others" label,
        // and 0 give the disabled "empty" label.
        val buttonLabel = if (numberOfMarkets > 0) {
            string.translate(StringKey.LIVE_EVENT_MARKET_OTHERS)
        } else {
            string.translate(StringKey.LIVE_EVENT_MARKET_EMPTY)
        }
        val isButtonDisabled = numberOfMarkets <= 0
        val isOddFlashDisabled = numberOfMarkets <= 0
        // One row holding one button with id "-1" and default bet params, so the card keeps its
        // layout even without odds.
        return OddMatrixState(
            persistentListOf(
                persistentListOf(
                    OddButtonState.Button(
                        id = "-1",
                        name = buttonLabel,
                        isDisabled = isButtonDisabled,
                        betParams = OddBetParams(),
                    ),
                ),
            ),
            null,
            null,
        )
    }

    /**
     * Each localised field tries the live locale key first, then the map's first value, then an
     * empty string. For example, a sport name "Football " with event name "A - B" gives the
     * subtitle "Football: A - B", and without a sport name it is just "A - B".
     */
    private fun LiveEventTreeItemRest.toPromotedMatch(
        tipIds: List<String>?,
    ) = State.PromotedMatch(
        eventId = id.orEmpty(),
        title = gameTime?.get(getLiveLocale()) ?: gameTime?.values?.firstOrNull().orEmpty(),
        subtitle = (sportNames?.get(getLiveLocale())?.trim()?.let { "$it: " }.orEmpty()) +
            (names?.get(getLiveLocale()) ?: names?.values?.firstOrNull().orEmpty()),
        score = score.orEmpty(),
        participant1 = State.PromotedMatch.Participant(
            title = participantH1?.get(getLiveLocale())
                ?: participantH1?.values?.firstOrNull().orEmpty(),
            icon = teamIconProvider.resolveIconIfEnabled(
                participantH1IconFileName,
                R.drawable.ic_participant_placeholder,
            ),
            redCardsCount = scoreboard?.get("team1RedCards") ?: 0,
        ),
        participant2 = State.PromotedMatch.Participant(
            title = participantA1?.get(getLiveLocale())
                ?: participantA1?.values?.firstOrNull().orEmpty(),
            icon = teamIconProvider.resolveIconIfEnabled(
                participantA1IconFileName,
                R.drawable.ic_participant_placeholder,
            ),
            redCardsCount = scoreboard?.get("team2RedCards") ?: 0,
        ),
        backgroundUrl = sportId?.let { sportBackgroundProvider.transform(it) },
        isLive = true,
        market = popularMarkets?.firstOrNull()?.subNames?.get(getLiveLocale()).orEmpty(),
        oddButtons = State.PromotedMatch.OddButtons(
            state = buildOddButtonsState(tipIds),
            onClicked = {
                viewModelScope.launch {
                    // Runs in viewModelScope with the clicked odd's params, the raw event and
                    // analytics tagged "home_page" plus the event's sport id, stream and analysis.
                    oddClickDelegate.handle(
                        it,
                        this@toPromotedMatch,
                        OddAnalytics(
                            "home_page",
                            this@toPromotedMatch.sportId,
                            this@toPromotedMatch.stream,
                            true,
                            false,
                            this@toPromotedMatch.analysis,
                        ),
                    )
                }
            },
            onLongClicked = { oddClickDelegate.reset(it, this) },
        ),
        onClicked = {
            this@toPromotedMatch.id?.let {
                // Navigation happens only when the event id is non-null, even though eventId in
                // the state falls back to an empty string.
                navigationController.openLiveEventDetail(
                    it,
                    this@toPromotedMatch.sportId,
                )
            }
        },
    )

    /**
     * Starts live updates for the top events. onRefresh relies on calling this right after
     * onPause.
     */
    override fun onResume() {
        subscribeTopLiveEvents()
    }

    /**
     * Stops live updates. onRefresh calls this first so that the following onResume subscribes
     * again from scratch.
     */
    override fun onPause() {
        unsucribeTopLiveEvents()
    }
}
