/*
 * Floorball match statistics: the shared two-team statistics plus the teams' over/under figures.
 */
package cz.pelvalin.fortuna.model.statistics.sport.floorball.match

import cz.pelvalin.fortuna.model.statistics.competition.overunder.OverUnderDuel
import cz.pelvalin.fortuna.model.statistics.match.DuelMatch

class FloorballMatch : DuelMatch<Map<String, String>>() {
    val overUnderDuel: OverUnderDuel? = null
}
