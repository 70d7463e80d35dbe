/*
 * Creates an EndpointSaveUseCase over the scope's EndpointSelector, and if that selector is a
 * single definition, saving and loading act on one instance.
 */
package cz.pelvalin.fortuna.di

import app.auth.EndpointSaveUseCase
import app.home.EndpointSelector
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EndpointSaveUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        p2: ParametersHolder
    ): Any {
        return EndpointSaveUseCase(
            scope.get<EndpointSelector>()
        )
    }
}
