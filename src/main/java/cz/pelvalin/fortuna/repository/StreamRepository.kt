/*
 * Turns a chosen live channel or e-sport event into either a prepared ExoPlayer or an embeddable
 * web URL, and publishes the outcome through LiveData. changeStream is the entry point. E-sport
 * ids go straight to an HLS player. Live channels first fetch a stream description from
 * LiveService, then either call a provider StreamApi to extract a playable URL, build a DASH or
 * HLS source directly, or publish a YouTube or Twitch embed URL on streamUrlData. playerHolder
 * keeps the current stream id, type, URL and player across all these paths, and playerStateData
 * carries the Loading, Success, Error or Idle result that getPlayerLiveData turns into analytics
 * events.
 */
package cz.pelvalin.fortuna.repository

import android.content.Context
import android.net.Uri
import android.os.Parcelable
import android.webkit.CookieManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import cz.pelvalin.fortuna.model.esport.ESportStreamResponse
import cz.pelvalin.fortuna.model.live.stream.LiveStream
import cz.pelvalin.fortuna.model.live.stream.LiveStreamBetBazar
import cz.pelvalin.fortuna.model.live.stream.LiveStreamBetgenius
import cz.pelvalin.fortuna.model.live.stream.LiveStreamBetradar
import cz.pelvalin.fortuna.model.live.stream.LiveStreamCTSport
import cz.pelvalin.fortuna.model.live.stream.LiveStreamFortuna
import cz.pelvalin.fortuna.model.live.stream.LiveStreamIMG
import cz.pelvalin.fortuna.model.live.stream.LiveStreamPerform
import cz.pelvalin.fortuna.model.live.stream.LiveStreamProtocol
import cz.pelvalin.fortuna.model.live.stream.LiveStreamSportsman
import cz.pelvalin.fortuna.model.live.stream.LiveStreamType
import cz.pelvalin.fortuna.model.live.stream.response.LiveStreamLBX
import cz.pelvalin.fortuna.model.live.stream.response.LiveStreamResponse
import cz.pelvalin.fortuna.model.live.stream.response.LiveStreamSportRadio
import cz.pelvalin.fortuna.model.live.stream.response.LiveStreamTwitch
import cz.pelvalin.fortuna.model.live.stream.response.MobengaErrorType
import cz.pelvalin.fortuna.model.live.stream.response.YoutubeVideo
import cz.pelvalin.fortuna.services.rest.api.StreamApi
import cz.pelvalin.fortuna.services.rest.service.LiveService
import cz.pelvalin.fortuna.utils.analytics.Analytics
import fortuna.core.config.data.Configuration
import fortuna.core.network.ApiResult
import fortuna.core.network.apiCall
import melnotro.api.StreamApiBuilder
import melnotro.callback.DataCallback
import melnotro.datasource.ESportService
import melnotro.response.ImgStreamUrlExtractor
import melnotro.response.LbxStreamUrlExtractor
import melnotro.response.PerformStreamCodeExtractor
import melnotro.response.SportsmanStreamUrlExtractor
import melnotro.livedata.set
import fortuna.support.StreamPlayerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import retrofit2.Call

/**
 * Holds one active stream at a time through playerHolder. The label, Twitch channel and sport id
 * set by the setters are read only by trackEvent.
 */
class StreamRepository(
    private val context: Context,
    private val userRepository: UserRepository,
    private val translations: TranslationsRepository,
    private val configuration: Configuration
) : KoinComponent {

    /**
     * Passed to each player that loadESportStream or resolvePlayer creates. Changing it later does
     * not reach an existing player; addPlayerListener is for that case.
     */
    var playerListener: Player.Listener? = null

    /**
     * The last result seen by getPlayerLiveData. A new emission that equals it produces no
     * analytics event.
     */
    private var networkState: ApiResult<Any?> = ApiResult.idle()

    /**
     * Set only for YouTube and Twitch streams, which play from this URL instead of an ExoPlayer
     * instance.
     */
    val streamUrlData = MutableLiveData<String>()

    private val playerStateData = MutableLiveData<ApiResult<Any?>>()

    /**
     * trackEvent logs only when the event name differs from this one. A second "stream_play" in a
     * row is dropped whatever its success flag.
     */
    private var lastEvent: String? = null
    private var analyticsStreamId: String? = null
    private var twitchChannel: String? = null

    private var streamLabel: String? = null

    private var sportId: String? = null

    private val playerHolder = StreamPlayerHolder()

    /**
     * Used only in the Twitch embed URL until setStreamSize replaces it.
     */
    private var streamSize = StreamSize(1080, 607)

    /**
     * When false, the next stopStream for the current stream with resume false keeps the player
     * and sets this back to true.
     */
    private var resumeEnabled = true

    /**
     * Reloads when the id changed, no type is known, the stream is a web embed, or no player
     * exists. Example: asking again for the same LiveStreamId while an HLS player is held only
     * republishes that player, whereas Twitch and YouTube are always fetched again.
     */
    suspend fun changeStream(streamId: StreamId?, resume: Boolean) {
        // Reuse the current player when the same non-web stream is already loaded
        if (playerHolder.stream != streamId || playerHolder.streamType == null ||
            playerHolder.streamType == LiveStreamType.TWITCH ||
            playerHolder.streamType == LiveStreamType.YOUTUBE || playerHolder.player == null
        ) {
            // Recorded before loading so that getPlayerLiveData can hide results that belong to
            // another stream.
            playerHolder.stream = streamId
            when (streamId) {
                is StreamId.LiveStreamId -> loadStream(streamId.channelId, resume)
                is StreamId.ESportStreamId -> loadESportStream(streamId.eSportId)
                // A null id is only recorded and emits no state; getPlayerLiveData then maps every
                // value to idle.
                null -> Unit
            }
        } else {
            updatePlayerState()
        }
    }

    /**
     * E-sport streams always play as HLS, and the result arrives through a callback rather than a
     * suspend call.
     */
    private fun loadESportStream(eSportId: String) {
        playerStateData.set(ApiResult.loading())
        val eSportService: ESportService = get()
        eSportService.loadStream(eSportId, object : DataCallback<ESportStreamResponse> {

            override fun onData(data: ESportStreamResponse?) {
                val url = data?.url
                if (url == null) {
                    playerStateData.value = ApiResult.error()
                } else {
                    playerHolder.streamType = LiveStreamType.ESPORT
                    // The previous player is released first, so the holder owns only the player
                    // created next.
                    playerHolder.player?.release()
                    val player = playerHolder.createPlayer(context, playerListener)
                    val dataSource: DataSource.Factory = DefaultDataSourceFactory(
                        context,
                        Util.getUserAgent(context, "Fortuna")
                    )
                    val mediaSource: MediaSource =
                        HlsMediaSource.Factory(dataSource).createMediaSource(MediaItem.fromUri(Uri.parse(url)))
                    player?.setMediaSource(mediaSource)
                    player?.prepare()
                    // Success wraps whatever createPlayer returned, which may be null.
                    playerStateData.set(ApiResult.of(player))
                }
            }

            override fun onError(responseCode: Int, errorBody: ResponseBody?, errorMessage: String) {
                playerStateData.set(ApiResult.error())
            }

            override fun onException(call: Call<*>?, t: Throwable) {
                playerStateData.set(ApiResult.error())
            }
        })
    }

    fun trackEvent(event: String, success: Boolean? = null) {
        if (event != lastEvent) {
            lastEvent = event
            Analytics.logLiveStreamEvent(
                event,
                analyticsStreamId,
                twitchChannel,
                sportId,
                streamLabel,
                getNickname(),
                playerHolder.streamType,
                success
            )
        }
    }

    /**
     * Looks up the WebView cookie string under the host+path key. Cookie.parse reads it as one
     * Set-Cookie value, so at most one cookie comes back.
     */
    private fun loadCookie(url: HttpUrl, webCookies: CookieManager): Cookie? {
        val list = webCookies.getCookie(getCookieUrl(url))
        return if (list == null) {
            null
        } else {
            val cookie = Cookie.parse(url, list)
            if (cookie != null) {
                // An expired cookie is cleared from the WebView store under the same key and
                // treated as absent.
                return if (cookie.expiresAt < System.currentTimeMillis()) {
                    webCookies.setCookie(getCookieUrl(url), null)
                    null
                } else {
                    cookie
                }
            }
            null
        }
    }

    /**
     * Analytics run as a side effect of mapping: Loading logs "stream_stop", Success logs a
     * successful "stream_play", and Error logs a failed one. This happens only when the value
     * differs from networkState.
     */
    fun getPlayerLiveData(streamId: StreamId?) = playerStateData.map {
        if (it != networkState) {
            networkState = it
            when (it) {
                is ApiResult.Loading -> {
                    trackEvent("stream_stop")
                }
                is ApiResult.Success -> {
                    trackEvent("stream_play", true)
                }
                is ApiResult.Error -> {
                    trackEvent("stream_play", false)
                }
                else -> Unit
            }
        }
        // Observers of a stream other than the current one see idle. This stops a result for a
        // newly chosen stream from showing on an older screen.
        if (streamId == null || playerHolder.stream != streamId) ApiResult.idle() else it
    }

    private suspend fun processIMGUrl(api: StreamApi, stream: LiveStream) {

        val response =
            apiCall {
                // The cast relies on loadProviderStream calling this method only for the IMG
                // provider.
                with(stream as LiveStreamIMG) {
                    api.getIMGUrl(eventId, operatorId, auth, timestamp)
                }
            }

        // Only Error and Success are handled here; any other result leaves playerStateData
        // unchanged.
        if (response is ApiResult.Error) {
            response.log()
            playerStateData.set(ApiResult.error())
        }

        if (response is ApiResult.Success) {
            val url = ImgStreamUrlExtractor().extractHlsUrl(response.value)
            if (url == null) {
                // Unlike the other provider paths, a missing IMG URL carries the translated
                // "unavailable" message.
                playerStateData.set(ApiResult.error(translations.getString("stream.unavailable")))
            } else {
                resolvePlayer(url)
            }
        }
    }

    private suspend fun processLiveboxUrl(api: StreamApi, stream: LiveStream) {
        val response =
            apiCall {
                with(stream as LiveStreamLBX) {
                    api.getLBXUrl(
                        "json",
                        clientIp,
                        apiKey,
                        timestamp,
                        auth,
                        tts,
                        userId,
                        version,
                        eventId
                    )
                }
            }

        if (response is ApiResult.Error) {
            response.log()
            playerStateData.set(ApiResult.error())
        }

        if (response is ApiResult.Success) {
            val url = LbxStreamUrlExtractor().extractHlsUrl(response.value)
            if (url == null) {
                playerStateData.set(ApiResult.error())
            } else {
                resolvePlayer(url)
            }
        }
    }

    private suspend fun processPerformUrl(api: StreamApi, stream: LiveStream) {
        stream as LiveStreamPerform
        val response = apiCall {
            with(stream) {
                api.getPerformUrl(partnerId, eventId, userId, key)
            }
        }

        if (response is ApiResult.Error) {
            response.log()
            playerStateData.set(ApiResult.error())
        }

        if (response is ApiResult.Success) {
            // The extracted stream code is passed on as the media URL.
            val url = PerformStreamCodeExtractor().extractStreamCode(response.value)
            if (url == null) {
                playerStateData.set(ApiResult.error())
            } else {
                resolvePlayer(url)
            }
        }
    }

    private suspend fun processSportsmanUrl(api: StreamApi, stream: LiveStream) {
        stream as LiveStreamSportsman
        val response = apiCall {
            with(stream) {
                api.getSportsmanUrl(
                    partnerId,
                    streamId,
                    streamId,
                    partnerId,
                    timestamp,
                    auth,
                    "hls"
                )
            }
        }
        // Success is checked before Error here, unlike the other processors. A result is only one
        // of the two, so the order has no effect.
        if (response is ApiResult.Success) {
            val url = SportsmanStreamUrlExtractor().extractTokenUrl(response.value)
            if (url == null) {
                playerStateData.set(ApiResult.error())
            } else {
                resolvePlayer(url)
            }
        }
        if (response is ApiResult.Error) {
            response.log()
            playerStateData.set(ApiResult.error())
        }
    }

    /**
     * Republishes the current state without any network call. Web embeds resend their URL, and
     * player streams emit the held player or idle if none exists.
     */
    private fun updatePlayerState() {
        if (playerHolder.streamType == LiveStreamType.YOUTUBE || playerHolder.streamType == LiveStreamType.TWITCH) {
            publishStreamUrl(playerHolder.streamType, playerHolder.streamUrl)
        } else {
            if (playerHolder.player == null) {
                playerStateData.set(ApiResult.idle())
            } else {
                playerStateData.set(ApiResult.of(playerHolder.player))
            }
        }
    }

    /**
     * Only reaches the current player; a player created later gets playerListener instead.
     */
    fun addPlayerListener(lis: Player.Listener) {
        playerHolder.player?.addListener(lis)
    }

    private suspend fun loadProviderStream(api: StreamApi?, stream: LiveStream) {
        // The provider is stored before the api check, so analytics report the provider even when
        // the api could not be built.
        playerHolder.streamType = stream.provider
        if (api == null) {
            playerStateData.set(ApiResult.error())
        } else {
            when (stream.provider) {
                LiveStreamType.IMG -> processIMGUrl(api, stream)
                LiveStreamType.SPORTSMAN -> processSportsmanUrl(api, stream)
                LiveStreamType.PERFORM -> processPerformUrl(api, stream)
                LiveStreamType.LIVEBOX -> processLiveboxUrl(api, stream)
                else -> playerStateData.set(ApiResult.error())
            }
        }
    }

    /**
     * A null URL publishes nothing. Example for YouTube: "v=abc" is first inserted as embed/v=abc,
     * and the second replace turns it into embed/abc followed by the autoplay query.
     */
    fun publishStreamUrl(liveStreamType: LiveStreamType?, url: String?) {
        if (url != null) {
            when (liveStreamType) {
                LiveStreamType.YOUTUBE -> streamUrlData.set(
                    "https://www.youtube.com/embed/[TO_BE_REPLACED]?autoplay=1\""
                        .replace("[TO_BE_REPLACED]", url)
                        .replace("embed/v=", "embed/")
                )
                LiveStreamType.TWITCH -> streamUrlData.set(buildTwitchUrl(url))
                else -> Unit
            }
        }
    }

    /**
     * Creating the player, preparing it and emitting it all happen on the main dispatcher. Callers
     * can therefore stay on a background context.
     */
    private suspend fun resolvePlayer(
        url: String,
        drmLicence: String? = null,
        protocol: LiveStreamProtocol? = null
    ) {
        withContext(Dispatchers.Main) {

            playerHolder.player?.release()
            val player = playerHolder.createPlayer(context, playerListener)
            // A Widevine licence wins over the protocol: with a licence the source is always DASH.
            val mediaSource =
                if (drmLicence != null) {
                    createDrmDashSource(url, drmLicence)
                } else {
                    createDashOrHlsSource(url, protocol)
                }
            player?.setMediaSource(mediaSource)
            player?.prepare()

            playerStateData.set(ApiResult.of(player))
        }
    }

    /**
     * Example: with base "B", channel "x" and the default size, the result is
     * "B?channel=x&width=1080&height=607". The fallback URL carries no size.
     */
    private fun buildTwitchUrl(channel: String): String {
        val baseUrl = configuration.getEndpointUrl("gmTwitch")
        return if (baseUrl != null) {
            "${baseUrl}?channel=${channel}&width=${streamSize.width}&height=${streamSize.height}"
        } else {
            "http://player.twitch.tv/?channel=${channel}"
        }
    }

    /**
     * The key has no scheme. Host "a.com" and path "/x/y" give "a.com/x/y", and both cookie reads
     * and writes use this same key.
     */
    private fun getCookieUrl(url: HttpUrl) = url.host + url.toUrl().path

    fun removePlayerListener(lis: Player.Listener) {
        playerHolder.player?.removeListener(lis)
    }

    fun setStreamLabel(streamLabel: String?) {
        this.streamLabel = streamLabel
    }

    fun setTwitchChannel(twitchChannel: String?) {
        this.twitchChannel = twitchChannel
    }

    fun setSportId(sportId: String?) {
        this.sportId = sportId
    }

    /**
     * Republishes the Twitch URL so the new width and height take effect. It builds the URL from
     * the twitchChannel field, not from playerHolder.streamUrl.
     */
    fun setStreamSize(streamSize: StreamSize) {
        this.streamSize = streamSize
        if (playerHolder.streamType != null && playerHolder.streamType == LiveStreamType.TWITCH) {
            publishStreamUrl(playerHolder.streamType, twitchChannel)
        }
    }

    /**
     * Ignored for any id other than the current one. Example: after disableResume(), the first
     * stopStream(id, false) keeps the player and re-enables resume, while the next one stops and
     * releases it.
     */
    fun stopStream(streamId: StreamId, resume: Boolean) {
        if (streamId == playerHolder.stream) {
            if (resumeEnabled || resume) {
                playerHolder.player?.stop()
                playerHolder.release()
                playerStateData.set(ApiResult.idle())
            } else {
                resumeEnabled = true
            }
        }
    }

    /**
     * Each error type becomes a translated line ending in a newline, and an empty list gives an
     * empty string. Null falls back to the generic message.
     */
    fun getErrorMessage(types: List<MobengaErrorType>?): String {
        if (types != null) {
            val sb = StringBuilder()
            for (type in types) {
                sb.append(translations.formatWithSuffix("stream.unavailable_", "$type"))
                sb.append("\n")
            }
            return sb.toString()
        }
        return translations.getString("stream.unavailable")
    }

    /**
     * Each provider needs its matching model subtype. A mismatch, an unknown provider or a null
     * stream gives null.
     */
    private fun getStreamUrl(response: LiveStreamResponse): String? {
        val stream = response.stream

        return when (stream?.provider) {
            LiveStreamType.YOUTUBE -> {
                if (stream is YoutubeVideo) {
                    stream.id
                } else {
                    null
                }
            }
            LiveStreamType.TWITCH -> {
                if (stream is LiveStreamTwitch) {
                    stream.eventId
                } else {
                    null
                }
            }
            LiveStreamType.BETRADAR, LiveStreamType.BETRADAR_AV -> {
                if (stream is LiveStreamBetradar) {
                    stream.streamUri
                } else {
                    null
                }
            }
            LiveStreamType.FORTUNA -> {
                if (stream is LiveStreamFortuna) {
                    stream.path
                } else {
                    null
                }
            }

            LiveStreamType.BETBAZAR -> {
                val uris = if (stream is LiveStreamBetBazar) stream.streamUris else null
                if (uris != null) {
                    val uri = uris.firstOrNull { uri ->
                        uri.startsWith("http") || uri.startsWith("//")
                    }

                    uri?.let {
                        if (it.startsWith("//")) {
                            "http:$it"
                        } else {
                            it
                        }
                    }
                } else {
                    null
                }
            }
            LiveStreamType.CT_SPORT -> {
                if (stream is LiveStreamCTSport) {
                    stream.streamUri
                } else {
                    null
                }
            }
            LiveStreamType.BETGENIUS -> {
                if (stream is LiveStreamBetgenius) {
                    stream.streamUrl
                } else {
                    null
                }
            }
            LiveStreamType.SPORT_RADIO -> {
                if (stream is LiveStreamSportRadio) {
                    stream.path
                } else {
                    null
                }
            }
            else -> {
                null
            }
        }
    }

    fun getNickname(): String? {
        return userRepository.getNickname()
    }

    fun disableResume() {
        resumeEnabled = false
    }

    /**
     * Logged-out users get the "notlogged" error without any request, and a missing nickname is
     * sent as an empty string.
     */
    private suspend fun loadStream(channelId: Int, resume: Boolean) {
        if (userRepository.isLoggedIn()) {

            playerStateData.set(ApiResult.loading())

            val loadStream : LiveService = get()
            val result = loadStream.loadStream(userRepository.getNickname() ?: "", channelId)

            if (result is ApiResult.Error) {
                result.log()
                playerStateData.set(ApiResult.error())
            }

            if (result is ApiResult.Success) {

                val streamResponse = result.value

                // Server-reported errors take priority over any stream in the same response.
                if (streamResponse.hasErrors) {
                    playerStateData.set(ApiResult.error(getErrorMessage(streamResponse.errorTypes)))
                } else {

                    val stream = streamResponse.stream

                    if (stream == null) {
                        playerStateData.set(ApiResult.error())
                    } else {
                        if (resume) {
                            // Direct providers need a second call through a StreamApi built from
                            // the stream to obtain the playable URL.
                            if (isDirectProvider(stream.provider)) {
                                val api: StreamApi? = StreamApiBuilder(stream).build()
                                loadProviderStream(api, stream)
                            } else {
                                val streamUrl = getStreamUrl(streamResponse)
                                val drm = stream.drm?.widevine

                                val streamFormat = stream.streamType

                                // Stored before branching so that updatePlayerState, changeStream
                                // and analytics know the kind of stream.
                                playerHolder.streamType = stream.provider

                                val streamType = stream.provider
                                if (streamType == LiveStreamType.YOUTUBE || streamType == LiveStreamType.TWITCH) {
                                    playerHolder.streamUrl = streamUrl
                                    publishStreamUrl(streamType, streamUrl)
                                    // Web embeds play outside ExoPlayer, so any held player is
                                    // released.
                                    playerHolder.release()
                                } else {
                                    if (streamUrl == null) {
                                        playerStateData.set(ApiResult.error())
                                    } else {
                                        resolvePlayer(streamUrl, drm, streamFormat)
                                    }
                                }
                            }
                        } else {
                            // With resume false the stream is marked successful but no player is
                            // created.
                            playerStateData.set(ApiResult.of(null))
                        }
                    }
                }
            }
        } else {
            playerStateData.set(ApiResult.error(translations.getString("stream.notlogged")))
        }
    }

    /**
     * Null counts as not direct. Any other provider missing from the list counts as direct, and
     * loadProviderStream then rejects those outside its four cases with an error.
     */
    private fun isDirectProvider(provider: LiveStreamType?): Boolean {
        return provider?.let {
            !listOf(
                LiveStreamType.FORTUNA,
                LiveStreamType.BETRADAR,
                LiveStreamType.BETRADAR_AV,
                LiveStreamType.TWITCH,
                LiveStreamType.YOUTUBE,
                LiveStreamType.BETBAZAR,
                LiveStreamType.CT_SPORT,
                LiveStreamType.BETGENIUS,
                LiveStreamType.SPORT_RADIO
            ).contains(it)
        } ?: false
    }

    /**
     * Media requests go through OkHttp with the WebView-shared cookie jar. Widevine playback is
     * configured from the licence URI with multi-session enabled.
     */
    private fun createDrmDashSource(
        url: String,
        streamDrmLicence: String
    ): MediaSource {
        val cookieJar = createCookieJar()
        val okHttpClient = OkHttpClient.Builder()
            .cookieJar(cookieJar)
            .build()
        val drmConfiguration = MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
            .setLicenseUri(Uri.parse(streamDrmLicence))
            .setMultiSession(true)
            .build()
        val mediaItem = MediaItem.Builder()
            .setUri(Uri.parse(url))
            .setDrmConfiguration(drmConfiguration)
            .build()
        val dataSourceFactory =
            OkHttpDataSource.Factory(okHttpClient).setUserAgent(Util.getUserAgent(context, "Fortuna"))
        return DashMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
    }

    /**
     * DASH is used only when it is requested explicitly; null and every other protocol fall back
     * to HLS.
     */
    private fun createDashOrHlsSource(url: String, streamProtocol: LiveStreamProtocol?): MediaSource {
        val dataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(context, "Fortuna"))
        val mediaItem = MediaItem.Builder().setUri(Uri.parse(url)).build()
        val source = when (streamProtocol) {
            LiveStreamProtocol.DASH -> {
                DashMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            }
            else -> {
                HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            }
        }
        return source
    }

    // Shares cookies between OkHttp and the WebView cookie store
    private fun createCookieJar(): CookieJar {
        return object : CookieJar {
            private val webCookies = CookieManager.getInstance()
            /**
             * Every response cookie is written to the WebView store under the host+path key, so
             * WebView content sees it too.
             */
            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                for (cookie in cookies) {
                    webCookies.setCookie(getCookieUrl(url), cookie.toString())
                }
            }

            override fun loadForRequest(url: HttpUrl): List<Cookie> {
                return listOfNotNull(loadCookie(url, webCookies))
            }
        }
    }

    companion object {}

    /**
     * Comparisons in changeStream, stopStream and getPlayerLiveData use data-class equality, so
     * two ids with the same value count as the same stream.
     */
    sealed class StreamId : Parcelable {

        @Parcelize
        data class LiveStreamId(val channelId: Int) :
            StreamId()

        @Parcelize
        data class ESportStreamId(val eSportId: String) :
            StreamId()
    }

    /**
     * Read only to fill the width and height of the Twitch embed URL.
     */
    data class StreamSize(val width: Int, val height: Int)
}
