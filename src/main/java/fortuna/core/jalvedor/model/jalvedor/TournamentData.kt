/*
 * Only name lacks a default, so every construction must pass it.
 */
package fortuna.core.jalvedor.model.jalvedor

data class TournamentData(
    val tournamentId: String? = null,
    val names: Map<String, String>? = null,
    val name: String?
)
