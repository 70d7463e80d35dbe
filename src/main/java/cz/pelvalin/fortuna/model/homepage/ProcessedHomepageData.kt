/*
 * Carries the homepage's live-match count and top live events, plus nullable top competitions,
 * events, odds keyed by string and mirrored live events, as one value.
 */
package cz.pelvalin.fortuna.model.homepage

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem

import fortuna.core.odds.data.MatchDetailModel
import fortuna.core.odds.data.Top5EventData

data class ProcessedHomepageData(
    val liveMatchesCount: Int,
    val topLiveEvents: List<LiveEventTreeItem>,
    val topCompetitions: List<CompetitionDataWithIkonaApp>?,
    val topEvents: List<MatchDetailModel>?,
    val topEventOdds: Map<String, Top5EventData>?,
    val topMirroredData: List<HomepageLiveEvent>?,
)
