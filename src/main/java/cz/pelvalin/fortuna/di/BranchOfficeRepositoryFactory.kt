/*
 * Creates the BranchOfficeRepository for a Koin definition from dispatchers, two DAOs, persistent
 * data and a service, each looked up by type in the calling scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.BranchOfficeRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class BranchOfficeRepositoryFactory: (Scope, ParametersHolder) -> BranchOfficeRepository {
    companion object {
        val instance = BranchOfficeRepositoryFactory()
    }

    override fun invoke(scope: Scope, holder: ParametersHolder): BranchOfficeRepository {
        return createBranchOfficeRepository(scope, holder)
    }

    @Suppress("FunctionNaming", "FunctionName", "FunctionNaming")
    fun createBranchOfficeRepository(scope: Scope, holder: ParametersHolder): BranchOfficeRepository{
        // Each scope.get() infers its type from its named parameter; if any of the five has no
        // definition, Koin throws when this runs.
        return BranchOfficeRepository(
            appDispatchers = scope.get(),
            branchOfficeDao = scope.get(),
            branchOfficeHistoryDao = scope.get(),
            persistentData = scope.get(),
            service = scope.get()
        )
    }
}
