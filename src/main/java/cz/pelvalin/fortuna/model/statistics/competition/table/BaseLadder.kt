/*
 * Generic holder for a ladder's rows, typed by a BaseLadderRow subtype.
 */
package cz.pelvalin.fortuna.model.statistics.competition.table

data class BaseLadder<R : BaseLadderRow>(
    val rows: List<R>? = null,
    private val rules: List<String>? = null,
) {
    fun getRules(): List<String>? = null
}
