package cz.pelvalin.fortuna.model.statistics.competition.table

/**
 * Marks a ladder position (e.g. promotion or relegation zone); its name titles the legend entry
 * and identifies it.
 */
data class RankFlag(val name: String)
