/*
 * Baseball match statistics: the shared two-team statistics plus the teams' over/under figures.
 */
package cz.pelvalin.fortuna.model.statistics.sport.baseball.match

import cz.pelvalin.fortuna.model.statistics.competition.overunder.OverUnderDuel
import cz.pelvalin.fortuna.model.statistics.match.DuelMatch

class BaseballMatch : DuelMatch<Map<String, String>>() {
    val overUnderDuel: OverUnderDuel? = null
}
