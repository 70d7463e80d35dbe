package fortuna.feature.prematch.domain.usecase

import fortuna.feature.prematch.model.matches.CompMatchesItem
import fortuna.feature.prematch.model.matches.PrematchIds

/**
 * The matches of one competition (sport, league, competition and popular market in [PrematchIds]) for a filter id;
 * null when there are none.
 */
interface PrematchIdsUseCase {
    suspend operator fun invoke(prematchIds: PrematchIds, filterId: String?): CompMatchesItem?
}
