/*
 * A volleyball duel match, typed by a string map, with its over/under figures.
 */
package cz.pelvalin.fortuna.model.statistics.sport.volleyball.match

import cz.pelvalin.fortuna.model.statistics.competition.overunder.OverUnderDuel
import cz.pelvalin.fortuna.model.statistics.match.DuelMatch

class VolleyballMatch : DuelMatch<Map<String, String>>() {
    val overUnderDuel: OverUnderDuel? = null
}
