package fortuna.feature.prematch.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import melnotro.filter.Filter
import melnotro.filter.FilterId
import melnotro.prematchui.StakeSplitInteractor
import melnotro.repository.PrematchSportsRepository

/**
 * The prematch time filters of the sports list, the given default filter first. The app binds its
 * PrematchSportsRepository as StakeSplitInteractor.
 */
class GetPrematchFiltersUseCase(repository: StakeSplitInteractor) {
    private val repository = repository as PrematchSportsRepository

    operator fun invoke(defaultFilter: FilterId): Flow<List<Filter>> =
        repository.getFiltersData().map { filters -> filters.sortedByDescending { it.id == defaultFilter } }
}
