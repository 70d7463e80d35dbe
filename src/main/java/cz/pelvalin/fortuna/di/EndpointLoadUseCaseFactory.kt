/*
 * Creates an EndpointLoadUseCase over the EndpointSelector from the scope, which is the same
 * selector type that the save use case and RepositoryObserver receive.
 */
package cz.pelvalin.fortuna.di

import app.auth.EndpointLoadUseCase
import app.home.EndpointSelector
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EndpointLoadUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        p2: ParametersHolder
    ): Any {
        return EndpointLoadUseCase(
            scope.get<EndpointSelector>()
        )
    }
}
