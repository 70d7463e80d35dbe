/*
 * Embedded scoreboard for compose screens. It inflates its layout through the toolbar proxy and
 * hosts a `ViewPager` of statistic pages (stream, audio stream, match tracker, appendix,
 * scoreboard) fed by a `StatisticsPagerAdapter`. `updateMatch` pushes each match into the adapter
 * and the header, and builds a new adapter when the match id changes. The page-change listener
 * sizes the pager per page type and interpolates that size while swiping. On selection it notifies
 * `videoListener`, logs stream views and reports a `PageState` to the registered callback.
 * `currentHeight` is the shared match-tracker height, changed by `updateMatch` for IMG trackers
 * and by `setPagerHeight`.
 */
package cz.pelvalin.fortuna.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.ViewPager
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.model.live.sport.LiveDarts
import cz.pelvalin.fortuna.model.live.sport.LiveMatch
import cz.pelvalin.fortuna.model.statistics.MatchTrackerType
import cz.pelvalin.fortuna.model.statistics.UfcHtmlGenerator
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.view.ScoreboardToolbarContent.ScoreboardViewState
import cz.pelvalin.fortuna.widgets.TinyScoreboard
import fortuna.feature.live.ui.ScoreboardPlacement
import melnotro.adapters.StatisticsPagerAdapter
import melnotro.live.PageState
import melnotro.scoreboard.ScoreboardContent
import melnotro.statistics.StatisticViewListener
import melnotro.toolbar.ToolbarProxy
import melnotro.utils.DimensionUtils
import melnotro.utils.ScreenUtils
import melnotro.icons.SportIconProvider
import melnotro.stream.StatisticsListeners
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.math.roundToInt

/**
 * [ScoreboardView] to be used with new compose screens.
 * @param context used for resources and screen dimensions.
 * @param toolbarProxy used to inflate the scoreboard layout.
 * @param videoListener to communicate changes from within the pager views to any parent interested.
 * @param statisticViewListener to communicate changes within any pagers statistic view.
 * @param translations for localized scoreboard content
 */
class ScoreboardForComposeContent(
    private val context: Context,
    private var toolbarProxy: ToolbarProxy,
    private var videoListener: StatisticsListeners.ActionCallbacks,
    private val statisticViewListener: StatisticViewListener,
    private val translations: TranslationsRepository
) : ScoreboardContent, ScoreboardView, LifecycleObserver, KoinComponent {

    /**
     * Inflated during construction; the view fields below look up their children in it, so it must
     * stay declared before them.
     */
    private val rootView = toolbarProxy.inflate(R.layout.layout_scoreboard_embedded_transparent)

    private val persistentData: PersistentData by inject()

    private val scrollableContainer: ViewGroup =
        rootView.findViewById(R.id.layout_scrollableScoreboard)

    private val titleTextView: TextView = rootView.findViewById(R.id.title_textview)
    private val collapsedScoreboard: TinyScoreboard = rootView.findViewById(R.id.tinyScoreboard_collapsedScoreboard)

    private val expandedHeight: Int =
        context.resources.getDimensionPixelSize(R.dimen.live_detail_scoreboard_height)

    /**
     * Starting tracker height is 67.3% of screen width, e.g. 1080 px wide gives round(726.84) =
     * 727 px.
     */
    private val collapsedHeight: Int = (ScreenUtils.getScreenWidth(context) * 0.673).roundToInt()
    private val trackerHeight: Int =
        DimensionUtils.dpToPxFloat(context, UfcHtmlGenerator.UFC_TRACKER_HEIGHT).toInt()
    /**
     * Used only for the match tracker page and the swipe interpolation touching it.
     */
    private var currentHeight: Int = collapsedHeight
    private var resumed: Boolean = true
    /**
     * Read once at construction; `updateHeader` uses it to choose the header form when collapsed.
     */
    private var showTitle = persistentData.isScoreboardLocked()

    /**
     * Must be initialized before `viewPager`, whose initializer installs it.
     */
    private var pagerAdapter: StatisticsPagerAdapter = createPagerAdapter()

    private var viewPager: ViewPager =
        rootView.findViewById<ViewPager>(R.id.viewPager_content).apply {
            // Keeps up to five pages on each side of the current one alive instead of destroying
            // them on swipe.
            offscreenPageLimit = 5
            adapter = pagerAdapter
            addOnPageChangeListener(createPageChangeListener(context))
        }

    override var placement: ScoreboardPlacement = ScoreboardPlacement.UNKNOWN

    private var viewState = ScoreboardViewState.EXPANDED

    private var visible: Boolean = false
    private var started: Boolean = false
    private var animatedView: ImageView? = null
    private var animator: AnimatedVectorDrawableCompat? = null

    var currentMatch: LiveMatch? = null
        private set

    private var onPageSelected: ((PageState) -> Unit)? = null
    private var tournamentName: String? = null

    override fun getView(): View = rootView

    override fun release() {}

    override fun selectPage(pageType: String) {
        // Posted so the selection runs after pending layout and adapter changes on the pager.
        viewPager.post { viewPager.currentItem = pagerAdapter.indexOfPageType(pageType) }
    }

    override fun getSelectedPageType(): String? = pagerAdapter.pageTypeAt(viewPager.currentItem)

    override fun getPagerAdapter(): StatisticsPagerAdapter = pagerAdapter

    override fun getTournamentName(): String? = tournamentName

    override fun getViewState(): ScoreboardViewState = viewState

    override fun setOnPageSelected(onPageSelected: (PageState) -> Unit) {
        this.onPageSelected = onPageSelected
    }

    override fun reset() {}

    override fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    override fun isStreamSelected(): Boolean {
        // Audio and video streams both count as stream pages; `isAudioStreamSelected` tells them
        // apart.
        return pagerAdapter.pageTypeAt(viewPager.currentItem) == STREAM ||
            pagerAdapter.pageTypeAt(viewPager.currentItem) == AUDIO_STREAM
    }

    val isAudioStreamSelected: Boolean
        get() = pagerAdapter.pageTypeAt(viewPager.currentItem) == AUDIO_STREAM

    private val isMatchTrackerSelected: Boolean
        get() = pagerAdapter.pageTypeAt(viewPager.currentItem) == MATCH_TRACKER

    override fun updateMatch(match: LiveMatch?) {
        // A new adapter is built only when the id differs, including null to match and match to
        // null. The same id reuses the adapter and just pushes new data. Old listeners are cleared
        // so exactly one page-change listener stays attached.
        if (currentMatch?.id != match?.id) {
            pagerAdapter = createPagerAdapter()
            rootView.findViewById<ViewPager>(R.id.viewPager_content).apply {
                offscreenPageLimit = 5
                adapter = pagerAdapter
                clearOnPageChangeListeners()
                addOnPageChangeListener(createPageChangeListener(context))
            }
        }
        // Stored before the header and adapter update, because the page listener reads
        // `currentMatch` later.
        currentMatch = match
        updateHeader(match)
        match?.let {
            pagerAdapter.updateMatch(it)
            it.matchTrackerData?.let { data ->
                if (data.trackerType == MatchTrackerType.IMG) {
                    currentHeight = trackerHeight
                }
            }
        }

        // Made visible on every update, including a null match.
        scrollableContainer.visibility = View.VISIBLE
    }

    private fun createPagerAdapter() = StatisticsPagerAdapter(statisticViewListener, translations, true).apply {
        setBoardListener(videoListener)
    }

    private fun updateHeader(match: LiveMatch?) {
        // The full header (title with collapsed score) is shown unless the scoreboard or appendix page is visible.
        val showFullHeader = (viewState == ScoreboardViewState.COLLAPSED && !showTitle) ||
            viewPager.currentItem >= (viewPager.adapter?.count ?: 0) ||
            (pagerAdapter.pageTypeAt(viewPager.currentItem) != SCOREBOARD &&
                pagerAdapter.pageTypeAt(viewPager.currentItem) != APPENDIX)

        // With no match the title is cleared, the scores are nulled and serving is reset to 0.
        if (match == null) {
            titleTextView.text = ""
            collapsedScoreboard.setScores(null, null)
            collapsedScoreboard.setServing(0)
            return
        }

        if (showFullHeader) {
            titleTextView.text = match.getTitle(LocalConfig.site, getTournamentName())
            collapsedScoreboard.icon = SportIconProvider.iconForSport(match.sport)
            collapsedScoreboard.setServing(match.server)
            collapsedScoreboard.setScores(match.team1CollapsedScore, match.team2CollapsedScore)
        } else {
            // The short header shows only the match name. Darts append a best-of text and leave
            // the collapsed scores as they were; other sports clear them.
            var title = match.name
            if (match.sport == DARTS) {
                val darts = match as LiveDarts
                // Legs-only darts use best-of legs; any other type uses best-of sets. The same
                // count is passed twice.
                title += when (darts.type) {
                    LiveDarts.LiveDartsMatchType.LEGS_ONLY -> {
                        val legs = darts.bestOfLegs
                        translations.translatePlural("scoreboard.darts.header.leg", legs.toInt(), legs.toInt())
                    }
                    else -> {
                        val sets = darts.bestOfSets
                        translations.translatePlural("scoreboard.darts.header.set", sets.toInt(), sets.toInt())
                    }
                }
            } else {
                collapsedScoreboard.setScores(null, null)
                collapsedScoreboard.setServing(0)
            }

            titleTextView.text = title
        }
    }

    override fun setStarted(started: Boolean) {
        this.started = started
        // Starts or stops the animator to match the flag; nothing happens while no animator is
        // set.
        if (started) {
            animator?.start()
        } else {
            animator?.stop()
        }
    }

    @Suppress("DEPRECATION")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        resumed = true
        animatedView?.clearAnimation()
    }

    private fun createPageChangeListener(context: Context) = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // Zero offset means the pager sits exactly on a page, so only real swipes resize it.
            if (positionOffset != 0f && positionOffsetPixels != 0) {
                // Requires a following page; on the last page the height is left alone.
                if (position + 1 < viewPager.adapter?.count ?: 0) {
                    val startTab = pagerAdapter.pageTypeAt(position)
                    val endTab = pagerAdapter.pageTypeAt(position + 1)
                    val startHeight = when (startTab) {
                        STREAM -> expandedHeight
                        MATCH_TRACKER -> currentHeight
                        AUDIO_STREAM -> expandedHeight
                        APPENDIX -> expandedHeight
                        SCOREBOARD -> expandedHeight
                        else -> expandedHeight
                    }

                    val endHeight = when (endTab) {
                        STREAM -> ScreenUtils.getVideoHeight(context)
                        MATCH_TRACKER -> currentHeight
                        AUDIO_STREAM -> ScreenUtils.getVideoHeight(context)
                        APPENDIX -> expandedHeight
                        SCOREBOARD -> expandedHeight
                        else -> expandedHeight
                    }

                    // Interpolates the pager height between the two neighbouring pages while swiping.
                    val height = endHeight - ((endHeight - startHeight) * (1 - positionOffset)).toInt()
                    // Example: start 200, end 600, offset 0.25 gives 600 − (400 × 0.75) = 300,
                    // reaching 600 as the offset nears 1.
                    viewPager.layoutParams.height = height
                    viewPager.requestLayout()
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Re-runs selection when scrolling settles. A swipe that springs back to the same
                // page, which gets no `onPageSelected` call, still has its height and header
                // reset.
                onPageSelected(viewPager.currentItem)
            }
        }

        override fun onPageSelected(position: Int) {
            // Stream pages take the video height and notify audio or video selection; the tracker
            // page takes `currentHeight`; every other page takes `expandedHeight`.
            val height = if (isStreamSelected()) {
                val streamHeight = ScreenUtils.getVideoHeight(context)
                if (isAudioStreamSelected) {
                    videoListener.onAudioStreamSelected()
                } else {
                    videoListener.onVideoStreamSelected()
                }
                currentMatch?.let {
                    Analytics.logEvent(
                        "livestream_view",
                        bundleOf("sport_event_id" to it.id, "sport_name" to it.sport)
                    )
                }
                streamHeight
            } else if (isMatchTrackerSelected) {
                // Pushes the latest tracker data each time the tracker page is selected.
                currentMatch?.let { match ->
                    pagerAdapter.updateTrackerData(match.matchTrackerData, match.sport)
                }
                currentHeight
            } else {
                expandedHeight
            }
            viewPager.layoutParams.height = height
            viewPager.requestLayout()

            // The header form depends on the current page, so it is rebuilt after every selection.
            updateHeader(currentMatch)
            // Page types outside the five known ones produce no callback.
            onPageSelected?.let { onPageSelected ->
                when (pagerAdapter.pageTypeAt(position)) {
                    STREAM -> PageState.Stream
                    MATCH_TRACKER -> PageState.MatchTracker
                    AUDIO_STREAM -> PageState.AudioStream
                    APPENDIX -> PageState.Appendix
                    SCOREBOARD -> PageState.Scoreboard
                    else -> null
                }?.let { onPageSelected(it) }
            }
        }
    }

    override fun setPagerHeight(
        show: Boolean,
        currentHeightValue: Int,
    ) {
        // When `show` is false nothing happens.
        if (show) {
            pagerAdapter.restartStatistics()
            val height = DimensionUtils.dpToPx(viewPager.context, currentHeightValue)
            // A value of 0 leaves `currentHeight` unchanged, although statistics were still
            // restarted above.
            if (currentHeightValue != 0) {
                currentHeight = height
                // The height is applied at once only while the tracker page is shown; otherwise it
                // is stored for the next tracker selection and statistics are refreshed.
                if (isMatchTrackerSelected) {
                    viewPager.layoutParams.height = currentHeight
                    viewPager.requestLayout()
                } else {
                    pagerAdapter.refreshStatistics()
                }
            }
        }
    }

    companion object {
        /**
         * Page-type strings compared with adapter results; `DARTS` is compared with `match.sport`
         * instead.
         */
        private const val STREAM = "STREAM"
        private const val AUDIO_STREAM = "AUDIO_STREAM"
        private const val MATCH_TRACKER = "MATCH_TRACKER"
        private const val APPENDIX = "APPENDIX"
        private const val SCOREBOARD = "SCOREBOARD"
        private const val DARTS = "DARTS"
    }
}
