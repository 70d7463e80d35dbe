package cz.pelvalin.fortuna.viewmodel

import cz.pelvalin.fortuna.model.Consumable
import cz.pelvalin.fortuna.model.live.sport.LiveMatch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import melnotro.livedetail.MatchData

/**
 * The shared live detail state of the compose live detail screen: the arguments, the match and its
 * countdown text, and the pager's events, each handed out once ([Consumable]).
 */
class ComposeSharedLiveDetailViewModelImpl : SharedLiveDetailViewModel {
    var channelId: Int? = null
        private set
    var matchId: Int? = null
        private set
    var liveSport: String? = null
        private set

    private var matchData: MatchData? = null
    private var detailViewModel: LiveDetailViewModel? = null

    private val mutableMatch = MutableStateFlow<LiveMatch?>(null)
    val match: StateFlow<LiveMatch?> = mutableMatch

    private val mutableTimerText = MutableStateFlow<String?>(null)
    val timerText: StateFlow<String?> = mutableTimerText

    /** True between startUpdates and stopUpdates. */
    private val mutableUpdating = MutableStateFlow(false)

    // The pager of the live detail renderer reports here (LiveDetail does not report its pages yet).
    private val mutableEvents = MutableSharedFlow<Consumable<PagerEvent>>(extraBufferCapacity = 8)
    val events: SharedFlow<Consumable<PagerEvent>> = mutableEvents

    override fun init(channelId: Int?, matchId: Int?, liveSport: String?) {
        this.channelId = channelId
        this.matchId = matchId
        this.liveSport = liveSport
    }

    override fun getMatchData(): MatchData? = matchData

    override fun setMatchData(matchData: MatchData) {
        this.matchData = matchData
    }

    override fun refresh() {
        detailViewModel?.onRefresh()
    }

    override fun startUpdates() {
        mutableUpdating.value = true
    }

    override fun stopUpdates() {
        mutableUpdating.value = false
    }

    /** The live detail view model of the fragment on screen; [onRefresh] reloads through it. */
    fun setDetailViewModel(viewModel: LiveDetailViewModel) {
        detailViewModel = viewModel
    }

    fun onRefresh() = refresh()

    /** The countdown text shown beside the match (null: none). */
    fun updateFilter(time: String?) {
        mutableTimerText.value = time
    }

    fun applyLiveMatch(match: LiveMatch?) {
        mutableMatch.value = match
    }
}
