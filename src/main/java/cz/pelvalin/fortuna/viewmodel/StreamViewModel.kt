package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.content.UserStateRepository
import com.google.android.exoplayer2.Player
import cz.pelvalin.fortuna.repository.StreamRepository
import fortuna.core.network.ApiResult
import kotlinx.coroutines.launch

/**
 * The live detail's stream: loads, starts and stops the stream of a match through
 * [StreamRepository] and reports the player's state (loading, the player, idle, error).
 */
class StreamViewModel(
    private val streamRepository: StreamRepository,
    private val userStateRepository: UserStateRepository,
) : ViewModel() {

    /** The stream loaded last; null until the first load. */
    private var streamId: StreamRepository.StreamId? = null

    private val streamIdData = MutableLiveData<StreamRepository.StreamId?>()

    @Suppress("UNCHECKED_CAST")
    private val streamState: LiveData<ApiResult<Any>> =
        streamIdData.switchMap { streamRepository.getPlayerLiveData(it) as LiveData<ApiResult<Any>> }

    private var playerListener: Player.Listener? = null

    /** Set while the stream area shows an error. */
    var streamError: Boolean = false
        private set

    /** The shown match's event id (e.g. "LCZ123"). */
    var eventId: String? = null
        private set

    fun getStreamState(): LiveData<ApiResult<Any>> = streamState

    /** The address of a stream played in a web view (YouTube, Twitch). */
    fun getLiveUrl(): LiveData<String> = streamRepository.streamUrlData

    /** The stream a full-screen player takes over, or null when none was loaded. */
    fun getStreamInfo(): StreamRepository.StreamId? = streamId

    fun isLoggedIn(): Boolean = userStateRepository.isLoggedIn()

    fun setStreamError(error: Boolean) {
        streamError = error
    }

    fun setEventId(eventId: String) {
        this.eventId = eventId
    }

    fun setMatchName(name: String?) = streamRepository.setStreamLabel(name)

    fun setSport(sport: String?) = streamRepository.setSportId(sport)

    fun setStreamSize(streamSize: StreamRepository.StreamSize) = streamRepository.setStreamSize(streamSize)

    /** [listener] hears the player's errors; it replaces the previous one. */
    fun setPlayerListener(listener: Player.Listener) {
        playerListener?.let { streamRepository.removePlayerListener(it) }
        playerListener = listener
        streamRepository.playerListener = listener
        streamRepository.addPlayerListener(listener)
    }

    /** Loads the stream of the match's channel [channelId]; [resume] false loads it without playing. */
    fun loadStream(channelId: Int, resume: Boolean) {
        val id = StreamRepository.StreamId.LiveStreamId(channelId)
        streamId = id
        streamError = false
        if (streamIdData.value != id) streamIdData.value = id
        viewModelScope.launch { streamRepository.changeStream(id, resume) }
    }

    fun startStream(channelId: Int) = loadStream(channelId, true)

    /** Stops and releases the player, unless it was just handed to the full-screen player. */
    fun stopStream() {
        streamId?.let { streamRepository.stopStream(it, false) }
    }

    /** The next stop keeps the player alive, for the full-screen player to take over. */
    fun detachPlayer() = streamRepository.disableResume()

    fun logStreamResumed() = streamRepository.trackEvent("stream_play", true)

    fun logStreamEvent(event: String) = streamRepository.trackEvent(event)

    override fun onCleared() {
        playerListener?.let { streamRepository.removePlayerListener(it) }
        super.onCleared()
    }
}
