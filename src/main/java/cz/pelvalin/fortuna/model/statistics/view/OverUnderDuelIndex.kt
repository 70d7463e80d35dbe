package cz.pelvalin.fortuna.model.statistics.view

import cz.pelvalin.fortuna.model.statistics.competition.overunder.OverUnderDuel

/** The over/under figures with the index of the limit chosen in the filter. */
data class OverUnderDuelIndex(
    val index: Int?,
    val overUnderDuel: OverUnderDuel?
)
