/*
 * Builds the swipeable pages for a live match: scoreboard, plus appendix, match tracker and video
 * or audio stream pages when the match has them. updateMatch works out the ordered list of page
 * type names, rebinds every open page, and calls notifyDataSetChanged only when that list changed.
 * The ViewPager then calls getItemPosition to move or drop pages and instantiateItem to build new
 * ones through ScoreboardPageFactory. pages holds only the holders that are currently
 * instantiated, and the stream and tracker helpers act on those.
 */
package melnotro.adapters

import android.view.View
import android.view.ViewGroup
import cz.pelvalin.fortuna.adapters.statistics.StatisticsBoard
import cz.pelvalin.fortuna.model.live.sport.LiveMatch
import cz.pelvalin.fortuna.model.live.stream.StreamMediaType
import cz.pelvalin.fortuna.model.statistics.MatchTrackerData
import cz.pelvalin.fortuna.repository.TranslationsRepository
import melnotro.statistics.StatisticViewListener
import melnotro.stream.StreamBoard
import fortuna.support.ScoreboardPageFactory
import androidx.viewpager.widget.PagerAdapter
class StatisticsPagerAdapter(
    private val statisticViewListener: StatisticViewListener,
    private val translationsRepository: TranslationsRepository,
    private val compact: Boolean
) : PagerAdapter() {

    /**
     * Filled by instantiateItem and emptied by destroyItem, so it holds only the pages that exist
     * at the moment, not one per entry of pageTypes.
     */
    private val pages = ArrayList<PageHolder>()
    /**
     * The position of each name in this list is the page's position in the pager.
     */
    var pageTypes = emptyList<String>()
    var currentMatch: LiveMatch? = null

    private var boardListener: StreamBoard.BoardListener? = null

    fun setBoardListener(boardListener: StreamBoard.BoardListener) {
        this.boardListener = boardListener
    }

    /**
     * Example: a match with an appendix and a video stream but no tracker data gives [SCOREBOARD,
     * APPENDIX, STREAM], so there are 3 pages. It returns true only when the list differs from the
     * previous one.
     */
    private fun updatePageTypes(liveMatch: LiveMatch): Boolean {
        val newPageTypes = mutableListOf<String>()
        newPageTypes.add("SCOREBOARD")
        if (liveMatch.hasAppendix) newPageTypes.add("APPENDIX")
        // The tracker page needs both the flag and non-null data.
        if (liveMatch.matchTracker && liveMatch.matchTrackerData != null) newPageTypes.add("MATCH_TRACKER")
        if (liveMatch.stream && liveMatch.streamMediaType == StreamMediaType.VIDEO) newPageTypes.add("STREAM")
        if (liveMatch.stream && liveMatch.streamMediaType == StreamMediaType.AUDIO) newPageTypes.add("AUDIO_STREAM")
        return if (newPageTypes != pageTypes) {
            pageTypes = newPageTypes
            true
        } else {
            false
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val pageHolder = `object` as PageHolder
        container.removeView(pageHolder.rootView)
        pages.remove(pageHolder)
    }

    override fun getCount(): Int = pageTypes.size

    override fun getItemPosition(`object`: Any): Int {
        val pageType = (`object` as PageHolder).pageType
        // Example: going from [SCOREBOARD, MATCH_TRACKER, STREAM] to [SCOREBOARD, STREAM] moves
        // the stream page from 1... from 2 to 1, and gives the tracker -2,
        // PagerAdapter.POSITION_NONE, so the pager destroys that page.
        return if (pageTypes.contains(pageType)) {
            pageTypes.indexOf(pageType)
        } else {
            // position none
            -2
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val pageType = pageTypes[position]
        return ScoreboardPageFactory.INSTANCE
            .createPage(container, pageType, currentMatch, translationsRepository,
                statisticViewListener, compact)
            .also { newPage ->
                if (newPage is StreamBoard) {
                    newPage.setBoardListener(boardListener)
                }
                // The page is recorded before it is bound and added, and the holder itself is
                // returned as the pager's key object, which isViewFromObject matches through
                // rootView.
                pages.add(newPage)
                newPage.bindMatch(currentMatch)
                container.addView(newPage.rootView)
            }
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = (`object` as PageHolder).rootView == view

    abstract class PageHolder(val rootView: View, val pageType: String) {
        abstract fun bindMatch(liveMatch: LiveMatch?)
    }

    /**
     * Same rule as getItemPosition: the index in pageTypes, or -2 when the type is absent.
     */
    fun indexOfPageType(pageType: String): Int {
        return if (pageTypes.contains(pageType)) {
            pageTypes.indexOf(pageType)
        } else {
            // position none
            -2
        }
    }

    fun pageTypeAt(position: Int): String? {
        // Returns null past the end, but a negative position still throws.
        return if (position < pageTypes.size) pageTypes[position] else null
    }

    fun findStreamBoard(): StreamBoard? {
        for (pageHolder in pages) {
            if (pageHolder.pageType == "STREAM" || pageHolder.pageType == "AUDIO_STREAM") {
                // Returns the first stream page that is open. The cast relies on the factory
                // building StreamBoard holders for both stream types.
                return pageHolder as StreamBoard
            }
        }
        return null
    }

    /**
     * Does nothing when no tracker page is instantiated. pageTypes holds MATCH_TRACKER at most
     * once, so at most one board restarts.
     */
    fun restartStatistics() {
        for (pageHolder in pages) {
            if (pageHolder.pageType == "MATCH_TRACKER") {
                val statisticsBoard = pageHolder as StatisticsBoard
                statisticsBoard.restart()
            }
        }
    }

    fun refreshStatistics() {
        for (pageHolder in pages) {
            if (pageHolder.pageType == "MATCH_TRACKER") {
                val statisticsBoard = pageHolder as StatisticsBoard
                statisticsBoard.refresh()
                return
            }
        }
    }

    /**
     * currentMatch is set first, so pages created later by instantiateItem() start from this match. Every open
     * page is rebound, and notifyDataSetChanged() runs only when the page list changed.
     */
    fun updateMatch(liveMatch: LiveMatch) {
        currentMatch = liveMatch
        val pageTypesChanged = updatePageTypes(liveMatch)
        for (pageHolder in pages) {
            pageHolder.bindMatch(liveMatch)
        }
        if (pageTypesChanged) {
            notifyDataSetChanged()
        }
    }

    /**
     * The data reaches the tracker board only if its page is instantiated now. Otherwise this call
     * is a no-op and the data is not kept.
     */
    fun updateTrackerData(trackerData: MatchTrackerData?, sportId: String) {
        for (pageHolder in pages) {
            if (pageHolder.pageType == "MATCH_TRACKER") {
                val statisticsBoard = pageHolder as StatisticsBoard
                statisticsBoard.update(trackerData, sportId)
                return
            }
        }
    }
}
