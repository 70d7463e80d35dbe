/*
 * Asks the paged data source for its next page and returns nothing itself.
 */
package fortuna.core.jalvedorHistory.data.usecase

import jalvedor.history.PagedDataSource

internal class LoadBHOverviewNextPage(
    private val repository: PagedDataSource,
) {
    suspend operator fun invoke() {
        repository.loadNextPage()
    }
}
