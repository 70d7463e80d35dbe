/*
 * Homepage payload that toProcessedHomepageData converts for display by mapping its live events to
 * tree items.
 */
package cz.pelvalin.fortuna.model.homepage

import app.home.LiveEventMapper
import fortuna.core.odds.data.MatchDetailModel
import fortuna.core.odds.data.Top5EventData

/** The homepage as the CMS sends it. */
data class HomepageData(
    val liveMatchesCount: Int = 0,
    val topLiveEvents: List<HomepageLiveEvent>? = null,
    val topCompetitions: List<CompetitionDataWithIkonaApp>? = null,
    val topEvents: List<MatchDetailModel>? = null,
    val topEventOdds: Map<String, Top5EventData>? = null,
    val topMirroredData: List<HomepageLiveEvent>? = null
) {
    /**
     * Only topLiveEvents is transformed, each event through LiveEventMapper, and a null list
     * becomes an empty one. Every other field, nulls included, is passed on unchanged.
     */
    fun toProcessedHomepageData() = ProcessedHomepageData(
        liveMatchesCount = liveMatchesCount,
        topLiveEvents = topLiveEvents.orEmpty().map { LiveEventMapper.toLiveEventTreeItem(it) },
        topCompetitions = topCompetitions,
        topEvents = topEvents,
        topEventOdds = topEventOdds,
        topMirroredData = topMirroredData
    )
}
