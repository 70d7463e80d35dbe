/*
 * Base fragment for a live match detail screen. It reads match or channel arguments into the
 * shared and live-detail view models and builds a scoreboard on the toolbar host. Its stream area
 * either plays a native Player from StreamViewModel or shows a WebView for YouTube and Twitch
 * providers. Stream states reach networkStateObserver, which toggles the stream view,
 * keep-screen-on and the orientation listener; turning to landscape during playback detaches the
 * player and opens FullScreenActivity with request code 453. Lifecycle order matters:
 * onStart/onStop run the view model updates, onResume/onPause attach the stream observer and
 * resume or stop the stream, and onDestroyView saves scoreboard state before tearing down the web
 * view and scoreboard.
 */
package cz.pelvalin.fortuna.fragments.live

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import cz.pelvalin.fortuna.activities.FullScreenActivity
import cz.pelvalin.fortuna.activities.base.NavigationActivity
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import cz.pelvalin.fortuna.model.live.sport.LiveMatch
import cz.pelvalin.fortuna.model.live.stream.LiveStreamType
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.StreamRepository
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.view.ScoreboardForComposeContent
import cz.pelvalin.fortuna.view.ScoreboardView
import cz.pelvalin.fortuna.viewmodel.LiveDetailViewModel
import cz.pelvalin.fortuna.viewmodel.SharedLiveDetailViewModel
import cz.pelvalin.fortuna.viewmodel.StreamViewModel
import cz.pelvalin.fortuna.widgets.FtnToast
import cz.pelvalin.fortuna.widgets.KeyBoardAwareEditText
import fortuna.core.chat.model.ScreenName
import fortuna.core.network.ApiResult
import fortuna.core.ticket.data.TicketKind
import melnotro.listeners.KeyboardListener
import melnotro.statistics.StatisticViewListener
import melnotro.livedetail.KeyboardViewModel
import melnotro.livedetail.MatchData
import melnotro.stream.StatisticsListeners
import melnotro.utils.BundleUtils
import melnotro.utils.ScreenMetrics
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Subclasses supply the layout and the sharedViewModel; keyboard callbacks from the forum input
 * are forwarded to keyboardViewModel.
 */
abstract class BaseLiveDetailFragment(layoutResId: Int) : NavigationFragment(layoutResId),
    KeyboardListener {

    companion object

    /**
     * Set only by createSimpleWebView or createPlayerWebView and cleared by removeWebView;
     * resumeStream and the live URL observer create it on demand while it is null.
     */
    private var webView: WebView? = null
    private val keyboardViewModel: KeyboardViewModel by viewModel()

    override val menuResId: Int = R.menu.toolbar

    abstract val sharedViewModel: SharedLiveDetailViewModel
    /**
     * When the arguments contain "matchId", that id is used with live = false; otherwise
     * "channelId" is used with live = true. For example, arguments {channelId=7, liveSport="S"}
     * give parameters (7, true, "S", configuration). Bundle.getInt yields 0 when neither key
     * exists, and requireArguments throws if there are no arguments at all.
     */
    protected val liveDetailViewModel: LiveDetailViewModel by viewModel {
        with(requireArguments()) {
            val matchId = if (containsKey("matchId")) getInt("matchId") else getInt("channelId")
            val live = !containsKey("matchId")
            parametersOf((matchId), (live), (getString("liveSport")), (ConfigurationManager.configuration))
        }
    }
    private val streamViewModel: StreamViewModel by viewModel()
    var scoreboard: ScoreboardView? = null
    /**
     * Latch so one turn to landscape opens full screen only once; it is reset only when a reading
     * comes back near 0 or 180 degrees.
     */
    private var fullScreenRequested: Boolean = false

    private var active: Boolean = false

    override val titleKey: String?
        get() = trackingName

    override fun hasToolbarNavigation(): Boolean = active

    private val trackingName: String? = null

    protected lateinit var forumControlsView: ViewGroup

    override val ticketKind: TicketKind = TicketKind.LIVE
    override val messageSource = WebMessageSource.LIVE
    private val analyticsScreenName: String = "liveDetail"

    /**
     * While a stream loads, the screen may sleep and rotating does not open full screen;
     * showStreamPlayer turns both back on.
     */
    private fun onStreamLoading() {
        setKeepScreenOn(false)
        orientationListener.disable()
        scoreboard?.getBinding()?.getStreamView()?.setPlaying(false)
    }

    /**
     * Flags the error in the view model, then shows the message with the label and click action
     * from buildRetryButton, forwarding the stream view's click to that listener.
     */
    private fun showStreamError(error: String, translations: TranslationsRepository) {
        streamViewModel.setStreamError(true)
        val combination = buildRetryButton(translations)
        scoreboard?.getBinding()?.getStreamView()?.showError(error, combination.first) {
            combination.second.onClick(it)
        }
    }

    private fun onStreamEnded() {
        scoreboard?.getBinding()?.getStreamView()?.reset()
    }

    /**
     * Playback starts at once through playWhenReady. The keyboard listener is attached to the
     * forum input again here as well as in scheduleForumAttach.
     */
    private fun showStreamPlayer(player: Player) {
        scoreboard?.getBinding()?.getStreamView()?.setPlayer(player)
        player.playWhenReady = true
        setKeepScreenOn(true)
        orientationListener.enable()

        forumControlsView.findViewById<KeyBoardAwareEditText>(R.id.forum_input)
            .setListener(this)

        scoreboard?.getBinding()?.getStreamView()?.setPlaying(true)

    }

    /**
     * Created with the fragment's context on first use. ORIENTATION_UNKNOWN (reported, for
     * example, while the device lies flat) is ignored so it neither opens full screen nor resets
     * the latch.
     */
    private val orientationListener: OrientationEventListener by lazy {
        object : OrientationEventListener(context) {
            override fun onOrientationChanged(orientation: Int) {
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return
                }

                if (FullScreenActivity.isNearOrientation(orientation, 90) || FullScreenActivity.isNearOrientation(orientation, 270)) {
                    // The latch is set even when no stream info exists, so no full screen opens
                    // until the device has returned near portrait and turned again.
                    if (!fullScreenRequested) {
                        fullScreenRequested = true

                        streamViewModel.getStreamInfo()?.let {
                            // The listener is disabled before the activity starts, so readings
                            // during the transition cannot start a second FullScreenActivity.
                            disable()

                            streamViewModel.detachPlayer()
                            startActivityForResult(
                                FullScreenActivity.createIntent(requireContext(), it),
                                453
                            )

                            // The web view is paused because the full-screen activity takes over
                            // playback.
                            webView?.onPause()
                        }
                    }
                }
                if (FullScreenActivity.isNearOrientation(orientation, 0) || FullScreenActivity.isNearOrientation(orientation, 180)) {
                    fullScreenRequested = false
                }
            }
        }
    }

    /**
     * The scoreboard update is posted to the main looper, so it runs on the main thread whichever
     * thread calls onVideoStateChanged.
     */
    protected fun createVideoListener() = object : StatisticViewListener {
        override fun onVideoStateChanged(isVisible: Boolean, margin: Int) {
            Handler(Looper.getMainLooper()).post { scoreboard?.setVideoState(isVisible, margin) }
        }

        override fun onStatisticsRequested() {
            liveDetailViewModel.loadStatistics()
        }
    }

    /**
     * Actions raised by the scoreboard's stream view; each uses the match id from the shared view
     * model and does nothing while that id is null.
     */
    protected fun createScoreboardListener() =
        object : StatisticsListeners.ActionCallbacks {

            // Unlike the orientation path, this passes true to createIntent, leaves the latch
            // alone and does not pause the web view; nothing happens without stream info.
            override fun onFullScreen() {
                streamViewModel.getStreamInfo()?.let {
                    streamViewModel.detachPlayer()
                    startActivityForResult(
                        FullScreenActivity.createIntent(
                            requireContext(),
                            it,
                            true
                        ), 453
                    )
                }
            }

            override fun onLoadStream() {
                getMatchId()?.let { streamViewModel.loadStream(it, false) }
            }

            override fun onCollapseChanged(isCollapsed: Boolean) {
                scoreboard?.setCollapsed(isCollapsed)
            }

            override fun onPlay() {
                getMatchId()?.let { streamViewModel.startStream(it) }
                setKeepScreenOn(true)

                scoreboard?.getBinding()?.getStreamView()?.setPlaying(true)

            }

            // Releases the keep-screen-on flag before asking the view model to stop, and also
            // serves as the first step of the reload button in buildRetryButton.
            override fun onStop() {
                setKeepScreenOn(false)
                scoreboard?.getBinding()?.getStreamView()?.setPlaying(false)
                streamViewModel.stopStream()
            }

        }

    /**
     * Destroys the web view and clears the field, so the next resumeStream or live URL emission
     * builds a fresh one for the current provider.
     */
    private fun removeWebView() {
        webView?.let { webView ->
            scoreboard?.getBinding()?.getStreamView()?.getContainer()?.indexOfChild(webView)
                ?.apply {
                    scoreboard?.getBinding()?.getStreamView()?.getContainer()?.removeViewAt(this)
                }
            webView.destroy()
            this.webView = null
        }
    }

    /**
     * Gets match id from the shared view model
     */
    protected fun getMatchId(): Int? {
        // Null until the shared view model holds match data.
        return sharedViewModel.getMatchData()?.id
    }

    //Keyboard interface

    override fun onShowKeyboard(view: View) {
        keyboardViewModel.showKeyboard(view)
    }

    override fun onHideKeyboard(windowToken: IBinder) {
        keyboardViewModel.hideKeyboard(windowToken)
    }

    override fun onRestartInput(view: View) {
        keyboardViewModel.restartInput(view)
    }

    /**
     * Latest value of the match LiveData, null before its first emission.
     */
    protected fun getCurrentMatch(): LiveMatch? {
        return liveDetailViewModel.getMatch().value
    }

    /**
     * Read only by onSaveInstanceState.
     */
    private fun getSavedMatchId(): Int? {
        return sharedViewModel.getMatchData()?.savedMatchId
    }

    /**
     * Create simple web view, used for YouTube streams
     */
    private fun createSimpleWebView() {
        // No view is created when the scoreboard, its stream view or its container is missing, so
        // webView stays null.
        val parent = scoreboard?.getBinding()?.getStreamView()?.getContainer() ?: return
        if (parent.context == null) return
        webView = WebView(parent.context).apply {
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Inserted at index 1, above the container's first child; addView throws if the
            // container has no child yet.
            parent.addView(this, 1)
            setBackgroundColor(Color.BLACK)
            // Links open inside this view rather than being handed to another app.
            webViewClient = UrlOpeningWebViewClient()
            settings.javaScriptEnabled = true
        }
    }

    /**
     * Create special web view for streams provided by Twitch
     */
    private fun createPlayerWebView() {
        val parent = scoreboard?.getBinding()?.getStreamView()?.getContainer() ?: return
        if (parent.context == null) return

        webView = WebView(parent.context).apply {
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            parent.addView(this, 1)

            setBackgroundColor(Color.BLACK)

            webViewClient = object : WebViewClient() {
                // After every page load, JavaScript is injected that registers listeners on the
                // page's global player object: 'play' calls logStreamPlay, while 'ended' and
                // 'pause' both call logStreamPause through the "Android" interface below. Pages
                // without a player object get no logging.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    webView?.loadUrl("javascript:(player.addEventListener('play', function(){ Android.logStreamPlay() }))")
                    webView?.loadUrl("javascript:(player.addEventListener('ended', function(){ Android.logStreamPause() }))")
                    webView?.loadUrl("javascript:(player.addEventListener('pause', function(){ Android.logStreamPause() }))")
                }

                // Loads the requested URL in the same view and returns false, so navigation stays
                // inside the player view.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    view.loadUrl(url)
                    return false
                }
            }

            settings.javaScriptEnabled = true
            // Exposed to page scripts as window.Android; WebView calls @JavascriptInterface
            // methods on its own background thread, not the main thread.
            addJavascriptInterface(object {
                @JavascriptInterface
                fun logStreamPause() {
                    streamViewModel.logStreamEvent("stream_stop")
                }

                @JavascriptInterface
                fun logStreamPlay() {
                    streamViewModel.logStreamEvent("stream_play")
                }

            }, "Android")
        }
    }

    /**
     * Creates the web view matching the stream provider of the current match
     */
    private fun setupStreamWebView() {
        // Providers other than YouTube and Twitch create no view, leaving webView null.
        val match = getCurrentMatch()

        when (match?.streamProvider) {
            LiveStreamType.YOUTUBE -> createSimpleWebView()
            LiveStreamType.TWITCH -> createPlayerWebView()
            else -> Unit
        }
    }

    /**
     * Runs on every resume and every match emission, and only when the scoreboard reports a stream
     * and a match id exists. A null provider does nothing. For YouTube or Twitch, a logged-in user
     * gets the web view created if needed, resumed and shown; a logged-out user has it removed and
     * the native stream started instead. Any other provider loads the native stream.
     */
    private fun resumeStream() {
        if (scoreboard?.isStreamAvailable() == true && getMatchId() != null) {
            val match = getCurrentMatch()

            when (match?.streamProvider) {
                null -> {
                }
                LiveStreamType.YOUTUBE, LiveStreamType.TWITCH -> {
                    if (userViewModel.isLoggedIn()) {
                        if (webView == null) {
                            setupStreamWebView()
                        }
                        webView?.onResume()
                        webView?.visibility = View.VISIBLE
                        orientationListener.enable()
                        streamViewModel.logStreamResumed()
                    } else {
                        removeWebView()
                        getMatchId()?.let {
                            streamViewModel.startStream(it)
                        }
                    }
                }
                else -> {
                    getMatchId()?.let { streamViewModel.loadStream(it, false) }
                }
            }
        }
    }

    /**
     * Called from onCreate, before any view exists. The shared view model gets channel, match and
     * sport; the stream event id is set only when a match id is present.
     */
    private fun loadArguments() {
        arguments?.let {
            val matchId = BundleUtils.getOptionalInt(it, "matchId")
            val channelId = BundleUtils.getOptionalInt(it, "channelId")
            val liveSport = it.getString("liveSport")

            sharedViewModel.init(channelId, matchId, liveSport)
            matchId?.let {
                streamViewModel.setEventId(LiveEventTreeItem.matchIdToEventId(matchId.toString()))
            }

            if (liveSport != null) {
                // The \$ escape keeps a literal "%1$s" placeholder in the screen name passed with
                // liveSport to Analytics.logScreen.
                Analytics.logScreen(activity, "liveDetail%1\$smarkets", liveSport)
            }

        }
    }

    /**
     * Maps stream states onto the view: Loading pauses, Success with a non-null Player shows it,
     * Idle resets the stream view, Error shows the message or, when the message is null, the
     * translated "stream.connection.error".
     */
    private val networkStateObserver: Observer<ApiResult<Any>> = Observer { res ->
        if (res is ApiResult.Loading) {
            onStreamLoading()
        }

        if (res is ApiResult.Success) {
            val player = res.data as Player?
            player?.let {
                showStreamPlayer(it)
            }
        }

        if (res is ApiResult.Idle) {
            onStreamEnded()
        }

        if (res is ApiResult.Error) {
            showStreamError(res.message ?: translationsRepository.getString("stream.connection.error"), translationsRepository)
        }
    }

    /**
     * For a logged-out user the button reads "client.login.title" and opens the login fragment;
     * otherwise it reads "stream.connection.reload" and first runs the stream view's onStop
     * callback, then starts the stream again.
     */
    private fun buildRetryButton(translations: TranslationsRepository): kotlin.Pair<String, View.OnClickListener> {
        return if (!streamViewModel.isLoggedIn()) {
            translations.getString("client.login.title") to View.OnClickListener {
                Navigation.startLoginFragment(this@BaseLiveDetailFragment, null, null)
            }
        } else {
            translations.getString("stream.connection.reload") to View.OnClickListener {
                scoreboard?.getBinding()?.getStreamView()?.getCallbacks()?.onStop()
                getMatchId()?.let { streamViewModel.startStream(it) }
            }
        }
    }

    /**
     * Binds the match only when no current match exists or its sport matches. A scoreboard state
     * saved in onDestroyView is restored once and then cleared, so later updates do not apply it
     * again. The match is also pushed to the shared view model as MatchData.
     */
    open fun onMatchUpdated(match: LiveMatch?) {
        match?.let {
            if (getCurrentMatch() == null || it.sport == getCurrentMatch()?.sport) {
                scoreboard?.bind(it)
                liveDetailViewModel.getScoreboardState()?.let { state ->
                    scoreboard?.restoreState(state)
                    liveDetailViewModel.setScoreboardState(null)
                }

                streamViewModel.setMatchName(it.name)
                streamViewModel.setSport(it.sport)

                sharedViewModel.setMatchData(MatchData(it.id, it.sport, it.channel, it.team1Name, it.team2Name, it.name, it.mirrorReflex, it.prematchItem, it.statsActive, it.status))
            }
        }
    }

    /**
     * Does nothing while the fragment has no activity.
     */
    private fun setKeepScreenOn(value: Boolean) {
        activity?.window?.apply {
            if (value) {
                addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    /**
     * Only for logged-out users; the listener is attached 50 ms later through the forum view's
     * message queue, and requestLayout runs after it.
     */
    private fun scheduleForumAttach() {
        if (!userViewModel.isLoggedIn()) {
            forumControlsView.postDelayed({
                forumControlsView.findViewById<KeyBoardAwareEditText>(R.id.forum_input)
                    .apply {
                        this.setListener(this@BaseLiveDetailFragment)

                        requestLayout()
                    }
            }, 50)
        }
    }

    /**
     * Each match emission updates the scoreboard, mirrors it (false when the match is null),
     * refreshes it and calls resumeStream. Each message emission shows a toast only when the
     * fragment has a context and the message is non-null, but calls showBonuses every time,
     * including for null.
     */
    private fun observeScoreboardData() {
        liveDetailViewModel.getMatch()
            .observe(viewLifecycleOwner, Observer { match ->
                onMatchUpdated(match)
                scoreboard?.setMirrored(match?.mirrorReflex ?: false)
                scoreboard?.refresh()
                resumeStream()
            })

        liveDetailViewModel.getMessage()
            .observe(viewLifecycleOwner, Observer { message ->
                val context = context
                if (context != null && message != null) {
                    FtnToast.create(context, message).show()
                }

                showBonuses()
            })
    }

    /**
     * Runs after each message of the live detail view model. Screens that list the match's bonuses
     * show them again here; the compose live detail lists none.
     */
    protected open fun showBonuses() = Unit

    /**
     * The scoreboard is created only when both a context and toolbarHost exist; otherwise it stays
     * null and every scoreboard?. call in this class does nothing.
     */
    private fun createScoreboard() {
        context?.let { context ->
            toolbarHost?.let {
                scoreboard =
                    ScoreboardForComposeContent(
                        context,
                        it,
                        createScoreboardListener(),
                        createVideoListener(),
                        translationsRepository
                    )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The forum controls are inflated unattached; onViewCreated hands them to
        // NavigationActivity as bottom content, and onDestroyView removes them. The lateinit must
        // be set here before onViewCreated reads its parent.
        return super.onCreateView(inflater, container, savedInstanceState).also {
            forumControlsView = inflater.inflate(
                R.layout.layout_forum_edit_text,
                container,
                false
            ) as ViewGroup

            context?.let {
                createScoreboard()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the Koin scope named "SHARED_LIVE_DETAIL_VIEWMODEL", if one exists, once the
        // fragment itself is destroyed.
        getKoin().getScopeOrNull("SHARED_LIVE_DETAIL_VIEWMODEL")?.close()
    }

    override fun onDestroyView() {
        (activity as? NavigationActivity)?.removeBottomView(forumControlsView)

        // Saved before the scoreboard is destroyed, so the next view's onMatchUpdated can restore
        // it.
        liveDetailViewModel.setScoreboardState(scoreboard?.saveState())

        removeWebView()

        // Logs a stop event each time the view is destroyed.
        streamViewModel.logStreamEvent("stream_stop")

        scoreboard?.destroy()
        scoreboard = null

        super.onDestroyView()
    }

    /**
     * The observer is removed after stopping, so states reported while paused are not applied to
     * the view.
     */
    override fun onPause() {
        super.onPause()
        streamViewModel.stopStream()
        streamViewModel.getStreamState().removeObserver(networkStateObserver)

        scoreboard?.getBinding()?.getStreamView()?.pause()
    }

    override fun onResume() {
        super.onResume()
        sharedViewModel.refresh()

        // The same observer and owner were already registered in onViewCreated; LiveData ignores a
        // repeat registration, so after the first resume this only restores what onPause removed.
        streamViewModel.getStreamState().observe(viewLifecycleOwner, networkStateObserver)
        setChatScreen(ScreenName.MATCH_DETAIL)

        scheduleForumAttach()

        resumeStream()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val match: Int? = getSavedMatchId()
        // The match id is written as a string under "matchId", or null when none is saved.
        outState.putString("matchId", match?.toString())
    }

    override fun onStart() {
        super.onStart()
        sharedViewModel.startUpdates()
        liveDetailViewModel.startUpdates()
    }

    /**
     * The web view is only hidden here, not destroyed; resumeStream shows it again on the next
     * resume.
     */
    override fun onStop() {
        super.onStop()
        liveDetailViewModel.stopUpdates()

        sharedViewModel.stopUpdates()

        orientationListener.disable()
        setKeepScreenOn(false)
        webView?.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<NavigationFragment>.onViewCreated(view, savedInstanceState)
        activity?.let {
            Analytics.logScreen(it, analyticsScreenName)
        }

        (forumControlsView.parent as? View)?.bringToFront()

        // The stream size is taken from the full screen width and height and passed to the stream
        // view model.
        val streamSize = StreamRepository.StreamSize(
            ScreenMetrics.getScreenWidth(context),
            ScreenMetrics.getScreenHeight(context)
        )

        streamViewModel.setStreamSize(streamSize)

        // Player errors always show the translated connection error, using the same retry button
        // as the Error state.
        streamViewModel.setPlayerListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                showStreamError(
                    translationsRepository.getString("stream.connection.error"),
                    translationsRepository
                )
            }
        })

        // A non-null URL resets the native stream view, builds the web view if needed, loads the
        // URL and keeps the screen on with landscape detection enabled; a null URL hides the web
        // view and turns both off.
        streamViewModel.getLiveUrl().observe(viewLifecycleOwner, Observer {
            if (it != null) {
                scoreboard?.getBinding()?.getStreamView()?.reset()

                if (webView == null) {
                    setupStreamWebView()
                }
                webView?.loadUrl(it)
                webView?.visibility = View.VISIBLE
                setKeepScreenOn(true)
                orientationListener.enable()
            } else {
                webView?.visibility = View.GONE
                setKeepScreenOn(false)
                orientationListener.disable()
            }
        })

        streamViewModel.getStreamState().observe(viewLifecycleOwner, networkStateObserver)

        observeScoreboardData()

        (activity as? NavigationActivity)?.setBottomContent(forumControlsView)
    }

    /**
     * Loads every requested URL in the same web view and returns false, keeping navigation inside
     * it.
     */
    class UrlOpeningWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return false
        }
    }

}
