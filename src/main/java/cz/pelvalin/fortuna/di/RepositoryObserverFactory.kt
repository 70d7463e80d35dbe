/*
 * Creates a RepositoryObserver over the scope's EndpointSelector, which is the type that the
 * endpoint load and save use case factories also resolve.
 */
package cz.pelvalin.fortuna.di

import app.auth.RepositoryObserver
import app.home.EndpointSelector
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RepositoryObserverFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        p2: ParametersHolder
    ): Any {
        return RepositoryObserver(
            scope.get<EndpointSelector>()
        )
    }
}
