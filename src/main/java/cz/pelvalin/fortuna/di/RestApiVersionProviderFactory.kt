/*
 * Creates a RestApiVersionProvider from the scope's PersistentData and EndpointLoadUseCase, and
 * because NativeApiUrlProviderFactory resolves this provider, its definition must be reachable
 * from that scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.persistence.PersistentData
import app.auth.EndpointLoadUseCase
import app.auth.RestApiVersionProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RestApiVersionProviderFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        p2: ParametersHolder
    ): Any {
        return RestApiVersionProvider(
            scope.get<PersistentData>(),
            scope.get<EndpointLoadUseCase>()
        )
    }
}
