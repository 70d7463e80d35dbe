package melnotro.sport

import melnotro.filter.Filter

/**
 * A prematch competition of a league with its icon resource, its match count and the time filters
 * of its sport.
 */
data class Competition(
    val id: CompetitionId,
    val leagueId: String?,
    val name: String,
    val iconRes: Int,
    val favourite: Boolean,
    val matchesCount: Int,
    val order: Int,
    val filters: List<Filter>,
)
