package melnotro.mappers

import fortuna.core.jalvedor.model.jalvedor.LegInfo
import melnotro.scoreboard.Score

/**
 * Turns one period score of a mini scoreboard into the leg info shown on the jalvedor leg.
 */
class MiniScoreBoardScoreToLegInfoMapper {
    fun map(score: Score): LegInfo = LegInfo(score.home, score.away)
}
