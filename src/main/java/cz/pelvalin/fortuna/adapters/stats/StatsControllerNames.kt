package cz.pelvalin.fortuna.adapters.stats

import app.io.MatchDetailStatistics
import cz.pelvalin.fortuna.model.statistics.competition.averagescore.AverageScoreRow
import cz.pelvalin.fortuna.model.statistics.match.duel.MatchInfo
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.repository.TranslationsRepository

// Names the sports' statistics controllers use for members that stand under other names.

fun TranslationsRepository.getString2(key: String, vararg arguments: Any?): String = getString(key, *arguments)

val MatchDetailStatistics<*>.favorites: List<*> get() = favoritesStats

val MatchDetailStatistics<*>.collapsed: List<*> get() = collapsedStats

val ExpandableHeader.isFavorited: Boolean get() = isFavorite

/** Id of a mutual match row. */
fun MatchInfo.createModelId(): String = SportMarketsController.resultTitle(this)

/** Points scored per match. */
val AverageScoreRow.avgFor: Double? get() = scored

/** Points conceded per match. */
val AverageScoreRow.avgAgainst: Double? get() = conceded

/** Points per match of both teams together, when both figures are known. */
val AverageScoreRow.avgTotal: Double? get() = if (scored != null && conceded != null) scored + conceded else null
