package cz.pelvalin.fortuna.usecases

import app.auth.RepositoryMap
import fortuna.core.jalvedor.domain.JalvedorRepository

/**
 * Refreshes every jalvedor repository of the ticket-kind map, e.g. after a logout so that the
 * betslips drop the user's data.
 */
class RefreshRepositoriesUseCase(private val repositoryMap: RepositoryMap) {

    suspend operator fun invoke(forced: Boolean) {
        repositoryMap.repositories.values.forEach { (it as JalvedorRepository).refresh(forced) }
    }
}
