package cz.pelvalin.fortuna.adapters.statistics

import android.view.View
import cz.pelvalin.fortuna.model.live.sport.LiveMatch
import cz.pelvalin.fortuna.model.statistics.MatchTrackerData
import cz.pelvalin.fortuna.repository.TranslationsRepository
import melnotro.adapters.StatisticsPagerAdapter
import melnotro.statistics.StatisticViewListener

/**
 * The match tracker page of the live match pager. It keeps the latest tracker data and sport; while it has no
 * data it asks the host for the statistics through [statisticViewListener].
 */
class StatisticsBoard(
    view: View,
    @Suppress("UNUSED_PARAMETER") translations: TranslationsRepository,
    private val statisticViewListener: StatisticViewListener,
) : StatisticsPagerAdapter.PageHolder(view, "MATCH_TRACKER") {
    var trackerData: MatchTrackerData? = null
        private set
    var sportId: String? = null
        private set

    /** A match with tracker data fills the page when it has none yet; later data comes through [update]. */
    override fun bindMatch(liveMatch: LiveMatch?) {
        if (trackerData == null && liveMatch?.matchTrackerData != null) {
            update(liveMatch.matchTrackerData, liveMatch.sport)
        }
    }

    /** Takes new tracker data for [sportId]; null data asks for the statistics again. */
    fun update(trackerData: MatchTrackerData?, sportId: String) {
        this.trackerData = trackerData
        this.sportId = sportId
        if (trackerData == null) refresh()
    }

    /** Asks the host to load the statistics. */
    fun refresh() {
        statisticViewListener.onStatisticsRequested()
    }

    /** Drops the tracker data and loads it again from the start. */
    fun restart() {
        trackerData = null
        refresh()
    }
}
