/*
 * A named table whose rows are of any type R; both name and rows may be null.
 */
package cz.pelvalin.fortuna.model.statistics.competition.overunder

data class OverUnderTable<R>(
    val name: String? = null,
    val rows: List<R>? = null
)
