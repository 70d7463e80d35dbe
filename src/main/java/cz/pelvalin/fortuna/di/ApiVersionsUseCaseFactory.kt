/*
 * Creates an ApiVersionsUseCase around whatever Loader the Koin scope resolves.
 */
package cz.pelvalin.fortuna.di

import app.auth.ApiVersionsUseCase
import app.home.Loader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ApiVersionsUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        p2: ParametersHolder
    ): Any {
        // Loader<*> is looked up by the Loader class alone, since Koin keys definitions on the
        // erased type.
        return ApiVersionsUseCase(
            scope.get<Loader<*>>()
        )
    }
}
