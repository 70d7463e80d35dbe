package cz.pelvalin.fortuna.model.statistics.sport.handball.match

import cz.pelvalin.fortuna.model.statistics.competition.averagescore.AverageScoreRow
import cz.pelvalin.fortuna.model.statistics.match.DuelMatch

class HandballMatch : DuelMatch<Map<String, String>>() {
    /** Average goals scored and conceded per match: home team, then away team. */
    val averageScoreTable: List<AverageScoreRow>? = null
}
