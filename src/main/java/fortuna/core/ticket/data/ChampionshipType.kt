/*
 * Two-valued switch with `OFF` declared first, so OFF has ordinal 0 and ON ordinal 1.
 */
package fortuna.core.ticket.data

enum class ChampionshipType {
    OFF, ON
}
