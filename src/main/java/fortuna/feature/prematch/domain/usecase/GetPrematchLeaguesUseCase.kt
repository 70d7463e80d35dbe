package fortuna.feature.prematch.domain.usecase

import melnotro.filter.FilterId
import melnotro.prematchui.StakeSplitInteractor
import melnotro.repository.PrematchSportsRepository
import melnotro.sport.Competition
import melnotro.sport.SportId

/**
 * The prematch competitions (with their time filters) of one sport. The default filter keeps every
 * competition; any other keeps those that offer it.
 */
class GetPrematchLeaguesUseCase(repository: StakeSplitInteractor) {
    private val repository = repository as PrematchSportsRepository

    suspend operator fun invoke(sportId: SportId, filterId: FilterId): List<Competition> =
        repository.getLeagues(sportId.value).filter { competition ->
            filterId.value == DEFAULT_FILTER || competition.filters.any { it.id == filterId }
        }

    private companion object {
        const val DEFAULT_FILTER = "filter_default"
    }
}
