/*
 * Holds one tennis match's statistics: mutual results, each side's recent matches and the ladder.
 * All are read-only properties initialised to null, and no code here sets them.
 */
package cz.pelvalin.fortuna.model.statistics.sport.tennis.match

import cz.pelvalin.fortuna.model.statistics.match.BaseMatch
import cz.pelvalin.fortuna.model.statistics.sport.tennis.competition.ladder.TennisLadder
import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.duel.DuelMatches
import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.team.TeamMatches

/**
 * Extends BaseMatch typed by String and adds the tennis-only sections.
 */
class TennisMatch : BaseMatch<String>() {
    val duelMatches: DuelMatches? = null
    val homeTeamMatches: TeamMatches? = null
    val awayTeamMatches: TeamMatches? = null
    val tennisLadder: TennisLadder? = null
}
