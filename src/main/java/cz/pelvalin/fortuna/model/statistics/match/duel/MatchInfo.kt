/*
 * The base match record of the statistics lists, compared by value.
 */
package cz.pelvalin.fortuna.model.statistics.match.duel

import org.joda.time.DateTime

/** One match in a list of matches: when, who and the score. */
open class MatchInfo {
    val date: DateTime? = null
    val competitionName: Map<String, String>? = null
    val home: Map<String, String>? = null
    val away: Map<String, String>? = null
    val homeScore: Int? = null
    val awayScore: Int? = null

    /**
     * competitionName is left out. The exact-class check keeps a MatchInfoResult from equalling a
     * plain MatchInfo with the same fields.
     */
    override fun equals(other: Any?): Boolean =
        other is MatchInfo && other.javaClass == javaClass && date == other.date && home == other.home &&
            away == other.away && homeScore == other.homeScore && awayScore == other.awayScore

    /**
     * This hashes the same five fields that equals compares, so equal objects get equal hashes.
     */
    override fun hashCode(): Int = listOf(date, home, away, homeScore, awayScore).hashCode()
}
