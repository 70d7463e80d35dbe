package fortuna.feature.prematch.domain.usecase

import cz.pelvalin.fortuna.services.rest.service.PrematchService
import fortuna.core.network.apiCall
import fortuna.feature.prematch.model.matches.CompMatchesItem
import fortuna.feature.prematch.model.matches.PrematchIds

/**
 * The matches of one competition (sport, league, competition and popular market in [PrematchIds]),
 * optionally narrowed by a time filter id. Null when the request fails or the competition is absent.
 */
class GetPrematchesUseCase(private val prematchService: PrematchService) {

    suspend operator fun invoke(prematchIds: PrematchIds, filter: String?): CompMatchesItem? =
        apiCall { prematchService.loadFilteredMatches(prematchIds, filter) }
            .valueOrNull
            ?.flatMap { it.competitions.orEmpty() }
            ?.let { competitions ->
                competitions.firstOrNull { it.competitionid == prematchIds.competition } ?: competitions.firstOrNull()
            }
}
