package melnotro.bets

import fortuna.feature.ticketArena.domain.base.list.LoadRequestOptionsUseCase
import fortuna.feature.ticketArena.model.Betslip
import kotlinx.coroutines.flow.Flow
import melnotro.betslist.BetsListRepository
import melnotro.paging.PagingSource
import melnotro.usecase.UseCase

/** A paged betslip list of the ticket arena. */
interface BaseBetsRepository : BetsListRepository

/** Paging states of the list. */
open class BetsBaseUseCase(private val repository: BaseBetsRepository) {
    operator fun invoke(): Flow<PagingSource.PagingState<List<Betslip>>> = repository.observe()
}

/** Requests the next page of the list. */
open class BetsPageBaseUseCase(private val repository: BaseBetsRepository) {
    suspend operator fun invoke() = repository.requestNextPage()
}

/** Requests the first page of the list with the options loadOptions gives. */
open class FirstBetsPageBaseUseCase(
    private val repository: BaseBetsRepository,
    private val loadOptions: LoadRequestOptionsUseCase,
) : UseCase {
    override suspend operator fun invoke() {
        repository.requestFirstPage(loadOptions())
    }
}
