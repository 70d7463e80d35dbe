/*
 * Creates the MarathonRepository for a Koin definition from dispatchers and a CMS service, both
 * resolved by type in the calling scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.MarathonRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MarathonRepositoryFactory: (Scope, ParametersHolder) -> MarathonRepository {
    companion object {
        val instance = MarathonRepositoryFactory()
    }

    override fun invoke(scope: Scope, holder: ParametersHolder): MarathonRepository {
        return createMarathonRepository(scope, holder)
    }

    @Suppress("FunctionNaming", "FunctionName", "FunctionNaming")
    fun createMarathonRepository(scope: Scope, holder: ParametersHolder): MarathonRepository {
        // Named arguments keep this call independent of the constructor's parameter order; each
        // type must still have a Koin definition.
        return MarathonRepository(
            appDispatchers = scope.get(),
            cmsService = scope.get()
        )
    }

}
