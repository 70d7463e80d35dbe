package cz.pelvalin.fortuna.model.statistics.sport.tennis.competition.ladder

import cz.pelvalin.fortuna.model.statistics.sport.enums.Gender
import cz.pelvalin.fortuna.model.statistics.sport.enums.RocketMatchType

/** The ranking a tennis match belongs to (men or women, singles or doubles). */
data class TennisLadder(
    val name: String? = null,
    val gender: Gender? = null,
    val matchType: RocketMatchType? = null,
    val rows: List<TennisLadderRow>? = null
)
