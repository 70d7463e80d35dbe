/*
 * Loads the first page from the paged data source, fetching the filter anew on each call.
 */
package fortuna.core.jalvedorHistory.data.usecase

import jalvedor.history.PagedDataSource
import app.jalvedor.usecase.GetFilterUseCase

internal class GetJalvedorHistory(
    private val repository: PagedDataSource,
    private val loadFilterUseCase: GetFilterUseCase,
) {
    suspend operator fun invoke() = repository.loadFirstPage(loadFilterUseCase.get())
}
