/*
 * Creates the CmsRepository for a Koin definition, resolving its CMS service, dispatchers and user
 * repository by type from the calling scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.CmsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CmsRepositoryFactory: (Scope, ParametersHolder) -> CmsRepository {
    companion object {
        val instance = CmsRepositoryFactory()
    }

    override fun invoke(scope: Scope, holder: ParametersHolder): CmsRepository {
        // Receives the scope that is resolving this definition and forwards it to
        // createCmsRepository.
        return createCmsRepository(scope, holder)
    }

    @Suppress("FunctionNaming", "FunctionName", "FunctionNaming")
    fun createCmsRepository(scope: Scope, holder: ParametersHolder): CmsRepository{
        return CmsRepository(
            cmsService = scope.get(),
            dispatchers = scope.get(),
            userRepository = scope.get()
        )
    }
}
