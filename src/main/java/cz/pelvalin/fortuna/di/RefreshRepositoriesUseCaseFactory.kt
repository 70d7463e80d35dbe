/*
 * Builds a RefreshRepositoriesUseCase over the RepositoryMap resolved from the Koin scope;
 * parameters given at resolution time are not used.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.usecases.RefreshRepositoriesUseCase
import app.auth.RepositoryMap
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefreshRepositoriesUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return RefreshRepositoriesUseCase(scope.get<RepositoryMap>())
    }

}
