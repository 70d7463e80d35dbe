package fortuna.core.jalvedorHistory.data.usecase

import melnotro.p10.p
import jalvedor.history.PagedDataSource

internal class ObserveBHOverview(
    private val repository: PagedDataSource,
) {
    /**
     * Not suspend: it only exposes the repository flow after passing it through p.
     */
    operator fun invoke() = repository.resultFlow.p()
}
