package cz.pelvalin.fortuna.model.statistics.match

import cz.pelvalin.fortuna.model.statistics.competition.table.CompetitionTable
import cz.pelvalin.fortuna.model.statistics.match.duel.DuelMatches
import cz.pelvalin.fortuna.model.statistics.match.duel.MatchInfo

/** Statistics of a match between two teams: mutual matches, competition tables, each team's previous and next matches. */
open class DuelMatch<T> : BaseMatch<T>() {
    val duelMatches: DuelMatches? = null
    val tables: List<CompetitionTable>? = null
    /** Home team first, then the away team. */
    val previousNextTeamMatches: List<PreviousNextTeamMatches>? = null

    data class PreviousNextTeamMatches(
        val previous: List<MatchInfo>? = null,
        val next: List<MatchInfo>? = null
    )
}
