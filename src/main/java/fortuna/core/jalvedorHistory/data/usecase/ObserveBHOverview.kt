package fortuna.core.jalvedorHistory.data.usecase

import kotlinx.coroutines.flow.distinctUntilChanged
import jalvedor.history.PagedDataSource

internal class ObserveBHOverview(
    private val repository: PagedDataSource,
) {
    /**
     * Not suspend: it only exposes the repository flow after passing it through distinctUntilChanged.
     */
    operator fun invoke() = repository.resultFlow.distinctUntilChanged()
}
