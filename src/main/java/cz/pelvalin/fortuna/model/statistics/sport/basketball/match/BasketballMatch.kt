package cz.pelvalin.fortuna.model.statistics.sport.basketball.match

import cz.pelvalin.fortuna.model.statistics.competition.averagescore.AverageScoreRow
import cz.pelvalin.fortuna.model.statistics.match.DuelMatch

class BasketballMatch : DuelMatch<Map<String, String>>() {
    /** Home team first, then the away team. */
    val averageScoreTable: List<AverageScoreRow>? = null
}
