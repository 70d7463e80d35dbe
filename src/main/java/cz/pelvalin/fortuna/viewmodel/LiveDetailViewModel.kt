/*
 * Drives a live event detail screen: it loads the scoreboard for one event and publishes the
 * match, error messages, countdown text and a UFC stream token as LiveData. onRefresh runs
 * loadScoreboard on a background dispatcher; each successful result updates the match, remembers
 * its id, may start a countdown and recomputes whether a notification topic exists. The
 * notification topic is a configured prefix plus an event key, and in fixed-id mode that key only
 * exists after a load has set matchId. onFragmentStart and onFragmentStop pair up to observe live
 * updates and then refresh and clear the match. Every coroutine is registered under a name in the
 * JobHolder.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import cz.pelvalin.fortuna.launchOn
import cz.pelvalin.fortuna.launchWithTask
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.model.live.sport.LiveMatch
import cz.pelvalin.fortuna.model.ufc.UfcStreamAuthToken
import cz.pelvalin.fortuna.repository.KeyboardRepository
import cz.pelvalin.fortuna.repository.TopicRepository
import cz.pelvalin.fortuna.usecases.livedetail.LaunchLiveDetailCountdownUseCase
import cz.pelvalin.fortuna.view.ScoreboardToolbarContent.ScoreboardViewState
import fortuna.core.config.data.Configuration
import fortuna.core.network.ApiResult
import app.content.FlowSupplier
import app.io.ScoreboardLoader
import app.io.ScoreboardRefresher
import app.io.ScoreboardUpdatesObserver
import app.io.UfcLoader
import fortuna.support.JobHolder
import fortuna.support.jobHolder
import kotlinx.coroutines.Dispatchers
import melnotro.livedata.updateValue
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

class LiveDetailViewModel(
    private val eventId: Int,
    private val useFixedId: Boolean,
    private val notificationKey: String?,
    private val configuration: Configuration?,
    private val keyboardRepository: KeyboardRepository,
    private val topicRepository: TopicRepository,
    private val loadScoreboard: ScoreboardLoader,
    private val observeScoreboardUpdates: ScoreboardUpdatesObserver,
    private val unsubscribeScoreboard: ScoreboardRefresher,
    private val loadUFCStreamData: UfcLoader,
    private val launchLiveDetailCountdown: LaunchLiveDetailCountdownUseCase,
    private val isUserLoggedUseCase: FlowSupplier
) : ViewModel(), JobHolder by jobHolder(), KoinComponent {

    /**
     * Set only by a successful scoreboard result; until then eventKey returns null in fixed-id
     * mode.
     */
    private var matchId: Int? = null
    /**
     * True only when notificationTopic() can currently be built, so it tracks matchId,
     * notificationKey and configuration together.
     */
    private val mutableRefreshEnabled = MutableStateFlow(false)

    /**
     * With no replay or buffer, an emit while nothing collects is dropped; asLiveData collects
     * only while messages has an active observer.
     */
    private val messageFlow = MutableSharedFlow<String>()
    val messages = messageFlow.asLiveData()

    private val mutableTimerText = MutableLiveData<String?>()
    val timerText = mutableTimerText

    var liveKey: String? = null

    val isUserLogged = isUserLoggedUseCase.invoke()

    private val mutableUfcToken = MutableLiveData<UfcStreamAuthToken?>()
    val ufcToken: LiveData<UfcStreamAuthToken?> = mutableUfcToken

    private val mutableMatch = MutableLiveData<LiveMatch?>()
    val matchData: LiveData<LiveMatch?> = mutableMatch

    val refreshEnabled: StateFlow<Boolean> = mutableRefreshEnabled

    private fun liveEventKey(id: Int) = "${LocalConfig.liveEventPrefix}$id"

    /**
     * For example, with useFixedId false and eventId 42 the key is LocalConfig.liveEventPrefix
     * followed by "42"; with useFixedId true it is built from matchId instead.
     */
    private fun eventKey() = if (useFixedId) matchId?.let { liveEventKey(it) } else liveEventKey(eventId)

    fun topicFlow() = notificationTopic()?.let { topicRepository.observeSubscription(it) }

    /**
     * Returns null when there is no notificationKey, no event key yet, or no configured
     * subscription prefix for that key.
     */
    private fun notificationTopic(): String? {
        val notificationKey = notificationKey ?: return null
        val eventKey = eventKey()
        val notificationTemplate = configuration?.getNotificationSubscriptionPrefix(notificationKey)

        return if (notificationTemplate != null && eventKey != null) notificationTemplate + eventKey else null
    }

    fun onRefresh() {
        // In fixed-id mode this stays false until a load sets
        // matchId.
        mutableRefreshEnabled.value = notificationTopic() != null

        launchOn(Dispatchers.Default) {
            loadScoreboard()
        }.register("loadScoreboard")
    }

    fun getUfcStreamData() {
        launchWithTask {
            // The supplier's result is cast to a Boolean flow and only its first value is read; a
            // logged-out user gets a null token without any network call.
            if (!(isUserLoggedUseCase.invoke() as Flow<Boolean>).first()) {
                mutableUfcToken.updateValue(null)
                return@launchWithTask
            }
            val result = withContext(Dispatchers.IO) { loadUFCStreamData.ufcRepository.liveService.loadUfcStreamDetails() }
            if (result is ApiResult.Success) {
                mutableUfcToken.updateValue(result.data)
            }
            // An error emits its message, or an empty string when it has none, and clears the
            // token; results that are neither Success nor Error leave the token unchanged.
            if (result is ApiResult.Error) {
                messageFlow.emit(result.message ?: "")
                mutableUfcToken.updateValue(null)
            }
        }.register("getUfcStreamData")
    }

    private suspend fun loadScoreboard() {
        // Every result from the loader's flow is handled in order; only Success updates state,
        // Error only emits a message.
        loadScoreboard.loadScoreboard(eventId, useFixedId).collect { result ->
            when (result) {
                is ApiResult.Error -> messageFlow.emit(result.message ?: "")
                is ApiResult.Success -> {
                    val data = result.data
                    mutableMatch.updateValue(data)
                    matchId = data.id

                    // A null secondsRemaining skips the countdown; each successful result that
                    // carries one launches another countdown job.
                    data.secondsRemaining?.toInt()?.let {
                        startTimer(it)
                    }

                    mutableRefreshEnabled.value = notificationTopic() != null
                }
                else -> {}
            }
        }
    }

    fun onFragmentStart() {
        launchOn(Dispatchers.IO) {
            observeScoreboardUpdates.observe(eventId)
        }.register("observeScoreboardUpdates")
    }

    fun onFragmentStop() {
        unsubscribeScoreboard.refresh()
        // Clearing the match makes observers see null until the next load.
        mutableMatch.updateValue(null)
    }

    private fun startTimer(remainingTime: Int) {
        launchWithTask {
            launchLiveDetailCountdown.countdown(remainingTime).collect {
                // postValue is used because this collection is not tied to the main thread.
                mutableTimerText.postValue(it)
            }
        }.register("startTimer")
    }

    fun subscribeNotificationTopic() = launchWithTask {
        val topic = notificationTopic() ?: return@launchWithTask
        val match = matchData.value
        val start = match?.start
        // A match without a start time is subscribed with the current time instead.
        val startDate = start?.millis ?: System.currentTimeMillis()
        topicRepository.subscribe(topic, startDate)
        val startTime = System.currentTimeMillis()
        topicRepository.updateSubscriptions(startTime)
    }.register("subscribeNotificationTopic")

    fun unsubscribeNotificationTopic() =
        launchWithTask {
            // Nothing happens when no topic can be built, for example before the first load in
            // fixed-id mode.
            val topic = notificationTopic() ?: return@launchWithTask
            topicRepository.unsubscribe(topic)
        }.register("unsubscribeNotificationTopic")

    // What the live detail fragments (BaseLiveDetailFragment, LiveDetailContainerFragment) call.

    /** The scoreboard's state (collapsed or expanded) kept while its view is rebuilt. */
    private var scoreboardState: ScoreboardViewState? = null

    /**
     * Same LiveData as matchData, exposed under the name the fragments use.
     */
    val liveMatchData: LiveData<LiveMatch?>
        get() = matchData

    fun getMatch(): LiveData<LiveMatch?> = matchData

    fun getMessage(): LiveData<String> = messages

    fun startUpdates() = onFragmentStart()

    fun stopUpdates() = onFragmentStop()

    /** The match tracker asks for its data again; it comes with the scoreboard, so that is reloaded. */
    fun loadStatistics() = onRefresh()

    fun getScoreboardState(): ScoreboardViewState? = scoreboardState

    fun setScoreboardState(state: ScoreboardViewState?) {
        scoreboardState = state
    }
}
