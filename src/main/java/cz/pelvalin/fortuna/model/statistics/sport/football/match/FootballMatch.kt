package cz.pelvalin.fortuna.model.statistics.sport.football.match

import cz.pelvalin.fortuna.model.statistics.competition.overunder.OverUnderDuel
import cz.pelvalin.fortuna.model.statistics.competition.scorers.TeamScorerLadder
import cz.pelvalin.fortuna.model.statistics.match.DuelMatch

class FootballMatch : DuelMatch<Map<String, String>>() {
    val overUnderDuel: OverUnderDuel? = null
    /** Best scorers of the home team, then of the away team. */
    val teamScorerLadders: List<TeamScorerLadder>? = null
}
